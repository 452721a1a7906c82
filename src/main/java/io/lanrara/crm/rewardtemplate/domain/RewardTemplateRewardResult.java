/*
 * Record of whether a reward was given for a source id under a template type, with the history it
 * belongs to and when it was given. rewarded is a Boolean, so besides true and false it may be
 * unset, which the DAO treats as false.
 */
package io.lanrara.crm.rewardtemplate.domain;

import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateType;

import java.time.LocalDateTime;

public interface RewardTemplateRewardResult {

    Long getId();

    RewardTemplateHistory getRewardTemplateHistory();

    void setRewardTemplateHistory(RewardTemplateHistory rewardTemplateHistory);

    RewardTemplateType getRewardTemplateType();

    void setRewardTemplateType(RewardTemplateType rewardTemplateType);

    Long getSourceId();

    void setSourceId(Long sourceId);

    Boolean getRewarded();

    void setRewarded(Boolean rewarded);

    LocalDateTime getRewardedAt();

    void setRewardedAt(LocalDateTime rewardedAt);
}
