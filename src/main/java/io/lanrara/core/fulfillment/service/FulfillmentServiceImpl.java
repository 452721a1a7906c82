/*
 * Empty implementation registered as the bean named rcmFulfillmentService.
 */
package io.lanrara.core.fulfillment.service;

import org.springframework.stereotype.Service;

@Service("rcmFulfillmentService")
public class FulfillmentServiceImpl implements FulfillmentService {
}
