/*
 * Read side of one fulfillment group item step, exposing only that step's detail type.
 */
package io.lanrara.core.order.domain;

import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;

/**
 * One step (requested, fulfilled, …) that a fulfillment group item went through.
 */
public interface FulfillmentGroupItemDetail {

    FulfillmentGroupItemDetailType getFulfillmentGroupItemDetailType();
}
