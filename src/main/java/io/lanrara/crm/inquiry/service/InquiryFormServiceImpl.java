/*
 * Implements the customer-facing inquiry workflow: creating and editing inquiries, adding and
 * removing replies, closing with a rating, confirming replies, and reading one inquiry or a paged
 * list. Most operations first ask the extension manager's proxy; only when it reports NOT_HANDLED
 * does the method do the default work through inquiryService. Writes check the request form first,
 * then load the entity, then check that the form's customer owns it. Reads go through
 * validateAndGetInquiry, which lets admins through and asks for the stored password before showing
 * a hidden inquiry to someone other than its owner. Create, reply and close raise OPEN, REPLY and
 * CLOSE webhook events once the data is stored.
 */
package io.lanrara.crm.inquiry.service;

import io.lanrara.common.jpa.domain.type.AuditUserType;
import io.lanrara.common.util.ArrayUtil;
import io.lanrara.common.util.LocalDateTimeUtil;
import io.lanrara.common.web.response.Paging;
import io.lanrara.core.webhook.event.WebhookCoreEvent;
import io.lanrara.core.webhook.event.type.InquiryEndpointType;
import io.lanrara.crm.inquiry.domain.Inquiry;
import io.lanrara.crm.inquiry.domain.InquiryDetail;
import io.lanrara.crm.inquiry.domain.InquiryTypeItem;
import io.lanrara.crm.inquiry.service.dto.InquiryDTO;
import io.lanrara.crm.inquiry.service.dto.InquiryDetailDTO;
import io.lanrara.crm.inquiry.service.dto.InquiryDetailResult;
import io.lanrara.crm.inquiry.service.dto.InquiryForm;
import io.lanrara.crm.inquiry.service.dto.InquiryListDTO;
import io.lanrara.crm.inquiry.service.dto.InquiryRatingForm;
import io.lanrara.crm.inquiry.service.dto.InquirySearchForm;
import io.lanrara.crm.inquiry.service.dto.InquiryTypeItemDTO;
import io.lanrara.crm.inquiry.service.exception.InquiryException;
import io.lanrara.crm.inquiry.service.extension.InquiryFormServiceExtensionManager;
import io.lanrara.crm.inquiry.service.type.InquiryErrorType;
import io.lanrara.crm.inquiry.service.type.InquiryType;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.web.BroadleafRequestContext;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import static io.lanrara.common.jpa.domain.type.AuditUserType.CUSTOMER;
import static io.lanrara.core.webhook.event.type.InquiryEndpointType.CLOSE;
import static io.lanrara.core.webhook.event.type.InquiryEndpointType.OPEN;
import static io.lanrara.core.webhook.event.type.InquiryEndpointType.REPLY;
import static io.lanrara.crm.inquiry.service.type.InquiryErrorType.ALREADY_CONFIRMED;
import static io.lanrara.crm.inquiry.service.type.InquiryErrorType.CONTENT_IS_REQUIRED;
import static io.lanrara.crm.inquiry.service.type.InquiryErrorType.CUSTOMER_IS_REQUIRED;
import static io.lanrara.crm.inquiry.service.type.InquiryErrorType.INQUIRY_ALREADY_FINISHED;
import static io.lanrara.crm.inquiry.service.type.InquiryErrorType.INQUIRY_ALREADY_PERSISTED;
import static io.lanrara.crm.inquiry.service.type.InquiryErrorType.INQUIRY_ID_NOT_EXIST;
import static io.lanrara.crm.inquiry.service.type.InquiryErrorType.INQUIRY_NOT_FOUND;
import static io.lanrara.crm.inquiry.service.type.InquiryErrorType.INQUIRY_SAVE_EXCEPTION;
import static io.lanrara.crm.inquiry.service.type.InquiryErrorType.INQUIRY_TYPE_ID_NOT_EXIST;
import static io.lanrara.crm.inquiry.service.type.InquiryErrorType.INQUIRY_TYPE_NOT_FOUND;
import static io.lanrara.crm.inquiry.service.type.InquiryErrorType.INVALID_REQUEST;
import static io.lanrara.crm.inquiry.service.type.InquiryErrorType.PASSWORD_REQUIRED;
import static io.lanrara.crm.inquiry.service.type.InquiryErrorType.WRONG_CUSTOMER;
import static io.lanrara.crm.inquiry.service.type.InquiryType.COMMON;
import static org.dalnovan.common.extension.ExtensionResultStatusType.NOT_HANDLED;

