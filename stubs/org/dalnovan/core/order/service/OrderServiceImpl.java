package org.dalnovan.core.order.service;

import io.lanrara.common.jpa.PlatformEntityManager;

import javax.annotation.Resource;

import org.dalnovan.core.order.domain.Order;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("blOrderService")
public class OrderServiceImpl implements OrderService {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    // No pricing engine here: priceOrder is accepted and the order is stored as it stands.
    @Override
    @Transactional("rcmTransactionManager")
    public Order save(Order order, boolean priceOrder) {
        return em.save(order, false);
    }
}
