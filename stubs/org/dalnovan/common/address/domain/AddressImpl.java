/*
 * JPA entity in T_ADDRESS whose embedded phone is stored in the PHONE_NUMBER column of the same
 * row.
 */
package org.dalnovan.common.address.domain;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_ADDRESS")
@Getter
@Setter
public class AddressImpl implements Address {

    @Id
    @GeneratedValue
    @Column(name = "ADDRESS_ID")
    protected Long id;

    @Column(name = "FULL_NAME")
    protected String fullName;

    @Column(name = "ADDRESS_LINE1")
    protected String addressLine1;

    @Column(name = "ADDRESS_LINE2")
    protected String addressLine2;

    @Column(name = "POSTAL_CODE")
    protected String postalCode;

    @Embedded
    protected PhoneImpl phonePrimary;
}
