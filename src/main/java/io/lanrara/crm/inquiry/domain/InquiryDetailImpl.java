/*
 * JPA entity for T_INQUIRY_DETAIL rows, each owned by one inquiry. The author type is stored as
 * its type string, and the overridden accessors convert it to and from AuditUserType. Because
 * those methods exist, Lombok generates plain accessors only for the other fields.
 */
package io.lanrara.crm.inquiry.domain;

import io.lanrara.common.jpa.domain.type.AuditUserType;
import io.lanrara.common.util.EnumTypeUtil;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.CreationTimestamp;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_INQUIRY_DETAIL")
@Getter
@Setter
public class InquiryDetailImpl implements InquiryDetail {

    @Id
    @GeneratedValue
    @Column(name = "INQUIRY_DETAIL_ID")
    protected Long id;

    /**
     * optional = false makes the owning inquiry required. This side holds the foreign key that
     * InquiryImpl's detail list maps by, so a detail must have its inquiry set before it is
     * stored.
     */
    @ManyToOne(targetEntity = InquiryImpl.class, optional = false)
    @JoinColumn(name = "INQUIRY_ID")
    protected Inquiry inquiry;

    @Column(name = "TITLE")
    protected String title;

    @Lob
    @Column(name = "CONTENT")
    protected String content;

    @CreationTimestamp
    @Column(name = "CREATED_AT")
    protected LocalDateTime createdAt;

    @Column(name = "CREATED_BY")
    protected Long createdBy;

    /**
     * Holds AuditUserType.getType() of the author; any string written here must be a key that
     * getInstance can resolve on read.
     */
    @Column(name = "CREATED_BY_USER_TYPE")
    protected String createdByUserType;

    @Column(name = "IS_CONFIRMED")
    protected boolean confirmed;

    @Column(name = "CONFIRMED_AT")
    protected LocalDateTime confirmedAt;

    @Override
    public AuditUserType getCreatedByUserType() {
        return createdByUserType == null ? null : AuditUserType.getInstance(AuditUserType.class, createdByUserType);
    }

    @Override
    public void setCreatedByUserType(AuditUserType createdByUserType) {
        this.createdByUserType = createdByUserType == null ? null : createdByUserType.getType();
    }

    @Override
    public boolean isCreatedByCustomer() {
        // The comparison uses only the decoded author type, so createdBy plays no part: a detail
        // counts as the customer's by its stored type key alone.
        return EnumTypeUtil.equals(AuditUserType.CUSTOMER, getCreatedByUserType());
    }
}
