package io.lanrara.core.inventory.domain.dto;

import io.lanrara.common.exception.error.ErrorDTO;

import java.io.Serializable;

import org.dalnovan.profile.core.domain.Customer;

/**
 * Form for an alarm request. It carries an ErrorDTO so a failed request can be returned in the
 * same object.
 */
public class InventoryAlarmForm implements Serializable {

    /** 고유 값 */
    protected Long inventoryAlarmId;

    protected Customer customer;

    protected Long skuId;

    /** 전송 타입 */
    protected String notificationType;

    /** 전송 대상 */
    protected String target;

    /**
     * Starts as a fresh ErrorDTO, so a form is never born with a null error.
     */
    protected ErrorDTO error = new ErrorDTO();

    public InventoryAlarmForm withInventoryAlarmId(Long inventoryAlarmId) {
        this.inventoryAlarmId = inventoryAlarmId;
        return this;
    }

    public InventoryAlarmForm withCustomer(Customer customer) {
        this.customer = customer;
        return this;
    }

    public InventoryAlarmForm withSkuId(Long skuId) {
        this.skuId = skuId;
        return this;
    }

    public InventoryAlarmForm withNotificationType(String notificationType) {
        this.notificationType = notificationType;
        return this;
    }

    public InventoryAlarmForm withTarget(String target) {
        this.target = target;
        return this;
    }

    public boolean isError() {
        // Any status above 203 is an error. For example, 201 gives false, while 204 or 400 give
        // true. A null error, which withErrorDTO or setError can set, gives false.
        return this.error != null && this.error.getStatus() > 203;
    }

    /**
     * Replaces the default ErrorDTO, and null is accepted.
     */
    public InventoryAlarmForm withErrorDTO(ErrorDTO error) {
        this.error = error;
        return this;
    }


    /**
     * @return the inventoryAlarmId
     */
    public Long getInventoryAlarmId() {
        return inventoryAlarmId;
    }

    /**
     * @return the customer
     */
    public Customer getCustomer() {
        return customer;
    }

    /**
     * @return the skuId
     */
    public Long getSkuId() {
        return skuId;
    }

    /**
     * @return the notificationType
     */
    public String getNotificationType() {
        return notificationType;
    }

    /**
     * @return the target
     */
    public String getTarget() {
        return target;
    }

    /**
     * @return the error
     */
    public ErrorDTO getError() {
        return error;
    }

    /**
     * @param inventoryAlarmId the inventoryAlarmId to set
     */
    public void setInventoryAlarmId(final Long inventoryAlarmId) {
        this.inventoryAlarmId = inventoryAlarmId;
    }

    /**
     * @param customer the customer to set
     */
    public void setCustomer(final Customer customer) {
        this.customer = customer;
    }

    /**
     * @param skuId the skuId to set
     */
    public void setSkuId(final Long skuId) {
        this.skuId = skuId;
    }

    /**
     * @param notificationType the notificationType to set
     */
    public void setNotificationType(final String notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * @param target the target to set
     */
    public void setTarget(final String target) {
        this.target = target;
    }

    /**
     * @param error the error to set
     */
    public void setError(final ErrorDTO error) {
        this.error = error;
    }

}
