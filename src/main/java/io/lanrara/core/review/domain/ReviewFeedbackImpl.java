/*
 * Records a customer's vote on a review as a row with links to the review and the customer plus a
 * helpful flag.
 */
package io.lanrara.core.review.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.profile.core.domain.Customer;
import org.dalnovan.profile.core.domain.CustomerImpl;

@Entity
@Table(name = "T_REVIEW_FEEDBACK")
@Getter
@Setter
public class ReviewFeedbackImpl implements ReviewFeedback {

    @Id
    @GeneratedValue
    protected Long id;

    /**
     * Many feedback rows can point to one review, each carrying its own customer link.
     */
    @ManyToOne(targetEntity = ReviewImpl.class)
    @JoinColumn(name = "REVIEW_ID")
    protected Review review;

    @ManyToOne(targetEntity = CustomerImpl.class)
    @JoinColumn(name = "CUSTOMER_ID")
    protected Customer customer;

    // true: helpful, false: not helpful
    @Column(name = "HELPFUL")
    protected Boolean helpful;
}
