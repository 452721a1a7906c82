/*
 * Lists the occasions a reward template can answer to; RewardTemplateEvent carries one of these so
 * listeners know which templates apply.
 */
package io.lanrara.crm.rewardtemplate.service.type;

import io.lanrara.common.enumeration.EnumType;

public class RewardTemplateType extends EnumType<RewardTemplateType> {

    public static final RewardTemplateType CUSTOM = new RewardTemplateType(100, "CUSTOM", "Custom", "Custom reward", "RewardTemplateType_Custom");
    public static final RewardTemplateType REVIEW_SUBMITTED = new RewardTemplateType(200, "REVIEW_SUBMITTED", "Review submitted", "Reward for a submitted review", "RewardTemplateType_ReviewSubmitted");
    /**
     * RewardTemplateEvent.reviewApproved fixes this type; its lookup code matches the constant's
     * field name.
     */
    public static final RewardTemplateType REVIEW_APPROVED = new RewardTemplateType(300, "REVIEW_APPROVED", "Review approved", "Reward for an approved review", "RewardTemplateType_ReviewApproved");

    public RewardTemplateType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
