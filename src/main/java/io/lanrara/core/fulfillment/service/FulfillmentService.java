/*
 * Empty service interface with no methods, implemented by FulfillmentServiceImpl.
 */
package io.lanrara.core.fulfillment.service;

public interface FulfillmentService {
}
