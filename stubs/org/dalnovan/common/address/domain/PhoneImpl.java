/*
 * Embeddable phone number with a no-argument constructor for JPA.
 */
package org.dalnovan.common.address.domain;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Embeddable
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PhoneImpl implements Phone {

    @Column(name = "PHONE_NUMBER")
    protected String phoneNumber;
}
