/*
 * JPA entity for one reward result. It points at its history row and stores the template type as
 * its string code, converting back to a typed instance on read.
 */
package io.lanrara.crm.rewardtemplate.domain;

import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateType;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_REWARD_TEMPLATE_REWARD_RESULT")
@Getter
@Setter
public class RewardTemplateRewardResultImpl implements RewardTemplateRewardResult {

    @Id
    @GeneratedValue
    protected Long id;

    @ManyToOne(targetEntity = RewardTemplateHistoryImpl.class)
    @JoinColumn(name = "REWARD_TEMPLATE_HISTORY_ID")
    protected RewardTemplateHistory rewardTemplateHistory;

    /**
     * Stores the getType() code; the DAO binds the same code when searching by type and source id.
     */
    @Column(name = "REWARD_TEMPLATE_TYPE")
    protected String rewardTemplateType;

    @Column(name = "SOURCE_ID")
    protected Long sourceId;

    /**
     * May be null. RewardTemplateDaoImpl matches a null here when asked for results that are not
     * rewarded.
     */
    @Column(name = "REWARDED")
    protected Boolean rewarded;

    @Column(name = "REWARDED_AT")
    protected LocalDateTime rewardedAt;

    @Override
    public RewardTemplateType getRewardTemplateType() {
        return RewardTemplateType.getInstance(RewardTemplateType.class, rewardTemplateType);
    }

    @Override
    public void setRewardTemplateType(RewardTemplateType type) {
        this.rewardTemplateType = type == null ? null : type.getType();
    }
}
