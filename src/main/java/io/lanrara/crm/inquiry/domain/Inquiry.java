/*
 * Contract for a customer inquiry: the customer, its type item, contact fields, a ticket number, a
 * password, hidden and finished flags, a rating, and its list of InquiryDetail messages. There are
 * no setters for id, hidden, creation time or the detail list, so details are added or removed by
 * changing the returned list.
 */
package io.lanrara.crm.inquiry.domain;

import java.time.LocalDateTime;
import java.util.List;

import org.dalnovan.profile.core.domain.Customer;

public interface Inquiry {

    Long getId();

    Customer getCustomer();

    void setCustomer(Customer customer);

    InquiryTypeItem getInquiryTypeItem();

    void setInquiryTypeItem(InquiryTypeItem inquiryTypeItem);

    String getTicketNumber();

    void setTicketNumber(String ticketNumber);

    String getPhoneNumber();

    void setPhoneNumber(String phoneNumber);

    String getEmailAddress();

    void setEmailAddress(String emailAddress);

    String getPassword();

    void setPassword(String password);

    boolean isHidden();

    boolean isFinished();

    void setFinished(boolean finished);

    Double getRateScore();

    void setRateScore(Double rateScore);

    String getRateComment();

    void setRateComment(String rateComment);

    LocalDateTime getCreatedAt();

    List<InquiryDetail> getInquiryDetails();
}
