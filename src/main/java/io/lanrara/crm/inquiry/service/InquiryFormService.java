package io.lanrara.crm.inquiry.service;

import io.lanrara.common.jpa.domain.type.AuditUserType;
import io.lanrara.crm.inquiry.service.dto.InquiryDTO;
import io.lanrara.crm.inquiry.service.dto.InquiryDetailDTO;
import io.lanrara.crm.inquiry.service.dto.InquiryForm;
import io.lanrara.crm.inquiry.service.dto.InquiryListDTO;
import io.lanrara.crm.inquiry.service.dto.InquiryRatingForm;
import io.lanrara.crm.inquiry.service.dto.InquirySearchForm;
import io.lanrara.crm.inquiry.service.exception.InquiryException;

/**
 * 1:1 문의 Form Service.
 */
public interface InquiryFormService {

	/**
	 * 1:1 문의 목록을 조회한다.
	 *
	 * @param inquirySearchForm the inquiry search form
	 * @return the list
	 */
	public InquiryListDTO getList(InquirySearchForm inquirySearchForm);

	/**
	 * 1:1 문의 내역을 조회한다.
	 *
	 * @param inquirySearchForm the inquiry search form
	 * @return the inquiry
	 */
	public InquiryDTO getInquiry(InquirySearchForm inquirySearchForm);

	/**
	 * 1:1 문의를 등록한다.
	 *
	 * @param inquiryForm the inquiry form
	 * @return the inquiry dto
	 * @throws InquiryException the inquiry exception
	 */
	public InquiryDTO createInquiry(InquiryForm inquiryForm) throws InquiryException;


	/**
	 * 1:1 문의 상담내역을 추가한다.
	 *
	 * @param inquiryForm the inquiry form
	 * @return InquiryDetailDTO
	 * @throws InquiryException the inquiry exception
	 */
	public InquiryDetailDTO addInquiryDetail(InquiryForm inquiryForm) throws InquiryException;

	/**
	 * 1:1 문의 수정 API로, 상담 내역 목록 중 문의 본래 내역을 수정할 때 사용된다.
	 *
	 * @param inquiryForm the inquiry form
	 * @return InquiryDTO
	 * @throws InquiryException the inquiry exception
	 */
	public InquiryDTO modifyInquiry(InquiryForm inquiryForm) throws InquiryException;


	/**
	 * 1:1 문의 종료
	 *
	 * @param inquiryRatingForm the Rating Form
	 * @throws InquiryException the inquiry exception
	 */
	public void closeInquiry(InquiryRatingForm inquiryRatingForm) throws InquiryException;

	/**
	 * 1:1 문의 상담내역의 수신확인을 처리합니다.
	 *
	 * @param inquiryId the inquiry id
	 * @param customerId the customer id
	 * @param auditUserType the audit user type
	 */
	public void confirmInquiryDetail(Long inquiryId, Long customerId, AuditUserType auditUserType);

	/**
	 * 1:1 문의 상담내역을 삭제합니다.
	 *
	 * @param inquiryId the inquiry id
	 * @param inquiryDetailId the inquiry detail id
	 * @param orderNumber the order number
	 * @param inquirySearchForm the inquiry search form
	 */
	public void removeInquiryDetail(Long inquiryId, Long inquiryDetailId, String orderNumber, InquirySearchForm inquirySearchForm) throws InquiryException;
}
