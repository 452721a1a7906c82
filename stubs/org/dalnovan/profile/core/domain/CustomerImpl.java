package org.dalnovan.profile.core.domain;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_CUSTOMER")
@Getter
@Setter
public class CustomerImpl implements Customer {

    @Id
    @GeneratedValue
    @Column(name = "CUSTOMER_ID")
    protected Long id;

    @Column(name = "FIRST_NAME")
    protected String firstName;

    @Column(name = "IS_ANONYMOUS")
    protected boolean anonymous;

    // Resolved per request by the rank and segment extension handlers, not stored.
    @Transient
    protected Set<String> customerRanks = new LinkedHashSet<>();

    @Transient
    protected Set<String> customerSegments = new LinkedHashSet<>();

    @Override
    public void addCustomerRank(String rank) {
        customerRanks.add(rank);
    }

    @Override
    public void addCustomerSegment(String segment) {
        customerSegments.add(segment);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof Customer && getId() != null && getId().equals(((Customer) o).getId());
    }

    @Override
    public int hashCode() {
        return getId() == null ? System.identityHashCode(this) : getId().hashCode();
    }
}
