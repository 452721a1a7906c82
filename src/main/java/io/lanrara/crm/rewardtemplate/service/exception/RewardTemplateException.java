/*
 * A checked exception for reward template failures that only wraps a cause.
 */
package io.lanrara.crm.rewardtemplate.service.exception;

public class RewardTemplateException extends Exception {

    public RewardTemplateException(Throwable cause) {
        super(cause);
    }
}
