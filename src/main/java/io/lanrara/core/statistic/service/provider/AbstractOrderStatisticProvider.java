/*
 * Serves as the base for order statistic providers, supplying the shared order statistic DAO
 * injected by resource name.
 */
package io.lanrara.core.statistic.service.provider;

import io.lanrara.core.statistic.dao.OrderStatisticDao;

import javax.annotation.Resource;

public abstract class AbstractOrderStatisticProvider implements OrderStatisticProvider {
    @Resource(name = "rcmOrderStatisticDao")
    protected OrderStatisticDao orderStatisticDao;
}
