/*
 * Exercises InquiryFormService through its whole life cycle: creating, replying, modifying,
 * closing, confirming and removing details, fetching one inquiry, listing, and the error each bad
 * request yields. Each test starts from a fresh ORDER type item and two customers; form(...)
 * always points at that item, so a test changes the type only by overriding the id. Tests change
 * the managed entities returned by em.find directly, for example to hide or finish an inquiry, and
 * rely on the service seeing those changes. Webhook checks read the most recent WebhookCoreEvent
 * and the entity stored under a named key.
 */
package io.lanrara.crm.inquiry;

import static io.lanrara.common.jpa.domain.type.AuditUserType.*;
import static io.lanrara.core.webhook.event.type.InquiryEndpointType.*;
import static io.lanrara.crm.inquiry.service.type.InquiryErrorType.*;
import static io.lanrara.crm.inquiry.service.type.InquiryType.*;
import static org.dalnovan.common.extension.ExtensionResultStatusType.*;
import static org.junit.jupiter.api.Assertions.*;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.util.ArrayUtil;
import io.lanrara.common.web.response.Paging;
import io.lanrara.core.webhook.event.WebhookCoreEvent;
import io.lanrara.crm.inquiry.domain.*;
import io.lanrara.crm.inquiry.service.InquiryFormService;
import io.lanrara.crm.inquiry.service.dto.*;
import io.lanrara.crm.inquiry.service.exception.InquiryException;
import io.lanrara.crm.inquiry.service.extension.*;
import io.lanrara.crm.inquiry.service.type.*;

import java.lang.reflect.Proxy;
import java.util.List;

import javax.annotation.Resource;

