/*
 * Declares an empty interface; implementing it adds no methods to a class.
 */
package io.lanrara.core.statistic.domain;

public interface OrderSummaryLock {
}
