/*
 * Declares the persisted stock-alarm record: a customer asks to be told about a Sku over a
 * notification type and target. Once a send is attempted, the record holds whether it succeeded
 * and when it was sent. The implementation stores the notification type as its string code.
 */
package io.lanrara.core.inventory.domain;

import io.lanrara.common.jpa.domain.template.CatalogAware;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.SiteAware;
import io.lanrara.common.jpa.domain.template.SoftDelete;
import io.lanrara.common.notification.service.type.NotificationType;

import java.time.LocalDateTime;

import org.dalnovan.core.catalog.domain.Sku;
import org.dalnovan.profile.core.domain.Customer;

/**
 * 
 * 재고 알람 기능을 구현하기 위한 도메인입니다.
 *
 */
public interface InventoryAlarm extends EssentialEntity, SoftDelete, SiteAware, CatalogAware {

	public Sku getSku();

	public void setSku(Sku sku);
	
	public Customer getCustomer();
	
	public void setCustomer(Customer customer);
	
	/**
	 * 알람 전송 종류입니다.
	 */
	public NotificationType getNotificationType();
	
	public void setNotificationType(NotificationType type);
	
	/**
	 * 알람을 전송할 대상입니다. 
	 */
	public String getTarget();
	
	public void setTarget(String target);

	/**
	 * 알람 메시지 발송 여부입니다.
	 */
	public Boolean isSuccess();

	/**
	 * Pairs with isSuccess rather than a get-prefixed getter; the implementation's isSuccess reads
	 * a null value as false.
	 */
	public void setSuccess(Boolean success);

	/**
	 * 알람 메시지 발송 시각입니다.
	 */
	public LocalDateTime getSentAt();
	
	public void setSentAt(LocalDateTime sentAt);

}
