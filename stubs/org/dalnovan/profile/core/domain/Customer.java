package org.dalnovan.profile.core.domain;

import java.util.Set;

public interface Customer {

    Long getId();

    String getFirstName();

    boolean isAnonymous();

    void addCustomerRank(String rank);

    Set<String> getCustomerRanks();

    void addCustomerSegment(String segment);

    Set<String> getCustomerSegments();
}
