/*
 * Snapshots a customer's id and first name at construction; later changes to the customer don't
 * show here.
 */
package io.lanrara.profile.core.service.dto;

import org.dalnovan.profile.core.domain.Customer;

import lombok.Getter;

@Getter
public class CustomerDTO {
    protected Long id;
    protected String firstName;

    public CustomerDTO(Customer customer) {
        this.id = customer.getId();
        this.firstName = customer.getFirstName();
    }
}
