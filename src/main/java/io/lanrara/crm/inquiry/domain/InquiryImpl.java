/*
 * JPA entity for T_INQUIRY rows. It owns its InquiryDetail rows through a cascading list, so
 * storing or deleting the inquiry carries its details along, and removing a detail from the list
 * deletes that row. Identity is the database id: instances loaded separately for the same row are
 * equal.
 */
package io.lanrara.crm.inquiry.domain;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.dalnovan.profile.core.domain.Customer;
import org.dalnovan.profile.core.domain.CustomerImpl;
import org.hibernate.annotations.CreationTimestamp;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_INQUIRY")
@Getter
@Setter
public class InquiryImpl implements Inquiry {

    @Id
    @GeneratedValue
    @Column(name = "INQUIRY_ID")
    protected Long id;

    /**
     * Nullable by default; InquiryServiceImpl.setAuthors attributes authorless details to this
     * customer only when it is set.
     */
    @ManyToOne(targetEntity = CustomerImpl.class)
    @JoinColumn(name = "CUSTOMER_ID")
    protected Customer customer;

    @ManyToOne(targetEntity = InquiryTypeItemImpl.class)
    @JoinColumn(name = "INQUIRY_TYPE_ITEM_ID")
    protected InquiryTypeItem inquiryTypeItem;

    @Column(name = "TICKET_NUMBER")
    protected String ticketNumber;

    @Column(name = "PHONE_NUMBER")
    protected String phoneNumber;

    @Column(name = "EMAIL_ADDRESS")
    protected String emailAddress;

    @Column(name = "PASSWORD")
    protected String password;

    @Column(name = "IS_HIDDEN")
    protected boolean hidden;

    @Column(name = "IS_FINISHED")
    protected boolean finished;

    @Column(name = "RATE_SCORE")
    protected Double rateScore;

    @Column(name = "RATE_COMMENT")
    protected String rateComment;

    @CreationTimestamp
    @Column(name = "CREATED_AT")
    protected LocalDateTime createdAt;

    // Eager, so the form service reads the details of an inquiry found outside a transaction.
    @OneToMany(mappedBy = "inquiry", targetEntity = InquiryDetailImpl.class, cascade = CascadeType.ALL,
            orphanRemoval = true, fetch = FetchType.EAGER)
    @OrderBy("id")
    protected List<InquiryDetail> inquiryDetails = new ArrayList<>();

    // The form service compares inquiries with equals; the same row is the same inquiry.
    @Override
    public boolean equals(Object o) {
        // An unsaved inquiry (null id) equals only itself. Testing against the interface lets any
        // Inquiry implementation with the same id compare equal.
        return this == o || (o instanceof Inquiry && id != null && id.equals(((Inquiry) o).getId()));
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so unsaved inquiries share hash 0, and equal ids
        // give equal hashes, as equals requires.
        return Objects.hashCode(id);
    }
}