import org.dalnovan.common.web.BroadleafRequestContext;
import org.dalnovan.profile.core.domain.CustomerImpl;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class InquiryTest extends PlatformTestSupport {

    @Resource(name = "rcmInquiryFormService")
    InquiryFormService forms;

    @Resource(name = "rcmInquiryFormServiceExtensionManager")
    InquiryFormServiceExtensionManager manager;

    /**
     * Rebuilt before every test by data(), so no test sees another's inquiries or customers.
     */
    InquiryTypeItemImpl item;
    CustomerImpl alice, bob;

    @BeforeEach
    void data() {
        item = item(ORDER);
        alice = customer();
        bob = customer();
    }

    private InquiryTypeItemImpl item(InquiryType type) {
        InquiryTypeItemImpl i = new InquiryTypeItemImpl();
        i.setInquiryType(type);
        em.persist(i);
        return i;
    }

    private CustomerImpl customer() {
        CustomerImpl c = new CustomerImpl();
        em.persist(c);
        return c;
    }

    /**
     * A null id means a new inquiry; any other id targets an existing one for reply, modify or an
     * error case.
     */
    private InquiryForm form(CustomerImpl c, Long id, String content) {
        InquiryForm f = new InquiryForm();
        f.setCustomer(c);
        f.setInquiryId(id);
        f.setInquiryTypeId(item.getId());
        f.setContent(content);
        return f;
    }

    private InquiryDTO open(CustomerImpl c) throws InquiryException {
        return forms.createInquiry(form(c, null, "Hello"));
    }

    /**
     * Returns the managed entity, so setters called on it by a test affect what the service reads
     * next.
     */
    private InquiryImpl inquiry(InquiryDTO dto) {
        return em.find(InquiryImpl.class, dto.getId());
    }

    /**
     * Writes an admin reply directly, bypassing the service, and appends it to the inquiry's list
     * so the in-memory collection matches the database.
     */
    private InquiryDetailImpl adminReply(InquiryDTO dto) {
        InquiryDetailImpl d = new InquiryDetailImpl();
        d.setInquiry(inquiry(dto));
        d.setCreatedByUserType(ADMIN);
        inquiry(dto).getInquiryDetails().add(d);
        em.persist(d);
        return d;
    }

    /**
     * No inquiry-type filter; the password is only used for anonymous hidden inquiries.
     */
    private InquirySearchForm search(CustomerImpl c, Long id, String pw) {
        return new InquirySearchForm(null, c, id, pw);
    }

    private WebhookCoreEvent lastEvent() {
        List<WebhookCoreEvent> e = events(WebhookCoreEvent.class);
        return e.get(e.size() - 1);
    }

    private void fails(InquiryErrorType type, Executable call) {
        assertEquals(type, assertThrows(InquiryException.class, call).getErrorType());
    }

    /**
     * For calls that report failure in their result instead of throwing, the error is matched by
     * its description text.
     */
    private void error(InquiryErrorType type, ErrorDTO e) {
        assertEquals(type.getDescription(), e.getMessage());
    }

    @Test
    void create() throws Exception {
        InquiryDTO dto = open(alice);
        assertEquals(alice, inquiry(dto).getCustomer());
        assertNotNull(dto.getTicketNumber());
        assertNotNull(dto.getCreatedAt());
        assertEquals(item.getId(), dto.getInquiryTypeItemId());
        InquiryDetailDTO detail = dto.getInquiryDetails().get(0);
        assertEquals("Hello", detail.getContents());
        assertEquals(CUSTOMER, detail.getAuditUserType());
        // The first detail is recorded as written by the customer, with the customer's id as
        // author.
        assertEquals(alice.getId(), detail.getCreatedBy());
        assertEquals(OPEN, lastEvent().getEndpointType());
        // The event carries the same DTO instance the service returned.
        assertSame(dto, lastEvent().getEntities().get("inquiry"));
    }

    @Test
    void reply() throws Exception {
        InquiryDTO dto = open(alice);
        forms.addInquiryDetail(form(alice, dto.getId(), "More"));
        assertEquals(REPLY, lastEvent().getEndpointType());
        InquiryDetailResult result = (InquiryDetailResult) lastEvent().getEntities().get("inquiryDetail");
        assertEquals(inquiry(dto).getInquiryDetails().get(1).getId(), result.getId());
        assertEquals("More", result.getContent());
        // A detail that was just created is reported with the relative time "just now".
        assertEquals("just now", result.getTime());
    }

    @Test
    void modify() throws Exception {
        InquiryDTO dto = open(alice);
        // The inquiry is hidden before modifying; the owner can still change it.
        inquiry(dto).setHidden(true);
        Long product = item(PRODUCT).getId();
        InquiryForm f = form(alice, dto.getId(), "Changed");
        f.setInquiryTypeId(product);
        f.setPhoneNumber("011");
        InquiryDTO changed = forms.modifyInquiry(f);
        assertEquals("011", changed.getPhoneNumber());
        assertEquals(product, changed.getInquiryTypeItemId());
        // Modifying also rewrites the content of the first detail.
        assertEquals("Changed", changed.getInquiryDetails().get(0).getContents());

        // a second detail keeps the first as it was
        forms.addInquiryDetail(form(alice, dto.getId(), "Second"));
        f.setContent("Again");
        // Details come back newest first, so index 1 is the first detail.
        assertEquals("Changed", forms.modifyInquiry(f).getInquiryDetails().get(1).getContents());
    }

    @Test
    void close() throws Exception {
        InquiryDTO dto = open(alice);
        InquiryRatingForm rating = new InquiryRatingForm();
        rating.setInquiryId(dto.getId());
        rating.setCustomer(alice);
        rating.setRateScore(4.5);
        forms.closeInquiry(rating);
        assertTrue(inquiry(dto).isFinished());
        // Closing records the rating and marks the inquiry finished.
        assertEquals(4.5, inquiry(dto).getRateScore());
        assertEquals(CLOSE, lastEvent().getEndpointType());
        assertSame(rating, lastEvent().getEntities().get("inquiryRatingForm"));
    }

    @Test
    void confirm() throws Exception {
        InquiryDTO dto = open(alice);
        InquiryDetailImpl reply = adminReply(dto), own = (InquiryDetailImpl) inquiry(dto).getInquiryDetails().get(0);
        // A customer who does not own the inquiry confirms nothing.
        forms.confirmInquiryDetail(dto.getId(), bob.getId(), CUSTOMER);
        assertFalse(reply.isConfirmed());
        forms.confirmInquiryDetail(dto.getId(), alice.getId(), CUSTOMER);
        assertTrue(reply.isConfirmed());
        // The owner's confirm marks only the admin's reply; the owner's own detail stays
        // unconfirmed until an admin confirms.
        assertFalse(own.isConfirmed());
        forms.confirmInquiryDetail(dto.getId(), null, ADMIN);
        assertTrue(own.isConfirmed());
    }

    @Test
    void remove() throws Exception {
        InquiryDTO dto = open(alice);
        Long id = dto.getId();
        InquiryDetailDTO second = forms.addInquiryDetail(form(alice, id, "Oops"));
        forms.removeInquiryDetail(id, second.getId(), null, search(alice, id, null));
        assertNull(em.find(InquiryDetailImpl.class, second.getId()));
        // The removal also shows in the inquiry's in-memory detail list, not only in the database.
        assertEquals(1, inquiry(dto).getInquiryDetails().size());
    }

    @Test
    void oneInquiry() throws Exception {
        InquiryDTO dto = open(alice);
        Long id = dto.getId();
        forms.addInquiryDetail(form(alice, id, "2"));
        forms.addInquiryDetail(form(alice, id, "3"));
        InquirySearchForm sf = search(alice, id, null);
        sf.setDetailSize(2);
        List<InquiryDetailDTO> page = forms.getInquiry(sf).getInquiryDetails();
        // A page of two returns the newest details first, "3" then "2".
        assertEquals(List.of("3", "2"), page.stream().map(InquiryDetailDTO::getContents).toList());
        sf.setLastDetailId(page.get(1).getId());
        // lastDetailId acts as a cursor: the next page starts below that detail, here with the
        // original "Hello".
        assertEquals("Hello", forms.getInquiry(sf).getInquiryDetails().get(0).getContents());
        InquiryImpl inquiry = inquiry(dto);
        inquiry.setHidden(true);
        // A hidden inquiry returns WRONG_CUSTOMER in the result for another customer instead of
        // throwing.
        error(WRONG_CUSTOMER, forms.getInquiry(search(bob, id, null)).getError());
        BroadleafRequestContext brc = BroadleafRequestContext.getBroadleafRequestContext();
        brc.setAdmin(true);
        try {
            assertFalse(forms.getInquiry(search(bob, id, null)).isError());
        } finally {
            // Resetting the admin flag keeps later calls from running as admin.
            brc.setAdmin(false);
        }
        // a guest's hidden inquiry opens to whoever gives the password it was created with
        CustomerImpl guest = customer();
        guest.setAnonymous(true);
        InquiryForm f = form(guest, null, "Hi");
        f.setPassword("pw");
        InquiryImpl hidden = inquiry(forms.createInquiry(f));
        hidden.setHidden(true);
        // The stored password differs from what was typed.
        assertNotEquals("pw", hidden.getPassword());
        error(PASSWORD_REQUIRED, forms.getInquiry(search(bob, hidden.getId(), "bad")).getError());
        assertFalse(forms.getInquiry(search(bob, hidden.getId(), "pw")).isError());
    }

    @Test
    void list() throws Exception {
        InquiryDTO first = open(alice);
        InquiryForm f = form(alice, null, "Product");
        f.setInquiryTypeId(item(PRODUCT).getId());
        InquiryDTO second = forms.createInquiry(f);
        open(bob);
        // Filtering by the ORDER type keeps only the first inquiry; the total is written back into
        // the form's paging.
        InquirySearchForm sf = new InquirySearchForm(ArrayUtil.make(ORDER), alice, null);
        assertEquals(List.of(first.getId()), ids(sf));
        assertEquals(1, sf.getPaging().getTotalCount());
        sf = search(alice, null, null);
        // Page 1 of size 1 holds alice's newest inquiry, while the total still counts both of hers
        // and none of bob's.
        sf.setPaging(new Paging(1, 1));
        assertEquals(List.of(second.getId()), ids(sf));
        assertEquals(2, sf.getPaging().getTotalCount());
    }

    private List<Long> ids(InquirySearchForm sf) {
        return forms.getList(sf).getInquiries().stream().map(InquiryDTO::getId).toList();
    }

    @Test
    void errors() throws Exception {
        InquiryDTO dto = open(alice);
        Long id = dto.getId();
        InquiryForm f = form(alice, null, "x");
        f.setInquiryTypeId(null);
        // Each check below trips one rule while the rest of the form stays valid.
        fails(INQUIRY_TYPE_ID_NOT_EXIST, () -> forms.createInquiry(f));
        // Content of only a space counts as missing.
        fails(CONTENT_IS_REQUIRED, () -> forms.createInquiry(form(alice, null, " ")));
        fails(CUSTOMER_IS_REQUIRED, () -> forms.createInquiry(form(null, null, "x")));
        CustomerImpl guest = customer();
        guest.setAnonymous(true);
        fails(PASSWORD_REQUIRED, () -> open(guest));
        // Creating with an id already set is refused.
        fails(INQUIRY_ALREADY_PERSISTED, () -> forms.createInquiry(form(alice, id, "x")));
        f.setInquiryTypeId(-1L);
        fails(INQUIRY_TYPE_NOT_FOUND, () -> forms.createInquiry(f));
        f.setInquiryId(id);
        // The type is checked on modify as well as on create.
        fails(INQUIRY_TYPE_NOT_FOUND, () -> forms.modifyInquiry(f));
        fails(INQUIRY_ID_NOT_EXIST, () -> forms.addInquiryDetail(form(alice, null, "x")));
        fails(INQUIRY_NOT_FOUND, () -> forms.addInquiryDetail(form(alice, -1L, "x")));
        fails(WRONG_CUSTOMER, () -> forms.addInquiryDetail(form(bob, id, "x")));
        fails(WRONG_CUSTOMER, () -> forms.modifyInquiry(form(bob, id, "x")));
        InquiryRatingForm rating = new InquiryRatingForm();
        rating.setInquiryId(id);
        rating.setCustomer(bob);
        fails(WRONG_CUSTOMER, () -> forms.closeInquiry(rating));
        inquiry(dto).setFinished(true);
        fails(INQUIRY_ALREADY_FINISHED, () -> forms.modifyInquiry(form(alice, id, "x")));
        InquiryDetailImpl reply = adminReply(dto);
        // The inquiry is still finished here, yet the error is now ALREADY_REPLIED, so the reply
        // check comes before the finished check.
        fails(INQUIRY_ALREADY_REPLIED, () -> forms.modifyInquiry(form(alice, id, "x")));

        InquirySearchForm own = search(alice, id, null);
        // A customer cannot remove the admin's reply, nor a detail that belongs to another
        // inquiry.
        fails(INVALID_REQUEST, () -> forms.removeInquiryDetail(id, reply.getId(), null, own));
        Long otherDetail = open(alice).getInquiryDetails().get(0).getId();
        fails(INVALID_REQUEST, () -> forms.removeInquiryDetail(id, otherDetail, null, own));
        Long first = inquiry(dto).getInquiryDetails().get(0).getId();
        fails(WRONG_CUSTOMER, () -> forms.removeInquiryDetail(id, first, null, search(bob, id, null)));
        forms.confirmInquiryDetail(id, null, ADMIN);
        // Once an admin has confirmed the customer's detail, the customer can no longer remove it.
        fails(ALREADY_CONFIRMED, () -> forms.removeInquiryDetail(id, first, null, own));
    }

    @Test
    void extensionErrors() throws Exception {
        // An array holds the flag because the lambda below can only capture an effectively final
        // variable and must still see the change made in finally.
        boolean[] on = {true};
        // A dynamic proxy answers every handler method by name: isEnabled reads the flag, validate
        // throws, createInquiry returns HANDLED and every other method returns NOT_HANDLED.
        manager.registerHandler((InquiryFormServiceExtensionHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {InquiryFormServiceExtensionHandler.class}, (p, m, a) -> {
                    if (m.getName().equals("isEnabled"))
                        return on[0];
                    if (m.getName().equals("validate"))
                        throw new InquiryException(INVALID_REQUEST);
                    return m.getName().equals("createInquiry") ? HANDLED : NOT_HANDLED;
                }), 0);
        try {
            // getList reports the validation failure in its result instead of throwing.
            error(INVALID_REQUEST, forms.getList(search(alice, null, null)).getError());
            // Creating then fails with INQUIRY_SAVE_EXCEPTION, not with the handler's
            // INVALID_REQUEST.
            fails(INQUIRY_SAVE_EXCEPTION, () -> open(alice));
        } finally {
            // The handler stays registered with the manager, so it is switched off rather than
            // removed.
            on[0] = false;
        }
    }
}
