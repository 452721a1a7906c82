/*
 * Mutable bean carrying a fulfillment group, a FulfillmentWorkflowType and a reference number;
 * FulfillmentExtensionHandler receives it wrapped in a ProcessContext.
 */
package io.lanrara.core.workflow.fulfillment;

import io.lanrara.core.workflow.fulfillment.type.FulfillmentWorkflowType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.dalnovan.core.order.domain.FulfillmentGroup;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class FulfillmentSeed {
    private FulfillmentGroup fulfillmentGroup;
    private FulfillmentWorkflowType workflowType;
    private String referenceNumber;
}
