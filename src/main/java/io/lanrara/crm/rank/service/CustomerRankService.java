/*
 * Service contract for looking up a customer's rank, as a CustomerRankDTO, by customer id.
 */
package io.lanrara.crm.rank.service;

import io.lanrara.profile.core.service.dto.CustomerRankDTO;

public interface CustomerRankService {
    /** The customer's stored rank, read once and then served from the cache; null when none. */
    CustomerRankDTO getCachedCustomerRank(Long customerId);
}
