package org.dalnovan.core.payment.domain;

public interface PaymentTransaction {

    Long getId();

    void setArchived(boolean archived);
}
