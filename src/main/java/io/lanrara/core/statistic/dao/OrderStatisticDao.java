/*
 * Declares an interface with no methods, so only its type exists.
 */
package io.lanrara.core.statistic.dao;

public interface OrderStatisticDao {
}
