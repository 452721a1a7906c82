/*
 * Runs one transaction against a fully booted application context. Inside it, the code stores a
 * customer and a COMMON inquiry type item, creates an inquiry through the form service that points
 * at that type item, and then searches COMMON inquiries for the same customer. Beans are looked up
 * by name and type, so those names must match the beans the configuration defines.
 */
package io.lanrara.example;

import io.lanrara.common.config.PlatformConfiguration;
import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.crm.inquiry.domain.InquiryTypeItemImpl;
import io.lanrara.crm.inquiry.service.InquiryFormService;
import io.lanrara.crm.inquiry.service.dto.InquiryDTO;
import io.lanrara.crm.inquiry.service.dto.InquiryForm;
import io.lanrara.crm.inquiry.service.dto.InquirySearchForm;
import io.lanrara.crm.inquiry.service.type.InquiryType;

import org.dalnovan.profile.core.domain.CustomerImpl;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Boots the configuration, creates a 1:1 inquiry and lists the customer's inquiries.
 */
public class InquiryExample {

    public static void main(String[] args) {
        // Try-with-resources closes the context, shutting down its beans, once the transaction has
        // finished.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(PlatformConfiguration.class)) {
            PlatformEntityManager em = context.getBean("platformEntityManager", PlatformEntityManager.class);
            InquiryFormService inquiryFormService = context.getBean("rcmInquiryFormService", InquiryFormService.class);
            // Everything in the callback shares one transaction. It commits when the callback
            // returns and rolls back if a runtime exception escapes.
            new TransactionTemplate(context.getBean("rcmTransactionManager", PlatformTransactionManager.class)).executeWithoutResult(status -> {
                CustomerImpl customer = new CustomerImpl();
                customer.setFirstName("Mina");
                em.persist(customer);
                InquiryTypeItemImpl typeItem = new InquiryTypeItemImpl();
                typeItem.setInquiryType(InquiryType.COMMON);
                typeItem.setDisplayName("Delivery");
                em.persist(typeItem);

                InquiryForm form = new InquiryForm();
                form.setCustomer(customer);
                form.setInquiryType(InquiryType.COMMON);
                // The form refers to the type item by id, so the item has to be persisted before
                // this point.
                form.setInquiryTypeId(typeItem.getId());
                form.setTitle("Where is my parcel?");
                form.setContent("My order has not arrived yet.");
                // The callback cannot throw checked exceptions, so any failure is wrapped in an
                // unchecked one, which also rolls the transaction back.
                try {
                    InquiryDTO created = inquiryFormService.createInquiry(form);
                    System.out.println("Created inquiry " + created.getId() + ", ticket " + created.getTicketNumber()
                            + ", details " + created.getInquiryDetails().size());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                // Searches by an array of inquiry types and the customer, with the third criterion
                // left null.
                for (InquiryDTO inquiry : inquiryFormService.getList(new InquirySearchForm(new InquiryType[] {InquiryType.COMMON}, customer, null)).getInquiries()) {
                    System.out.println("Listed inquiry " + inquiry.getId() + ", ticket " + inquiry.getTicketNumber()
                            + ", type " + inquiry.getInquiryTypeItem().getDisplayName() + ", created " + inquiry.getCreatedAt());
                }
            });
        }
    }
}
