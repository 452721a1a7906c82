/*
 * JPA entity for T_INQUIRY_TYPE_ITEM rows. It stores its InquiryType as the type string, and
 * hand-written accessors convert between that string and the InquiryType constant in place of the
 * accessors Lombok would generate for the field.
 */
package io.lanrara.crm.inquiry.domain;

import io.lanrara.crm.inquiry.service.type.InquiryType;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_INQUIRY_TYPE_ITEM")
@Getter
@Setter
public class InquiryTypeItemImpl implements InquiryTypeItem {

    @Id
    @GeneratedValue
    @Column(name = "INQUIRY_TYPE_ITEM_ID")
    protected Long id;

    // Key of the InquiryType the item belongs to; inquiry lists filter on it.
    @Column(name = "INQUIRY_TYPE")
    protected String inquiryType;

    @Column(name = "DISPLAY_NAME")
    protected String displayName;

    @Column(name = "DESCRIPTION")
    protected String description;

    public InquiryType getInquiryType() {
        // A null column stays null. Otherwise getInstance resolves the stored key, the same string
        // that InquiryServiceImpl.getPredicates matches with its IN list.
        return inquiryType == null ? null : InquiryType.getInstance(InquiryType.class, inquiryType);
    }

    public void setInquiryType(InquiryType inquiryType) {
        this.inquiryType = inquiryType == null ? null : inquiryType.getType();
    }
}
