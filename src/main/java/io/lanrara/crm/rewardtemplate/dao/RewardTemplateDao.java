/*
 * Data access contract for reward templates, the per-customer histories recorded against them, and
 * the reward results stored per source id. Lookups narrow by whichever optional arguments are
 * given. The create methods hand out new instances that callers fill in and pass to the matching
 * save method.
 */
package io.lanrara.crm.rewardtemplate.dao;

import io.lanrara.crm.rewardtemplate.domain.RewardTemplate;
import io.lanrara.crm.rewardtemplate.domain.RewardTemplateHistory;
import io.lanrara.crm.rewardtemplate.domain.RewardTemplateRewardResult;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateType;

import java.time.LocalDateTime;
import java.util.List;

import org.dalnovan.profile.core.domain.Customer;

public interface RewardTemplateDao {

    /** The template's version (its last-modified time, yyyyMMddHHmmss); the latest of all for a null id. */
    String getLatestVersion(Long rewardTemplateId);

    /** Templates of the type and alias; a null argument does not narrow. */
    List<RewardTemplate> getRegisteredRewardTemplates(RewardTemplateType rewardTemplateType, String alias);

    RewardTemplate findRewardTemplateById(Long rewardTemplateId);

    /**
     * When several templates share an alias, the one with the lowest id is returned.
     */
    RewardTemplate findRewardTemplateByAlias(String alias);

    /** Newest first; pageSize and lastId (exclusive) are applied when given. */
    List<RewardTemplateHistory> getRewardTemplateHistories(Customer customer, RewardTemplate rewardTemplate, Integer pageSize, Long lastId);

    /** The customer's latest history of the template, or null. */
    RewardTemplateHistory findRewardTemplateHistory(RewardTemplate rewardTemplate, Customer customer);

    /**
     * Pair with save(RewardTemplateHistory) to store the instance;
     * createRewardTemplateRewardResult pairs with save(RewardTemplateRewardResult) the same way.
     */
    RewardTemplateHistory createRewardTemplateHistory();

    RewardTemplateRewardResult createRewardTemplateRewardResult();

    /**
     * Returns the instance the entity manager gives back from saving.
     */
    RewardTemplateHistory save(RewardTemplateHistory rewardTemplateHistory);

    /** A stored null rewarded flag counts as false. */
    List<RewardTemplateRewardResult> getRewardTemplateRewardResults(RewardTemplateType rewardTemplateType, Long sourceId, boolean rewarded);

    RewardTemplateRewardResult save(RewardTemplateRewardResult result);

    /** Histories created at or after previousPeriodStartedAt; a null argument does not narrow. */
    Integer getCountRewardTemplateHistories(Long customerId, Long rewardTemplateId, LocalDateTime previousPeriodStartedAt);
}
