/*
 * Declares the reward template operations used by the processing service and others: lookups by
 * id, alias or type, per-customer history and paging, result records and counts.
 */
package io.lanrara.crm.rewardtemplate.service;

import io.lanrara.crm.rewardtemplate.domain.RewardTemplate;
import io.lanrara.crm.rewardtemplate.domain.RewardTemplateHistory;
import io.lanrara.crm.rewardtemplate.domain.RewardTemplateRewardResult;
import io.lanrara.crm.rewardtemplate.service.dto.RewardTemplateDTO;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateRegisterType;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateType;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.dalnovan.profile.core.domain.Customer;

public interface RewardTemplateService {

    String getLatestVersion();

    List<RewardTemplateDTO> getRegisteredRewardTemplates(RewardTemplateType rewardTemplateType, String alias);

    /**
     * The keys group templates by type and alias; the value equality of RewardTemplateRegisterType
     * lets equal pairs share one entry.
     */
    Map<RewardTemplateRegisterType, List<RewardTemplateDTO>> getAllRegisteredRewardTemplates();

    RewardTemplate findRewardTemplateById(Long templateId);

    List<RewardTemplateHistory> getRewardTemplateHistories(Customer customer, RewardTemplate rewardTemplate, Integer pageSize, Long lastId);

    RewardTemplate findRewardTemplateByAlias(String alias);

    RewardTemplateHistory findRewardTemplateHistory(RewardTemplate rewardTemplate, Customer customer);

    RewardTemplateHistory createRewardTemplateHistory(RewardTemplate rewardTemplate);

    RewardTemplateRewardResult createRewardTemplateRewardResult(RewardTemplateHistory rewardTemplateHistory);

    RewardTemplateHistory save(RewardTemplateHistory rewardTemplateHistory);

    /**
     * Boolean rewarded filters by reward state; RewardTemplateProcessServiceImpl passes false to
     * collect the pending results.
     */
    List<RewardTemplateRewardResult> getRewardTemplateRewardResults(RewardTemplateType rewardTemplateType, Long sourceId, Boolean rewarded);

    /**
     * This overloads the history save, so the argument's static type picks which one runs.
     */
    RewardTemplateRewardResult save(RewardTemplateRewardResult result);

    Integer getCountRewardTemplateHistories(Customer customer);

    /**
     * Narrows the count to one customer id, one template id and a period start, where the other
     * overload takes only a customer.
     */
    Integer getCountRewardTemplateHistories(Long customerId, Long rewardTemplateId, LocalDateTime previousPeriodStartedAt);
}
