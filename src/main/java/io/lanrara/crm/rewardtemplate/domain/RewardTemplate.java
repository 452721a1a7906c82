/*
 * Read view of a reward template: alias, type, availability window, repeat settings and rule
 * xrefs. The enum-like values are returned as typed objects.
 */
package io.lanrara.crm.rewardtemplate.domain;

import io.lanrara.crm.rewardtemplate.service.type.RepeatTimePeriodType;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateRepeatableType;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateType;

import java.time.LocalDateTime;
import java.util.Map;

public interface RewardTemplate {

    Long getId();

    String getAlias();

    RewardTemplateType getRewardTemplateType();

    LocalDateTime getAvailableAt();

    LocalDateTime getAvailableUntil();

    /**
     * RewardTemplateImpl stores this and the two types around it as string codes and converts them
     * on each read.
     */
    RewardTemplateRepeatableType getRewardTemplateRepeatableType();

    RepeatTimePeriodType getRepeatTimePeriodType();

    Integer getRepeatDifference();

    /** Rule xrefs keyed by their rule key. */
    Map<String, RewardTemplateRuleXref> getRewardTemplateRuleXrefs();
}
