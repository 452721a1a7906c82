/*
 * Carries one customer inquiry as a response object: its id, the customer, ticket number, chosen
 * type and type item, reply thread, rating, finish flag, contact details and an attached error. An
 * instance starts either as an error-only response or from an id, a domain Customer and a ticket
 * number. It is then filled through chained with* methods, which return the same instance, or
 * through plain setters. isError decides failure purely from the attached ErrorDTO's status.
 */
package io.lanrara.crm.inquiry.service.dto;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.util.EnumTypeUtil;
import io.lanrara.common.web.response.ResponseHolder;
import io.lanrara.crm.inquiry.service.type.InquiryType;
import io.lanrara.profile.core.service.dto.CustomerDTO;

import java.time.LocalDateTime;
import java.util.List;

import org.dalnovan.profile.core.domain.Customer;

/**
 * 문의 응답 기본 DTO
 */
public class InquiryDTO implements ResponseHolder {
    protected Long id;
    protected CustomerDTO customer; //문의 고객 정보

    protected String ticketNumber; //문의 티켓번호

    /**
     * Mirrors inquiryTypeItem's id; withInquiryTypeItem sets both together, but setInquiryTypeItem
     * and setInquiryTypeItemId each set only one, so they can disagree.
     */
    protected Long inquiryTypeItemId;

    /**
     * 문의 시 선택한 문의 유형
     */
    protected InquiryType inquiryType;

    /**
     * 문의 상세(답글)
     */
    protected List<InquiryDetailDTO> inquiryDetails;

    /**
     * 문의 완료 (평가) 평점
     */
    protected Double rateScore;

    /**
     * 문의 완료 (평가) 의견
     */
    protected String rateComment;

    /**
     * 문의 완료 여부
     */
    protected Boolean finished;

    /**
     * 문의 생성시간
     */
    protected LocalDateTime createdAt;

    protected InquiryTypeItemDTO inquiryTypeItem;

    protected String emailAddress;

    protected String phoneNumber;

    /**
     * Starts as a new ErrorDTO instead of null, so a response built without an error still has one
     * for isError to read.
     */
    protected ErrorDTO error = new ErrorDTO();

    /**
     * 응답 시 사용할 문의 검색
     */
    protected InquirySearchForm inquirySearchForm;


    @Override
    public boolean isError() {
        // Statuses up to 203 count as success (200, 201 and 203 all pass), anything above, such as
        // 204 or 400, is an error; a null error counts as success.
        return error != null && error.getStatus() > 203;
    }

    /**
     * Same effect as setError but returns this, so it can follow a constructor in a chain.
     */
    public InquiryDTO withErrorDTO(ErrorDTO error) {
        this.error = error;
        return this;
    }

    /**
     * Error-only response; every other field stays null.
     */
    public InquiryDTO(ErrorDTO error) {
        this.error = error;
    }

    /**
     * Keeps the inquiry id next to the error so the caller can tell which inquiry failed.
     */
    public InquiryDTO(Long id, ErrorDTO error) {
        this.id = id;
        this.error = error;
    }

    /**
     * @param id         문의 아이디
     * @param customer   문의 등록 고객
     * @param ticketNumber 문의 티켓번호
     * @param inquiryType   문의 유형
     */
    public InquiryDTO(Long id, Customer customer, String ticketNumber, String inquiryType) {
        this.id = id;
        // Wraps the domain Customer in a new CustomerDTO, so the response holds the DTO rather
        // than the entity.
        this.customer = new CustomerDTO(customer);
        this.ticketNumber = ticketNumber;
        // Resolves the type from its name through EnumTypeUtil, passing InquiryType.COMMON as the
        // default for the lookup.
        this.inquiryType = (InquiryType) EnumTypeUtil.getEnumType(InquiryType.class, inquiryType, InquiryType.COMMON);
    }

    /**
     * Same as the String variant but takes an already resolved InquiryType and stores it as given,
     * null included.
     */
    public InquiryDTO(Long id, Customer customer, String ticketNumber, InquiryType inquiryType) {
        this.id = id;
        this.customer = new CustomerDTO(customer);
        this.ticketNumber = ticketNumber;
        this.inquiryType = inquiryType;
    }


    /**
     * Stores the given list reference itself, so later changes to that list show through this DTO.
     */
    public InquiryDTO withInquiryDetails(List<InquiryDetailDTO> inquiryDetails) {
        this.inquiryDetails = inquiryDetails;
        return this;
    }

    public InquiryDTO withRateScore(Double rateScore) {
        this.rateScore = rateScore;
        return this;
    }

    public InquiryDTO withRateComment(String rateComment) {
        this.rateComment = rateComment;
        return this;
    }

    public InquiryDTO withFinished(Boolean finished) {
        this.finished = finished;
        return this;
    }

    public InquiryDTO withEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
        return this;
    }

    public InquiryDTO withPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public InquiryDTO withCreatedAt(LocalDateTime createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public void setError(ErrorDTO error) {
        this.error = error;
    }

    public InquiryDTO withInquiryTypeItem(InquiryTypeItemDTO inquiryTypeItem){
        this.inquiryTypeItem = inquiryTypeItem;
        // Copies the item's id as well; a null item throws NullPointerException here, whereas
        // setInquiryTypeItem accepts null.
        this.inquiryTypeItemId = inquiryTypeItem.getId();
        return this;
    }

    public Long getId() {
        return id;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public Long getInquiryTypeItemId() { return inquiryTypeItemId; }

    public InquiryType getInquiryType() {
        return inquiryType;
    }

    public List<InquiryDetailDTO> getInquiryDetails() {
        return inquiryDetails;
    }

    public Double getRateScore() {
        return rateScore;
    }

    public String getRateComment() {
        return rateComment;
    }

    public Boolean getFinished() {
        return finished;
    }

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    public InquiryTypeItemDTO getInquiryTypeItem() { return inquiryTypeItem; }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public ErrorDTO getError() {
        return error;
    }

    public InquirySearchForm getInquirySearchForm() {
        return inquirySearchForm;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setCustomer(final CustomerDTO customer) {
        this.customer = customer;
    }

    public void setTicketNumber(final String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    /**
     * Sets only the id, leaving inquiryTypeItem untouched.
     */
    public void setInquiryTypeItemId( final Long inquiryTypeItemId) { this.inquiryTypeItemId = inquiryTypeItemId; }

    public void setInquiryType(final InquiryType inquiryType) {
        this.inquiryType = inquiryType;
    }

    public void setInquiryDetails(final List<InquiryDetailDTO> inquiryDetails) {
        this.inquiryDetails = inquiryDetails;
    }

    public void setRateScore(final Double rateScore) {
        this.rateScore = rateScore;
    }

    public void setRateComment(final String rateComment) {
        this.rateComment = rateComment;
    }

    public void setFinished(final Boolean finished) {
        this.finished = finished;
    }

    public void setCreatedAt(final LocalDateTime createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Sets only the item object, leaving inquiryTypeItemId untouched.
     */
    public void setInquiryTypeItem(final InquiryTypeItemDTO inquiryTypeItem) { this.inquiryTypeItem = inquiryTypeItem; }

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The only way to set inquirySearchForm; no constructor or with* method fills it.
     */
    public void setInquirySearchForm(final InquirySearchForm inquirySearchForm) {
        this.inquirySearchForm = inquirySearchForm;
    }
}
