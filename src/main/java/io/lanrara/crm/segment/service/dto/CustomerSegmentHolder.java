/*
 * Shares segments across threads through one static ConcurrentHashMap, which outlives any
 * transaction, so each entry stays until it is replaced.
 */
package io.lanrara.crm.segment.service.dto;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.dalnovan.profile.core.domain.Customer;

/** Each customer's segments, put by whoever computes them, keyed by customer id. */
public final class CustomerSegmentHolder {
    private static final Map<Long, Set<CustomerSegmentDTO>> SEGMENTS = new ConcurrentHashMap<>();

    private CustomerSegmentHolder() { }

    public static Set<CustomerSegmentDTO> getCustomerSegments(Customer customer) {
        // A customer without an id gets null without any lookup, because ConcurrentHashMap rejects
        // null keys.
        return customer.getId() == null ? null : SEGMENTS.get(customer.getId());
    }

    public static void setCustomerSegments(Customer customer, Set<CustomerSegmentDTO> segments) {
        // A null id or a null set makes put throw NullPointerException.
        SEGMENTS.put(customer.getId(), segments);
    }
}
