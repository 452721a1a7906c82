/*
 * Carries one reply or detail entry of an inquiry as a response object. It is built either by
 * copying an InquiryDetail entity's values in one constructor, or as an error-only response.
 * Further values are then set through with* methods that return this for chaining. As in
 * InquiryDTO, the error starts as a fresh ErrorDTO rather than null.
 */
package io.lanrara.crm.inquiry.service.dto;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.jpa.domain.type.AuditUserType;
import io.lanrara.common.web.response.ResponseHolder;
import io.lanrara.crm.inquiry.domain.InquiryDetail;

import java.time.LocalDateTime;

/**
 * 문의 상세내역 응답 기본 DTO
 */
public class InquiryDetailDTO implements ResponseHolder {
    protected Long id;

    /**
     * 상세문의 등록시간
     */
    protected LocalDateTime createdAt;

    /**
     * 문의 승인 여부
     */
    protected Boolean confirmed;

    /**
     * 문의 승인 시간
     */
    protected LocalDateTime confirmedAt;

    /**
     * 문의제목
     */
    protected String title;

    /**
     * 문의내용
     */
    protected String contents;

    /**
     * Non-null by default; the entity constructor leaves it as this fresh instance.
     */
    protected ErrorDTO error = new ErrorDTO();

    /**
     * 문의 등록자
     */
    protected Long createdBy;

    /**
     * Kind of user behind createdBy, read from the entity's getCreatedByUserType.
     */
    protected AuditUserType auditUserType;

    /**
     * Apart from setError, the with* methods are the only way to change fields after construction;
     * each overwrites one field and returns this.
     */
    public InquiryDetailDTO withId(Long id) {
        this.id = id;
        return this;
    }

    public InquiryDetailDTO withCreatedAt(LocalDateTime createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public InquiryDetailDTO withConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
        return this;
    }

    public InquiryDetailDTO withConfirmedAt(LocalDateTime confirmedAt) {
        this.confirmedAt = confirmedAt;
        return this;
    }

    public InquiryDetailDTO withTitle(String title) {
        this.title = title;
        return this;
    }

    public InquiryDetailDTO withContents(String contents) {
        this.contents = contents;
        return this;
    }


    public InquiryDetailDTO withCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    public InquiryDetailDTO withAuditUserType(AuditUserType auditUserType) {
        this.auditUserType = auditUserType;
        return this;
    }

    /**
     * Reads the entity directly, so a null entity throws NullPointerException at the first getter.
     */
    public InquiryDetailDTO(InquiryDetail inquiryDetail) {
        this.id = inquiryDetail.getId();
        this.createdAt = inquiryDetail.getCreatedAt();
        this.confirmed = inquiryDetail.isConfirmed();
        this.confirmedAt = inquiryDetail.getConfirmedAt();
        this.title = inquiryDetail.getTitle();
        // The entity's getContent feeds the contents field; the names differ.
        this.contents = inquiryDetail.getContent();
        this.auditUserType = inquiryDetail.getCreatedByUserType();
        this.createdBy = inquiryDetail.getCreatedBy();
    }

    /**
     * Error-only response; every other field stays null.
     */
    public InquiryDetailDTO(ErrorDTO error) {
        this.error = error;
    }

    /**
     * Replaces the error in place without returning this.
     */
    public void setError(ErrorDTO error) {
        this.error = error;
    }

    public Long getId() {
        return id;
    }

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }

    public LocalDateTime getConfirmedAt() {
        return confirmedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public ErrorDTO getError() {
        return error;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public AuditUserType getAuditUserType() {
        return auditUserType;
    }
}
