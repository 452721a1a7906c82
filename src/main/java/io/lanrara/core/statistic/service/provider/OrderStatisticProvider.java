/*
 * Defines the contract for an order statistic source. Each provider reports a priority and gathers
 * or removes data for a site under an OrderSummaryLock. It also checks a view request before
 * building that view.
 */
package io.lanrara.core.statistic.service.provider;

import io.lanrara.core.statistic.domain.OrderSummaryLock;
import io.lanrara.core.statistic.service.dto.StatisticRequestDTO;
import io.lanrara.core.statistic.service.dto.StatisticViewDTO;

import org.dalnovan.common.site.domain.Site;

public interface OrderStatisticProvider {
    int getPriority();
    void gather(final Site site, final OrderSummaryLock orderSummaryLock);
    void remove(final OrderSummaryLock orderSummaryLock);
    boolean isValidViewProvider(final StatisticRequestDTO requestDTO);
    StatisticViewDTO getStatisticView(final StatisticRequestDTO requestDTO);
}
