/*
 * Mutable address carrier filled by chained calls: each with method sets one field and returns the
 * same instance, so calls can be strung together, while Lombok adds the getters. Fields that are
 * never set stay null.
 */
package io.lanrara.common.address.domain.dto;

import lombok.Getter;

@Getter
public class AddressDTO {
    private String fullName;
    private String addressLine1;
    private String addressLine2;
    private String postalCode;
    private String phonePrimary;

    public AddressDTO withFullName(String fullName) {
        this.fullName = fullName;
        return this;
    }

    public AddressDTO withAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
        return this;
    }

    public AddressDTO withAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
        return this;
    }

    public AddressDTO withPostalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }

    public AddressDTO withPhonePrimary(String phonePrimary) {
        this.phonePrimary = phonePrimary;
        return this;
    }
}
