/*
 * JPA entity for a row of T_CUSTOMER_RANK that ties one customer to a rank alias and an
 * availability flag. CustomerRankServiceImpl reads it and copies those two values into a
 * CustomerRankDTO.
 */
package io.lanrara.crm.rank.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalnovan.profile.core.domain.Customer;
import org.dalnovan.profile.core.domain.CustomerImpl;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
@Table(name = "T_CUSTOMER_RANK")
public class CustomerRankImpl implements CustomerRank {
    @Id
    @GeneratedValue
    protected Long id;

    /**
     * optional = false, so a rank row must always point at a customer.
     */
    @ManyToOne(targetEntity = CustomerImpl.class, optional = false)
    @JoinColumn(name = "CUSTOMER_ID")
    protected Customer customer;

    @Column(name = "ALIAS")
    protected String alias;

    /**
     * A primitive boolean, so it reads as false rather than null when never set.
     */
    @Column(name = "IS_AVAILABLE")
    protected boolean available;
}
