/*
 * Names how often one template may reward a customer, as EnumType constants whose descriptions
 * spell out each rule.
 */
package io.lanrara.crm.rewardtemplate.service.type;

import io.lanrara.common.enumeration.EnumType;

public class RewardTemplateRepeatableType extends EnumType<RewardTemplateRepeatableType> {

    /**
     * Uses the same argument layout as the other EnumType subclasses: order stepped by 100, lookup
     * code, display name, description and message key.
     */
    public static final RewardTemplateRepeatableType ONCE = new RewardTemplateRepeatableType(100, "ONCE", "Once", "Rewarded once per customer", "RewardTemplateRepeatableType_Once");
    public static final RewardTemplateRepeatableType PERIODIC = new RewardTemplateRepeatableType(200, "PERIODIC", "Periodic", "Rewarded once per period", "RewardTemplateRepeatableType_Periodic");
    public static final RewardTemplateRepeatableType UNLIMITED = new RewardTemplateRepeatableType(300, "UNLIMITED", "Unlimited", "Rewarded every time", "RewardTemplateRepeatableType_Unlimited");

    public RewardTemplateRepeatableType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
