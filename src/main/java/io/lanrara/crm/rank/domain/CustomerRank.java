/*
 * Read view of a customer's rank: an alias and whether it is available.
 */
package io.lanrara.crm.rank.domain;

public interface CustomerRank {
    String getAlias();
    boolean isAvailable();
}
