package org.dalnovan.core.order.domain;

import io.lanrara.core.order.domain.FulfillmentGroupItemDetail;
import io.lanrara.core.order.service.dto.ProratedPaymentDTO;

import java.util.List;

public interface FulfillmentGroupItem {

    Long getId();

    OrderItem getOrderItem();

    Integer getQuantity();

    ProratedPaymentDTO getProratedPayment();

    List<FulfillmentGroupItemDetail> getFulfillmentGroupItemDetails();
}
