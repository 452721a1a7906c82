/*
 * JPA entity for a reward template. The type, repeatable type and repeat period are stored as
 * string codes; the getters turn them back into typed instances on each call, and the setters
 * write the code, or null for a null argument. Rule xrefs are owned through a map keyed by each
 * xref's ruleKey. Hibernate sets updatedAt on every insert and update, and the DAO formats that
 * value into the template's version.
 */
package io.lanrara.crm.rewardtemplate.domain;

import io.lanrara.crm.rewardtemplate.service.type.RepeatTimePeriodType;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateRepeatableType;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateType;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_REWARD_TEMPLATE")
@Getter
@Setter
public class RewardTemplateImpl implements RewardTemplate {

    @Id
    @GeneratedValue
    protected Long id;

    @Column(name = "ALIAS")
    protected String alias;

    /**
     * Holds the code from getType(). The DAO filters this column with the same code, so it must
     * keep the type's string form.
     */
    @Column(name = "REWARD_TEMPLATE_TYPE")
    protected String rewardTemplateType;

    @Column(name = "AVAILABLE_AT")
    protected LocalDateTime availableAt;

    @Column(name = "AVAILABLE_UNTIL")
    protected LocalDateTime availableUntil;

    @Column(name = "REPEATABLE_TYPE")
    protected String rewardTemplateRepeatableType;

    @Column(name = "REPEAT_TIME_PERIOD_TYPE")
    protected String repeatTimePeriodType;

    /**
     * Kept as an Integer, so it can be null when no repeat difference is set.
     */
    @Column(name = "REPEAT_DIFFERENCE")
    protected Integer repeatDifference;

    @OneToMany(mappedBy = "rewardTemplate", targetEntity = RewardTemplateRuleXrefImpl.class, cascade = CascadeType.ALL)
    @MapKey(name = "ruleKey")
    protected Map<String, RewardTemplateRuleXref> rewardTemplateRuleXrefs = new HashMap<>();

    // The template's version is this time, formatted yyyyMMddHHmmss.
    @UpdateTimestamp
    @Column(name = "UPDATED_AT")
    protected LocalDateTime updatedAt;

    @Override
    public RewardTemplateType getRewardTemplateType() {
        // Resolved from the stored code on every call through EnumType.getInstance.
        return RewardTemplateType.getInstance(RewardTemplateType.class, rewardTemplateType);
    }

    public void setRewardTemplateType(RewardTemplateType type) {
        this.rewardTemplateType = type == null ? null : type.getType();
    }

    @Override
    public RewardTemplateRepeatableType getRewardTemplateRepeatableType() {
        return RewardTemplateRepeatableType.getInstance(RewardTemplateRepeatableType.class, rewardTemplateRepeatableType);
    }

    public void setRewardTemplateRepeatableType(RewardTemplateRepeatableType type) {
        this.rewardTemplateRepeatableType = type == null ? null : type.getType();
    }

    @Override
    public RepeatTimePeriodType getRepeatTimePeriodType() {
        return RepeatTimePeriodType.getInstance(RepeatTimePeriodType.class, repeatTimePeriodType);
    }

    public void setRepeatTimePeriodType(RepeatTimePeriodType type) {
        this.repeatTimePeriodType = type == null ? null : type.getType();
    }
}
