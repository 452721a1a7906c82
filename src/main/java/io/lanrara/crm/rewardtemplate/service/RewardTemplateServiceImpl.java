/*
 * Service that hands out reward templates, their usage histories and their reward results, passing
 * every read and write to the reward template DAO. Registered templates become RewardTemplateDTO
 * objects through getRewardTemplateDTO, which asks the DAO for each template's latest version and
 * collects the template's non-empty match rules. Histories and results are first built by the
 * create methods, which attach the parent template or history. They are then written through the
 * two save methods, the only methods here annotated to run in a transaction on
 * rcmTransactionManager.
 */
package io.lanrara.crm.rewardtemplate.service;

import io.lanrara.common.util.EnumTypeUtil;
import io.lanrara.crm.rewardtemplate.dao.RewardTemplateDao;
import io.lanrara.crm.rewardtemplate.domain.RewardTemplate;
import io.lanrara.crm.rewardtemplate.domain.RewardTemplateHistory;
import io.lanrara.crm.rewardtemplate.domain.RewardTemplateRewardResult;
import io.lanrara.crm.rewardtemplate.domain.RewardTemplateRuleXref;
import io.lanrara.crm.rewardtemplate.service.dto.RewardTemplateDTO;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateRegisterType;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateType;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.profile.core.domain.Customer;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmRewardTemplateService")
public class RewardTemplateServiceImpl implements RewardTemplateService {

    @Resource(name = "rcmRewardTemplateDao")
    protected RewardTemplateDao rewardTemplateDao;

    @Override
    public String getLatestVersion() {
        // Passes a null template id to the same DAO lookup that getRewardTemplateDTO calls with a
        // real template id.
        return rewardTemplateDao.getLatestVersion(null);
    }

    @Override
    public List<RewardTemplateDTO> getRegisteredRewardTemplates(RewardTemplateType rewardTemplateType, String alias) {
        // The alias only narrows CUSTOM templates and is dropped for any other type, so a call
        // with a non-custom type and alias "promo" queries the DAO with alias null.
        if(!EnumTypeUtil.equals(rewardTemplateType, RewardTemplateType.CUSTOM)) {
            alias = null;
        }

        // Starting from an empty list means an empty or null DAO result returns an empty list,
        // never null.
        List<RewardTemplateDTO> list = new ArrayList();

        List<RewardTemplate> rewardTemplates = rewardTemplateDao.getRegisteredRewardTemplates(rewardTemplateType, alias);
        if(CollectionUtils.isEmpty(rewardTemplates)) {
            return list;
        }

        for(RewardTemplate template : rewardTemplates) {
            list.add(getRewardTemplateDTO(template));
        }

        return list;
    }

    @Override
    public Map<RewardTemplateRegisterType, List<RewardTemplateDTO>> getAllRegisteredRewardTemplates() {
        Map<RewardTemplateRegisterType, List<RewardTemplateDTO>> map = new HashMap<>();

        // Type and alias are both passed as null here, unlike the filtered lookup in
        // getRegisteredRewardTemplates.
        List<RewardTemplate> rewardTemplates = rewardTemplateDao.getRegisteredRewardTemplates(null, null);
        if(CollectionUtils.isEmpty(rewardTemplates)) {
            return map;
        }

        for(RewardTemplate template : rewardTemplates) {
            // Templates are grouped by their type and alias pair, so grouping depends on the
            // equals and hashCode of RewardTemplateRegisterType; two CUSTOM templates with alias
            // "a" have equal keys when those methods compare both fields, and then share one list.
            RewardTemplateRegisterType type = new RewardTemplateRegisterType(template.getRewardTemplateType(), template.getAlias());
            RewardTemplateDTO dto = getRewardTemplateDTO(template);

            List<RewardTemplateDTO> list = new ArrayList<>();
            if(map.containsKey(type)) {
                list = map.get(type);
                // A DTO already in the group's list by equals is skipped, so duplicates within a
                // group are dropped; the put below stores the same list again for an existing key
                // and the new list for a first key.
                if(!list.contains(dto)) {
                    list.add(dto);
                }
            } else {
                list.add(dto);
            }
            map.put(type, list);
        }

        return map;
    }

    @Override
    public RewardTemplate findRewardTemplateById(Long templateId) {
        return rewardTemplateDao.findRewardTemplateById(templateId);
    }

