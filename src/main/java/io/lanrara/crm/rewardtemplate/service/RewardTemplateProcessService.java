/*
 * Declares the single operation that marks pending reward results as rewarded, with failures
 * reaching callers as the checked RewardTemplateException.
 */
package io.lanrara.crm.rewardtemplate.service;

import io.lanrara.crm.rewardtemplate.service.exception.RewardTemplateException;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateType;

public interface RewardTemplateProcessService {

    /** Rewards each result of the type and source that is not yet rewarded. */
    void processSuspendedRewards(RewardTemplateType rewardTemplateType, Long sourceId) throws RewardTemplateException;
}
