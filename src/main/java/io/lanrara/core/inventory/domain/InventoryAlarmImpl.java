/*
 * Maps the inventory alarm to table T_INVENTORY_ALARM as a JPA entity and shows every field
 * read-only in the admin presentation. The Sku and Customer links are mandatory to-one relations.
 * The notification type lives as a plain string code and is converted to and from NotificationType
 * in its accessors. A named bulk update writes send results for many alarms at once.
 */
package io.lanrara.core.inventory.domain;

import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.IndexField;
import io.lanrara.common.notification.service.type.NotificationType;

import java.time.LocalDateTime;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.dalnovan.common.presentation.AdminPresentation;
import org.dalnovan.common.presentation.AdminPresentationClass;
import org.dalnovan.common.presentation.AdminPresentationToOneLookup;
import org.dalnovan.common.presentation.PopulateToOneFieldsEnum;
import org.dalnovan.common.presentation.RequiredOverride;
import org.dalnovan.common.presentation.client.SupportedFieldType;
import org.dalnovan.common.presentation.override.AdminPresentationMergeEntry;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverride;
import org.dalnovan.common.presentation.override.AdminPresentationMergeOverrides;
import org.dalnovan.core.catalog.domain.Sku;
import org.dalnovan.core.catalog.domain.SkuImpl;
import org.dalnovan.profile.core.domain.Customer;
import org.dalnovan.profile.core.domain.CustomerImpl;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * The named query sets sentAt and success on every alarm whose id is in :alarmIds in one
 * statement; as a JPQL bulk update it changes rows directly, so alarm entities already loaded in a
 * persistence context keep their old values.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "T_INVENTORY_ALARM")
@AdminPresentationClass(friendlyName = "InventoryAlarmImpl", populateToOneFields = PopulateToOneFieldsEnum.TRUE)
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE, region = "blInventoryElements")
@AdminPresentationMergeOverrides({@AdminPresentationMergeOverride(
        name = "",
        mergeEntries = @AdminPresentationMergeEntry(propertyType = "readOnly",
                booleanOverrideValue = true)
),})
@NamedQueries(
        @NamedQuery(
                name = "BC_INVENTORY_ALARM_RESULT",
                query = "UPDATE io.lanrara.core.inventory.domain.InventoryAlarm alarm SET alarm.sentAt = :sentAt, alarm.success = :success WHERE alarm.id in :alarmIds"
        )
)
public class InventoryAlarmImpl	implements InventoryAlarm {

	/** The id. */
	@Id
	@Description(name = "ID", comment = "시퀀스 ID")
	@IdGenerator(value = "InventoryAlarm", columnName = "ALARM_ID")
	protected Long id;

	// Lazily fetched and required; cascading only REFRESH means saving an alarm never persists or
	// merges the Sku itself, so the Sku must already exist.
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = SkuImpl.class, optional = false, cascade = {CascadeType.REFRESH})
	@JoinColumn(name = "SKU_ID", referencedColumnName = "SKU_ID")
	@AdminPresentation(friendlyName = "Sku", order = 1000, gridOrder = 1000, prominent = true, requiredOverride = RequiredOverride.REQUIRED, readOnly = true)
	@AdminPresentationToOneLookup(lookupDisplayProperty = "name")
	@IndexField
	protected Sku sku;

	// Holds the type code from NotificationType.getType(), not the type object; only the accessors
	// below convert between the two.
	@Column(name = "NOTIFICATION_TYPE")
	@AdminPresentation(friendlyName = "InventoryAlarmImpl_NotificationType", order = 2000, gridOrder = 2000, prominent = true, requiredOverride = RequiredOverride.REQUIRED, readOnly = true,
			broadleafEnumeration = "io.lanrara.common.notification.service.type.NotificationType",
			fieldType = SupportedFieldType.BROADLEAF_ENUMERATION)
	protected String notificationType;

	@Column(name = "TARGET")
	@AdminPresentation(friendlyName = "InventoryAlarmImpl_Target", order = 3000, gridOrder = 3000, prominent = true, requiredOverride = RequiredOverride.REQUIRED, readOnly = true)
	protected String target;

	// May be null until a result is recorded; isSuccess and getSuccess read this null differently.
	@Column(name = "IS_SUCCESS")
	@AdminPresentation(friendlyName = "InventoryAlarmImpl_Success", order = 3500, gridOrder = 3500, prominent = true, readOnly = true)
	protected Boolean success;

	@Column(name = "SENT_AT")
	@AdminPresentation(friendlyName = "InventoryAlarmImpl_SentAt", order = 4000, gridOrder = 4000, prominent = true, fieldType = SupportedFieldType.DATETIME_LOCAL, readOnly = true)
	protected LocalDateTime sentAt;

	// No fetch type is given, so the JPA default for ManyToOne (eager) applies, unlike the lazy
	// sku; the customer is required.
	@ManyToOne(targetEntity = CustomerImpl.class, optional = false, cascade = {CascadeType.REFRESH})
	@JoinColumn(name = "CUSTOMER_ID")
	@AdminPresentation(friendlyName = "InventoryAlarmImpl_Customer", order = 5000, gridOrder = 5000, readOnly = true)
	@AdminPresentationToOneLookup(lookupDisplayProperty = "firstName")
	@IndexField
	protected Customer customer;

	@Override
	public NotificationType getNotificationType() {
		// Rebuilds the type object from the stored code through NotificationType.getInstance; a
		// null code returns null without a lookup.
		return notificationType == null ? null : NotificationType.getInstance(
				NotificationType.class, notificationType);
	}

	@Override
	public void setNotificationType(NotificationType notificationType) {
		// Keeps only the type's code; passing null clears the column.
		this.notificationType = notificationType == null ? null : notificationType.getType();
	}

	@Override
	public Boolean isSuccess() {
		// Turns a null column into false, so callers of the interface method never get null; an
		// alarm with no recorded result reads as not successful.
		return success == null ? false : success;
	}

	@Override
	public Long getId() {
		return id;
	}

	/**
	 * @return the sku
	 */
	@Override
	public Sku getSku() {
		return sku;
	}

	/**
	 * @return the target
	 */
	@Override
	public String getTarget() {
		return target;
	}

	/**
	 * @return the success
	 */
	public Boolean getSuccess() {
		// Returns the raw value, null included, unlike isSuccess; this getter is not declared by
		// the interface.
		return success;
	}

	/**
	 * @return the sentAt
	 */
	@Override
	public LocalDateTime getSentAt() {
		return sentAt;
	}

	/**
	 * @return the customer
	 */
	@Override
	public Customer getCustomer() {
		return customer;
	}

	// Not declared by the interface; id is otherwise filled through the @IdGenerator mapping on
	// the field.
	public void setId(final Long id) {
		this.id = id;
	}

	/**
	 * @param sku the sku to set
	 */
	@Override
	public void setSku(final Sku sku) {
		this.sku = sku;
	}

	/**
	 * @param target the target to set
	 */
	@Override
	public void setTarget(final String target) {
		this.target = target;
	}

	/**
	 * @param success the success to set
	 */
	@Override
	public void setSuccess(final Boolean success) {
		this.success = success;
	}

	/**
	 * @param sentAt the sentAt to set
	 */
	@Override
	public void setSentAt(final LocalDateTime sentAt) {
		this.sentAt = sentAt;
	}

	/**
	 * @param customer the customer to set
	 */
	@Override
	public void setCustomer(final Customer customer) {
		this.customer = customer;
	}

}
