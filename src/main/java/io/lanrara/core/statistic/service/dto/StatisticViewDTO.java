/*
 * An empty class; its instances carry no data and no behaviour.
 */
package io.lanrara.core.statistic.service.dto;

public class StatisticViewDTO {
}
