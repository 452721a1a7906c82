/*
 * Read view of one rule attached to a reward template, exposing only its match rule text.
 */
package io.lanrara.crm.rewardtemplate.domain;

public interface RewardTemplateRuleXref {

    String getMatchRule();
}
