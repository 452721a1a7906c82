/*
 * Holds a fulfillment item detail type and a list of fulfillment group items. The no-argument
 * constructor starts that list empty, while the all-arguments constructor stores whatever list it
 * receives, null included.
 */
package io.lanrara.core.workflow.fulfillment;

import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.dalnovan.core.order.domain.FulfillmentGroupItem;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class FulfillmentItemSeed {
    private FulfillmentGroupItemDetailType fulfillmentGroupItemDetailType;
    private List<FulfillmentGroupItem> successTargetItems = new ArrayList<>();
}
