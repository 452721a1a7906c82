/*
 * Builds reward requests and publishes them as application events; raise hands this object itself
 * to ApplicationEvents.publish, so listeners receive it with its type, customer and payload
 * intact.
 */
package io.lanrara.crm.rewardtemplate.service;

import io.lanrara.common.event.ApplicationEvents;
import io.lanrara.core.review.dto.ReviewApproveDTO;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateType;

import org.dalnovan.profile.core.domain.Customer;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** An application event that asks the reward templates of its type to reward the customer. */
@Getter
@AllArgsConstructor
public class RewardTemplateEvent {
    private final RewardTemplateType type;
    private final Customer customer;
    /**
     * Untyped; for REVIEW_APPROVED, reviewApproved puts the ReviewApproveDTO here.
     */
    private final Object payload;

    public static RewardTemplateEvent reviewApproved(Customer customer, ReviewApproveDTO dto) {
        return new RewardTemplateEvent(RewardTemplateType.REVIEW_APPROVED, customer, dto);
    }

    public void raise() {
        ApplicationEvents.publish(this);
    }
}
