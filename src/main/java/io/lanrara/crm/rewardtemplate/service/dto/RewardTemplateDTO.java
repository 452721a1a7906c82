/*
 * Carries one registered template's settings as an immutable value: its version, availability
 * window, repeat rule and rule expressions.
 */
package io.lanrara.crm.rewardtemplate.service.dto;

import io.lanrara.crm.rewardtemplate.service.type.RepeatTimePeriodType;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateRepeatableType;

import java.time.LocalDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Lombok generates getters, value equality over all eight fields and a constructor that takes them
 * in declaration order.
 */
@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class RewardTemplateDTO {
    private final String version;
    private final Long rewardTemplateId;
    private final LocalDateTime availableAt;
    private final LocalDateTime availableUntil;
    private final RewardTemplateRepeatableType rewardTemplateRepeatableType;
    private final RepeatTimePeriodType repeatTimePeriodType;
    private final Integer repeatDifference;
    private final List<String> ruleExpressions;
}
