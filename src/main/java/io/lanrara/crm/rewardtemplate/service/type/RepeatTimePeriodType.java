/*
 * Lists the period units a repeating reward can be counted in, as fixed constants of the EnumType
 * family.
 */
package io.lanrara.crm.rewardtemplate.service.type;

import io.lanrara.common.enumeration.EnumType;

public class RepeatTimePeriodType extends EnumType<RepeatTimePeriodType> {

    /**
     * Order values step by 100; the second argument is the code that EnumType.getInstance
     * resolves, and the last is the message key.
     */
    public static final RepeatTimePeriodType DAY = new RepeatTimePeriodType(100, "DAY", "Day", "Daily period", "RepeatTimePeriodType_Day");
    public static final RepeatTimePeriodType WEEK = new RepeatTimePeriodType(200, "WEEK", "Week", "Weekly period", "RepeatTimePeriodType_Week");
    public static final RepeatTimePeriodType MONTH = new RepeatTimePeriodType(300, "MONTH", "Month", "Monthly period", "RepeatTimePeriodType_Month");
    public static final RepeatTimePeriodType YEAR = new RepeatTimePeriodType(400, "YEAR", "Year", "Yearly period", "RepeatTimePeriodType_Year");

    /**
     * The constructor is public, so instances beyond these four can be created.
     */
    public RepeatTimePeriodType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