    @Override
    public List<RewardTemplateHistory> getRewardTemplateHistories(Customer customer, RewardTemplate rewardTemplate, Integer pageSize, Long lastId) {
        // A null customer short-circuits to null rather than an empty list, while pageSize and
        // lastId reach the DAO unchanged.
        if(customer == null) {
            return null;
        }

        return rewardTemplateDao.getRewardTemplateHistories(customer, rewardTemplate, pageSize, lastId);
    }

    @Override
    public RewardTemplate findRewardTemplateByAlias(String alias) {
        return rewardTemplateDao.findRewardTemplateByAlias(alias);
    }

    @Override
    public RewardTemplateHistory findRewardTemplateHistory(RewardTemplate rewardTemplate, Customer customer) {
        return rewardTemplateDao.findRewardTemplateHistory(rewardTemplate, customer);
    }

    @Override
    public RewardTemplateHistory createRewardTemplateHistory(RewardTemplate rewardTemplate) {
        // Nothing here persists the history; it only gets its template set and has to be written
        // through save(RewardTemplateHistory).
        RewardTemplateHistory history = rewardTemplateDao.createRewardTemplateHistory();
        history.setRewardTemplate(rewardTemplate);
        return history;
    }

    @Override
    public RewardTemplateRewardResult createRewardTemplateRewardResult(RewardTemplateHistory rewardTemplateHistory) {
        // The result is only linked to its history here; writing it is left to
        // save(RewardTemplateRewardResult).
        RewardTemplateRewardResult result = rewardTemplateDao.createRewardTemplateRewardResult();
        result.setRewardTemplateHistory(rewardTemplateHistory);
        return result;
    }

    @Transactional("rcmTransactionManager")
    @Override
    public RewardTemplateHistory save(RewardTemplateHistory rewardTemplateHistory) {
        return rewardTemplateDao.save(rewardTemplateHistory);
    }

    @Override
    public List<RewardTemplateRewardResult> getRewardTemplateRewardResults(RewardTemplateType rewardTemplateType, Long sourceId, Boolean rewarded) {
        // A null rewarded flag counts as false, so getRewardTemplateRewardResults(type, 7L, null)
        // queries the DAO with false.
        return rewardTemplateDao.getRewardTemplateRewardResults(
                rewardTemplateType,
                sourceId, rewarded==null?false:rewarded);
    }

    @Transactional("rcmTransactionManager")
    @Override
    public RewardTemplateRewardResult save(RewardTemplateRewardResult result) {
        return rewardTemplateDao.save(result);
    }

    @Override
    public Integer getCountRewardTemplateHistories(Customer customer) {
        // Counts the customer's histories with a null template id and a null period start; the
        // customer must be non-null because its id is read directly.
        return getCountRewardTemplateHistories(customer.getId(), null, null);
    }

    @Override
    public Integer getCountRewardTemplateHistories(Long customerId, Long rewardTemplateId, LocalDateTime previousPeriodStartedAt) {
        return rewardTemplateDao.getCountRewardTemplateHistories(customerId, rewardTemplateId, previousPeriodStartedAt);
    }

    /**
     * Builds a RewardTemplateDTO from the template, its latest version and its rule expressions
     * @param template
     * @return
     */
    protected RewardTemplateDTO getRewardTemplateDTO(RewardTemplate template) {
        // Runs one version lookup per template, so building DTOs for N templates makes N DAO calls
        // on top of the list query.
        String versionCode = rewardTemplateDao.getLatestVersion(template.getId());
        List<String> ruleExpressions = getRewardTemplateRuleExpressions(template);

        return new RewardTemplateDTO(versionCode, template.getId(),
                template.getAvailableAt(), template.getAvailableUntil(),
                template.getRewardTemplateRepeatableType(),
                template.getRepeatTimePeriodType(), template.getRepeatDifference(),
                ruleExpressions);
    }

    /**
     * Collects match rules in the iteration order of the template's xref map and skips null or
     * empty rules; a null or empty map gives an empty list.
     */
    protected List<String> getRewardTemplateRuleExpressions(RewardTemplate template) {
        List<String> ruleExpressions = new ArrayList<>();
        Map<String, RewardTemplateRuleXref> xrefs = template.getRewardTemplateRuleXrefs();
        if(MapUtils.isNotEmpty(xrefs)) {
            for (Map.Entry<String, RewardTemplateRuleXref> entry : xrefs.entrySet()) {
                RewardTemplateRuleXref xref = entry.getValue();
                String rule = xref.getMatchRule();
                if (StringUtils.isNotEmpty(rule)) {
                    ruleExpressions.add(rule);
                }
            }
        }
        return ruleExpressions;
    }
}
