/*
 * Marks every unrewarded result for a template type and source as rewarded, inside one transaction
 * on rcmTransactionManager, reading and saving through the rewardTemplateService bean.
 */
package io.lanrara.crm.rewardtemplate.service;

import io.lanrara.crm.rewardtemplate.domain.RewardTemplateRewardResult;
import io.lanrara.crm.rewardtemplate.service.exception.RewardTemplateException;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateType;

import java.time.LocalDateTime;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmRewardTemplateProcessService")
public class RewardTemplateProcessServiceImpl implements RewardTemplateProcessService {

    @Resource(name = "rcmRewardTemplateService")
    protected RewardTemplateService rewardTemplateService;

    @Transactional("rcmTransactionManager")
    @Override
    public void processSuspendedRewards(RewardTemplateType rewardTemplateType, Long sourceId) throws RewardTemplateException {
        try {
            // Passing false asks only for results not yet rewarded; an empty list leaves nothing
            // to do.
            for (RewardTemplateRewardResult result : rewardTemplateService.getRewardTemplateRewardResults(rewardTemplateType, sourceId, false)) {
                result.setRewarded(true);
                // now() is read once per result, so the timestamps within one run can differ
                // slightly.
                result.setRewardedAt(LocalDateTime.now());
                rewardTemplateService.save(result);
            }
        } catch (RuntimeException e) {
            throw new RewardTemplateException(e);
        }
    }
}
