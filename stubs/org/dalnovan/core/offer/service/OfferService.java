package org.dalnovan.core.offer.service;

import java.util.List;

public interface OfferService {

    List<Long> removeOfferAudits(Long orderId, List<Long> offerIds);

    void revertOfferAudits(List<Long> offerAuditIds);
}
