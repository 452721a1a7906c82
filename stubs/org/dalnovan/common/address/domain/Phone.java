/*
 * Exposes only a phone number.
 */
package org.dalnovan.common.address.domain;

public interface Phone {

    String getPhoneNumber();
}
