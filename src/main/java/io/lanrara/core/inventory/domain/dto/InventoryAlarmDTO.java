/*
 * Carries an inventory alarm's data outside the entity, as a serializable value. The with methods
 * set one field and return this, so they can be chained to build an instance. The constructor
 * copies from an alarm, reducing the Sku to its id and the NotificationType to its string code.
 * The success flag is not carried.
 */
package io.lanrara.core.inventory.domain.dto;

import io.lanrara.core.inventory.domain.InventoryAlarm;

import java.io.Serializable;
import java.time.LocalDateTime;

import org.dalnovan.profile.core.domain.Customer;

public class InventoryAlarmDTO implements Serializable {

    protected Customer customer;

    protected Long skuId;

    /** 전송 타입 */
    protected String notificationType;

    /** 전송 대상 */
    protected String target;

    protected LocalDateTime sentAt;

    public InventoryAlarmDTO withCustomer(Customer customer) {
        this.customer = customer;
        return this;
    }

    public InventoryAlarmDTO withSkuId(Long skuId) {
        this.skuId = skuId;
        return this;
    }

    public InventoryAlarmDTO withNotificationType(String notificationType) {
        this.notificationType = notificationType;
        return this;
    }

    public InventoryAlarmDTO withTarget(String target) {
        this.target = target;
        return this;
    }

    public InventoryAlarmDTO withSentAt(LocalDateTime sentAt) {
        this.sentAt = sentAt;
        return this;
    }

    public InventoryAlarmDTO(InventoryAlarm inventoryAlarm) {
        this.customer = inventoryAlarm.getCustomer();
        // Requires a non-null Sku and notification type on the alarm: both are dereferenced, so
        // either being null throws a NullPointerException.
        this.skuId = inventoryAlarm.getSku().getId();
        this.notificationType = inventoryAlarm.getNotificationType().getType();
        this.target = inventoryAlarm.getTarget();
        this.sentAt = inventoryAlarm.getSentAt();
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
     * @return the sentAt
     */
    public LocalDateTime getSentAt() {
        return sentAt;
    }

}
