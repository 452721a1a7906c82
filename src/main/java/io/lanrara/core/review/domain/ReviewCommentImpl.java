/*
 * Persists a review comment as a row with a generated id and a many-to-one link to its review; no
 * other columns are mapped.
 */
package io.lanrara.core.review.domain;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_REVIEW_COMMENT")
@Getter
@Setter
public class ReviewCommentImpl implements ReviewComment {

    @Id
    @GeneratedValue
    protected Long id;

    @ManyToOne(targetEntity = ReviewImpl.class)
    @JoinColumn(name = "REVIEW_ID")
    protected Review review;
}
