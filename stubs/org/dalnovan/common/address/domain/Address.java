/*
 * Read-only view of a postal address.
 */
package org.dalnovan.common.address.domain;

public interface Address {

    Long getId();

    String getFullName();

    String getAddressLine1();

    String getAddressLine2();

    String getPostalCode();

    Phone getPhonePrimary();
}
