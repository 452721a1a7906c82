/*
 * Contract for one message in an inquiry: title, content, the author's id and AuditUserType, and a
 * confirmation flag with its time. isCreatedByCustomer answers from the author type, and
 * InquiryService.confirmInquiryDetail sets the confirmation fields.
 */
package io.lanrara.crm.inquiry.domain;

import io.lanrara.common.jpa.domain.type.AuditUserType;

import java.time.LocalDateTime;

public interface InquiryDetail {

    Long getId();

    Inquiry getInquiry();

    void setInquiry(Inquiry inquiry);

    String getTitle();

    void setTitle(String title);

    String getContent();

    void setContent(String content);

    LocalDateTime getCreatedAt();

    Long getCreatedBy();

    void setCreatedBy(Long createdBy);

    AuditUserType getCreatedByUserType();

    void setCreatedByUserType(AuditUserType createdByUserType);

    boolean isConfirmed();

    void setConfirmed(boolean confirmed);

    LocalDateTime getConfirmedAt();

    void setConfirmedAt(LocalDateTime confirmedAt);

    boolean isCreatedByCustomer();
}