@Service("rcmInquiryFormService")
public class InquiryFormServiceImpl implements InquiryFormService {

    @Resource(name = "rcmInquiryService")
    protected InquiryService inquiryService;

    @Resource(name = "rcmInquiryFormServiceExtensionManager")
    protected InquiryFormServiceExtensionManager extensionManager;

    /**
     * BCrypt hashes the inquiry password when it is created in createInquiry, and checks the raw
     * password against that hash with matches in validateHiddenInquiry.
     */
    protected PasswordEncoder passwordEncoder = new BCryptPasswordEncoder();

    /**
     * Tells validate which extra inquiryId rule to apply after the shared checks; MODIFY_INQUIRY
     * adds none.
     */
    private enum InquiryPageType {
        CREATE_INQUIRY,
        MODIFY_INQUIRY,
        ADD_INQUIRY_DETAIL
    }

    @Override
    @Transactional("rcmTransactionManager")
    public InquiryDTO createInquiry(InquiryForm form) throws InquiryException {
        // The form must have no inquiryId here, so a form for an inquiry that already exists fails
        // with INQUIRY_ALREADY_PERSISTED before any lookup.
        validate(InquiryPageType.CREATE_INQUIRY, form);

        InquiryTypeItem inquiryTypeItem = inquiryService.findInquiryTypeItemById(form.getInquiryTypeId());
        if(inquiryTypeItem == null)
            throw new InquiryException(INQUIRY_TYPE_NOT_FOUND);

        // If an extension handles creation, it puts the new Inquiry in this holder; a handled
        // status with an empty holder leaves inquiry null and ends in INQUIRY_SAVE_EXCEPTION
        // below.
        ExtensionResultHolder<Inquiry> resultHolder = new ExtensionResultHolder();
        ExtensionResultStatusType resultStatusType = extensionManager.getProxy().createInquiry(
                form, inquiryTypeItem, resultHolder);

        Inquiry inquiry;
        if (!resultStatusType.equals(NOT_HANDLED)) {
            inquiry = resultHolder.getResult();
        }
        else {
            // Default build: a new entity with a generated ticket number. The password is stored
            // only as a BCrypt hash, and only when one was given.
            inquiry = inquiryService.create();
            inquiry.setCustomer(form.getCustomer());
            inquiry.setInquiryTypeItem(inquiryTypeItem);
            inquiry.setTicketNumber(inquiryService.generateTicketNumber());
            inquiry.setPhoneNumber(form.getPhoneNumber());
            inquiry.setEmailAddress(form.getEmailAddress());
            if (StringUtils.isNotBlank(form.getPassword()))
                inquiry.setPassword(passwordEncoder.encode(form.getPassword()));
        }

        if(inquiry != null) {
            // The first detail carries the form's title and content and is added to the inquiry
            // before persist, so both are stored in one call inside this transaction.
            InquiryDetail detail = createInquiryDetail(form, inquiry);
            inquiry.getInquiryDetails().add(detail);
            inquiryService.persist(inquiry);

            // The DTO is re-read by id with the form's own customer, so the hidden-inquiry check
            // in validateHiddenInquiry passes for the owner and the webhook payload matches what
            // getInquiry returns.
            InquiryDTO dto = getInquiry(new InquirySearchForm(ArrayUtil.make(form.getInquiryType()), form.getCustomer(), inquiry.getId()));

            WebhookCoreEvent.event(OPEN, inquiry.getCustomer())
                            .addEntity("inquiry", dto)
                            .raise();

            return dto;
        }
        throw new InquiryException(INQUIRY_SAVE_EXCEPTION, form);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public InquiryDetailDTO addInquiryDetail(InquiryForm form) throws InquiryException {
        // ADD_INQUIRY_DETAIL requires an inquiryId. inquiryTypeId and content are also required by
        // the shared checks, but the type id is not used below.
        validate(InquiryPageType.ADD_INQUIRY_DETAIL, form);

        Inquiry inquiry = inquiryService.findInquiryById(form.getInquiryId());
        if (inquiry == null)
            throw new InquiryException(INQUIRY_NOT_FOUND);

        // Only the inquiry's customer may reply; equality is decided by the customer type's
        // equals.
        if (!inquiry.getCustomer().equals(form.getCustomer()))
            throw new InquiryException(InquiryErrorType.WRONG_CUSTOMER);

        InquiryDetail detail = createInquiryDetail(form, inquiry);
        inquiry.getInquiryDetails().add(detail);
        inquiryService.save(inquiry);

        // The REPLY payload holds the detail id, its content and its creation time formatted by
        // LocalDateTimeUtil.getTimeAgo with the given pattern.
        WebhookCoreEvent.event(REPLY, inquiry.getCustomer())
                        .addEntity("inquiryDetail", new InquiryDetailResult(detail.getId(),
                                detail.getContent(),
                                LocalDateTimeUtil.getTimeAgo(detail.getCreatedAt(), null, "yyyy-MM-dd HH:mm:ss")))
                        .raise();

        return new InquiryDetailDTO(detail);
    }

    @Override
    public InquiryDTO modifyInquiry(InquiryForm form) throws InquiryException {
        // Shared checks only. The inquiryId is not required here; a missing or unknown id fails at
        // the lookup below with INQUIRY_NOT_FOUND.
        validate(InquiryPageType.MODIFY_INQUIRY, form);

        InquiryTypeItem inquiryTypeItem = inquiryService.findInquiryTypeItemById(form.getInquiryTypeId());
        if (inquiryTypeItem == null)
            throw new InquiryException(INQUIRY_TYPE_NOT_FOUND);
        Inquiry inquiry = inquiryService.findInquiryById(form.getInquiryId());
        if (inquiry == null)
            throw new InquiryException(INQUIRY_NOT_FOUND);

        //valid
        if (CollectionUtils.isNotEmpty(inquiry.getInquiryDetails())) {
            // Editing stops once any detail was not written by the customer. For example, details
            // [customer, staff] throw INQUIRY_ALREADY_REPLIED even if the inquiry is still open.
            for (InquiryDetail detail : inquiry.getInquiryDetails()) {
                if (!detail.isCreatedByCustomer())
                    throw new InquiryException(InquiryErrorType.INQUIRY_ALREADY_REPLIED);
            }
        }

        if (inquiry.isFinished())
            throw new InquiryException(INQUIRY_ALREADY_FINISHED);

        if (!inquiry.getCustomer().equals(form.getCustomer()))
            throw new InquiryException(InquiryErrorType.WRONG_CUSTOMER);

        // Unlike the other hooks, this one gets no result holder. A handled status means the
        // extension applied the phone, email and type changes itself, so the default save is
        // skipped.
        ExtensionResultStatusType resultStatusType = extensionManager.getProxy().modifyInquiry(
                inquiry, form, inquiryTypeItem
        );

        if (resultStatusType.equals(NOT_HANDLED)) {
            inquiry.setPhoneNumber(form.getPhoneNumber());
            inquiry.setEmailAddress(form.getEmailAddress());
            inquiry.setInquiryTypeItem(inquiryTypeItem);
            inquiryService.save(inquiry);
        }

        //update the detail while it is the only one
        if(inquiry.getInquiryDetails().size() == 1) {
            InquiryDetail detail = inquiry.getInquiryDetails().get(0);
            if (StringUtils.isNotBlank(form.getTitle()))
                detail.setTitle(form.getTitle());
            if (StringUtils.isNotBlank(form.getContent()))
                detail.setContent(form.getContent());
            inquiryService.saveDetail(detail);
        }

        // The result is built through getInquiry, so errors come back inside the DTO rather than
        // thrown. The caller's search form is attached so the caller can go back to its list.
        InquiryDTO dto = getInquiry(new InquirySearchForm(null, form.getCustomer(), form.getInquiryId(), null));
        dto.setInquirySearchForm(form.getInquirySearchForm());
        return dto;
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void closeInquiry(InquiryRatingForm inquiryRatingForm) throws InquiryException {
        // The extension is asked before any lookup. If it handles closing, no ownership check,
        // rating update or CLOSE webhook happens here.
        ExtensionResultStatusType resultStatusType = extensionManager.getProxy().closeInquiry(
                inquiryRatingForm
        );

        if (resultStatusType.equals(NOT_HANDLED)) {
            Inquiry inquiry = inquiryService.findInquiryById(inquiryRatingForm.getInquiryId());

            if (inquiry == null)
                throw new InquiryException(INQUIRY_NOT_FOUND);

            if (!inquiry.getCustomer().equals(inquiryRatingForm.getCustomer()))
                throw new InquiryException(InquiryErrorType.WRONG_CUSTOMER);

            // The score and comment come straight from the rating form;
            // inquiryService.closeInquiry stores them.
            inquiryService.closeInquiry(inquiry, inquiryRatingForm.getRateScore(), inquiryRatingForm.getRateComment());

            WebhookCoreEvent.event(CLOSE, inquiry.getCustomer())
                            .addEntity("inquiryRatingForm", inquiryRatingForm)
                            .raise();
        }
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void confirmInquiryDetail(Long inquiryId, Long customerId, AuditUserType auditUserType) {
        // No exception is thrown: an unknown inquiry or a customer mismatch skips the confirm
        // without telling the caller.
        Inquiry inquiry = inquiryService.findInquiryById(inquiryId);

        boolean confirm = inquiry != null;
        // The owner check runs only for a CUSTOMER audit type with a non-null customerId. Other
        // audit types, or a null id, confirm any inquiry that exists.
        if (confirm && auditUserType.equals(CUSTOMER) && customerId != null)
            confirm = inquiry.getCustomer().getId().equals(customerId);

        if (confirm)
            inquiryService.confirmInquiryDetail(inquiry, auditUserType);
    }

    /**
     * The inquiry is looked up through inquirySearchForm, and the ownership check uses the search
     * form's customer.
     */
    @Override
    public void removeInquiryDetail(Long inquiryId, Long inquiryDetailId, String password,
                                    InquirySearchForm inquirySearchForm) throws InquiryException {
        // This can reassign a hidden inquiry's customer to the caller after a password match, so
        // the ownership check on the next line then passes for that caller.
        Inquiry inquiry = validateAndGetInquiry(inquirySearchForm);
        if (!inquiry.getCustomer().equals(inquirySearchForm.getCustomer()))
            throw new InquiryException(WRONG_CUSTOMER);

        InquiryDetail inquiryDetail = inquiryService.findInquiryDetailById(inquiryDetailId);
        // The detail must belong to the same inquiry, which stops a detail id from another inquiry
        // from being removed through this one.
        if (inquiryDetail == null || !inquiryDetail.getInquiry().equals(inquiry))
            throw new InquiryException(INVALID_REQUEST);

        // Only customer-written details can be removed, and only before they are confirmed.
        if (!inquiryDetail.isCreatedByCustomer())
            throw new InquiryException(INVALID_REQUEST);

        if (inquiryDetail.isConfirmed())
            throw new InquiryException(ALREADY_CONFIRMED);

        inquiryService.removeInquiryDetail(inquiryDetail);
    }

    /**
     * Builds a detail linked to the inquiry but does not save it; the caller adds it to the
     * inquiry's details and saves or persists the inquiry.
     */
    protected InquiryDetail createInquiryDetail(InquiryForm form, Inquiry inquiry) {
        InquiryDetail detail = inquiryService.createInquiryDetail();
        detail.setInquiry(inquiry);
        detail.setTitle(form.getTitle());
        detail.setContent(form.getContent());
        return detail;
    }

    /**
     * The order of checks decides which error comes first. A form with no type id and blank
     * content reports INQUIRY_TYPE_ID_NOT_EXIST. An anonymous customer must also give a password,
     * which createInquiry later hashes.
     */
    protected void validate(InquiryPageType inquiryPageType, InquiryForm form) throws InquiryException {
        if (form.getInquiryTypeId() == null)
            throw new InquiryException(INQUIRY_TYPE_ID_NOT_EXIST);

        if (StringUtils.isBlank(form.getContent()))
            throw new InquiryException(CONTENT_IS_REQUIRED);

        if (form.getCustomer() == null)
            throw new InquiryException(CUSTOMER_IS_REQUIRED);

        if (form.getCustomer().isAnonymous() && StringUtils.isBlank(form.getPassword()))
            throw new InquiryException(PASSWORD_REQUIRED);

        // MODIFY_INQUIRY matches no case and so passes with only the shared checks.
        switch (inquiryPageType) {
            case CREATE_INQUIRY:
            {
                if (form.getInquiryId() != null)
                    throw new InquiryException(INQUIRY_ALREADY_PERSISTED);

                break;
            }
            case ADD_INQUIRY_DETAIL:
            {
                if (form.getInquiryId() == null)
                    throw new InquiryException(INQUIRY_ID_NOT_EXIST);

                break;
            }
        }
    }

    @Override
    public InquiryListDTO getList(InquirySearchForm inquirySearchForm) {
        // Any InquiryException, including one thrown by the extension's validate, becomes an
        // InquiryListDTO carrying the error instead of being rethrown.
        try {
            //valid
            extensionManager.getProxy().validate(inquirySearchForm);

            List<InquiryDTO> inquiryDTOs = new ArrayList<>();
            Paging paging = inquirySearchForm.getPaging();

            // The total count is computed and given to paging.init before the page is fetched, and
            // the same Paging object then goes to the fetch. The count and the list therefore
            // share one paging state.
            Integer inquiryTotalCount = getListCount(inquirySearchForm);
            paging.init(inquiryTotalCount);

            List<Inquiry> inquiries = getInquiries(inquirySearchForm);
            // A null list from an extension or from the service gives an empty result list rather
            // than an exception.
            for (Inquiry inquiry : CollectionUtils.emptyIfNull(inquiries)) {
                // The display name is looked up for every row, even when an extension then builds
                // that row's DTO instead.
                String inquiryType = inquiryService.getInquiryTypeItemDisplayName(inquiry.getInquiryTypeItem());

                ExtensionResultHolder<InquiryDTO> result = new ExtensionResultHolder();
                ExtensionResultStatusType resultStatusType = extensionManager.getProxy().getInquiry(
                        inquiry, inquirySearchForm, result
                );
                InquiryDTO inquiryDTO;
                // List rows built by default carry finished state, contacts, type and creation
                // time, but no rating or details, unlike getInquiry.
                if(!resultStatusType.equals(NOT_HANDLED))
                    inquiryDTO = result.getResult();
                else
                    inquiryDTO = new InquiryDTO(inquiry.getId(), inquiry.getCustomer(), inquiry.getTicketNumber(), inquiryType)
                                                .withFinished(inquiry.isFinished())
                                                .withEmailAddress(inquiry.getEmailAddress())
                                                .withPhoneNumber(inquiry.getPhoneNumber())
                                                .withInquiryTypeItem(getInquiryTypeItemDTO(inquiry.getInquiryTypeItem()))
                                                .withCreatedAt(inquiry.getCreatedAt());

                inquiryDTOs.add(inquiryDTO);
            }

            return new InquiryListDTO(inquirySearchForm, inquiryDTOs);
        }
        catch (InquiryException e) {
            e.printStackTrace();
            return new InquiryListDTO(inquirySearchForm, e.getError());
        }
    }

    /**
     * Extension-first fetch of the current page; the default passes the form's inquiry types,
     * customer and paging to inquiryService.
     */
    private List<Inquiry> getInquiries(InquirySearchForm inquirySearchForm) {
        ExtensionResultHolder<List<Inquiry>> resultHolder = new ExtensionResultHolder();
        ExtensionResultStatusType resultStatusType = extensionManager.getProxy().getInquiries(
                inquirySearchForm, resultHolder
        );

        List<Inquiry> inquiries;
        if(!resultStatusType.equals(NOT_HANDLED))
            inquiries = resultHolder.getResult();
        else
            inquiries = inquiryService.getInquiries(inquirySearchForm.getInquiryTypes(),
                    inquirySearchForm.getCustomer(), inquirySearchForm.getPaging());

        return inquiries;
    }

    /**
     * Mirrors getInquiries so the total and the page are taken from the same source when an
     * extension handles both.
     */
    private Integer getListCount(InquirySearchForm inquirySearchForm) {
        ExtensionResultHolder<Integer> resultHolder = new ExtensionResultHolder();
        ExtensionResultStatusType resultStatusType = extensionManager.getProxy().getInquiriesCount(
                inquirySearchForm, resultHolder
        );

        Integer inquiryTotalCount;
        if(!resultStatusType.equals(NOT_HANDLED))
            inquiryTotalCount = resultHolder.getResult();
        else
            inquiryTotalCount = inquiryService.getInquiriesCount(inquirySearchForm.getInquiryTypes(),
                    inquirySearchForm.getCustomer(), inquirySearchForm.getPaging());

        return inquiryTotalCount;
    }

    /**
     * lastDetailId and detailSize are passed through unchanged, so any cursor-style paging of
     * details is decided by inquiryService.getInquiryDetails.
     */
    protected List<InquiryDetailDTO> getInquiryDetails(Inquiry inquiry, Long lastDetailId, Integer detailSize) throws InquiryException {
        List<InquiryDetail> details = inquiryService.getInquiryDetails(inquiry, lastDetailId, detailSize);
        return details.stream().map(InquiryDetailDTO::new)
                               .collect(Collectors.toList());
    }

    @Override
    public InquiryDTO getInquiry(InquirySearchForm inquirySearchForm) {
        try {
            // Errors here, such as not found, wrong customer or a bad password on a hidden
            // inquiry, are caught below and returned as an error DTO.
            Inquiry inquiry = validateAndGetInquiry(inquirySearchForm);

            ExtensionResultHolder<InquiryDTO> resultHolder = new ExtensionResultHolder();
            ExtensionResultStatusType resultStatusType = extensionManager.getProxy().getInquiry(
                    inquiry, inquirySearchForm, resultHolder
            );

            InquiryDTO inquiryDTO;
            // The default DTO always uses the COMMON type, whatever the inquiry's real type item.
            if(!resultStatusType.equals(NOT_HANDLED))
                inquiryDTO = resultHolder.getResult();
            else
                inquiryDTO = new InquiryDTO(inquiry.getId(), inquiry.getCustomer(), inquiry.getTicketNumber(), COMMON);
            InquiryTypeItem inquiryTypeItem = inquiry.getInquiryTypeItem();
            // These with* calls run on either DTO, so the entity's rating, state, contacts,
            // creation time and type item always replace the values an extension set for them.
            inquiryDTO.withRateScore(inquiry.getRateScore())
                      .withRateComment(inquiry.getRateComment())
                      .withFinished(inquiry.isFinished())
                      .withEmailAddress(inquiry.getEmailAddress())
                      .withPhoneNumber(inquiry.getPhoneNumber())
                      .withCreatedAt(inquiry.getCreatedAt())
                      .withInquiryTypeItem(getInquiryTypeItemDTO(inquiryTypeItem));

            // Details are loaded only when the search form asks for them, so the list and header
            // views avoid that extra query.
            if(inquirySearchForm.getIncludeDetails()) {
                List<InquiryDetailDTO> details = getInquiryDetails(inquiry, inquirySearchForm.getLastDetailId(),
                        inquirySearchForm.getDetailSize());
                inquiryDTO.withInquiryDetails(details);
            }

            return inquiryDTO;
        }
        catch (InquiryException e) {
            // The error DTO carries the id that was asked for, so callers can tell which lookup
            // failed.
            return new InquiryDTO(inquirySearchForm.getInquiryId(), e.getError());
        }
    }

    /**
     * Copies only the id, display name and description, so the DTO holds no reference to the
     * entity.
     */
    private InquiryTypeItemDTO getInquiryTypeItemDTO(InquiryTypeItem inquiryTypeItem) {
        return new InquiryTypeItemDTO(inquiryTypeItem.getId(), inquiryTypeItem.getDisplayName(), inquiryTypeItem.getDescription());
    }

    /**
     * Every read by id passes through here, so the hidden-inquiry rules apply to getInquiry and
     * removeInquiryDetail alike.
     */
    protected Inquiry validateAndGetInquiry(InquirySearchForm inquirySearchForm) throws InquiryException {
        Inquiry inquiry = inquiryService.findInquiryById(inquirySearchForm.getInquiryId());
        if (inquiry == null)
            throw new InquiryException(INQUIRY_NOT_FOUND);

        return validateHiddenInquiry(inquirySearchForm, inquiry);
    }

    protected Inquiry validateHiddenInquiry(InquirySearchForm inquirySearchForm, Inquiry inquiry) throws InquiryException {
        BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
        // The request context flags admin requests, and those see every inquiry with no owner or
        // password check.
        if(brc.isAdmin())
            return inquiry;

        // Only a hidden inquiry seen by someone other than its customer needs more checks; a
        // visible inquiry, or its owner, gets the entity back unchanged.
        if (inquiry.isHidden() && !inquiry.getCustomer().equals(inquirySearchForm.getCustomer())) {
            // A hidden inquiry with no stored password cannot be unlocked, so another customer
            // gets WRONG_CUSTOMER.
            if (!StringUtils.isNotBlank(inquiry.getPassword()))
                throw new InquiryException(WRONG_CUSTOMER);

            // A missing password and a wrong one both give PASSWORD_REQUIRED. matches compares the
            // raw form value with the stored BCrypt hash.
            if (inquirySearchForm.getPassword() == null || !passwordEncoder.matches(inquirySearchForm.getPassword(), inquiry.getPassword()))
                throw new InquiryException(PASSWORD_REQUIRED);

            // After a match, the inquiry's customer becomes the requesting customer and is saved,
            // so later calls by that customer pass the owner checks with no password. The saved
            // instance is returned.
            inquiry.setCustomer(inquirySearchForm.getCustomer());
            inquiry = inquiryService.save(inquiry);
        }
        return inquiry;
    }
}
