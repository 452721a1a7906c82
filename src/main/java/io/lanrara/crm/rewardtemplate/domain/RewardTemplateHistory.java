/*
 * A record tying a customer to a reward template at a creation time; the DAO pages, counts and
 * fetches the latest of these per customer and template.
 */
package io.lanrara.crm.rewardtemplate.domain;

import java.time.LocalDateTime;

import org.dalnovan.profile.core.domain.Customer;

public interface RewardTemplateHistory {

    Long getId();

    RewardTemplate getRewardTemplate();

    void setRewardTemplate(RewardTemplate rewardTemplate);

    Customer getCustomer();

    void setCustomer(Customer customer);

    LocalDateTime getCreatedAt();
}
