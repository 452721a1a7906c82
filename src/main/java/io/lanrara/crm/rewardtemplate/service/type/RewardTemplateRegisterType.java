/*
 * Pairs a template type with an alias; Lombok's field-wise equals and hashCode let it key the map
 * that getAllRegisteredRewardTemplates returns.
 */
package io.lanrara.crm.rewardtemplate.service.type;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/** Groups registered templates by their type and alias. */
@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class RewardTemplateRegisterType {
    private final RewardTemplateType rewardTemplateType;
    private final String alias;
}
