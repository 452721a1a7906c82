/*
 * Embeddable postal address with Lombok accessors; its three columns become part of the table of
 * each entity that embeds it.
 */
package io.lanrara.common.jpa.domain.embedded;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.Getter;
import lombok.Setter;

@Embeddable
@Getter
@Setter
public class Address {

    @Column(name = "ADDRESS1")
    protected String address1;

    @Column(name = "ADDRESS2")
    protected String address2;

    @Column(name = "POSTAL_CODE")
    protected String postalCode;
}
