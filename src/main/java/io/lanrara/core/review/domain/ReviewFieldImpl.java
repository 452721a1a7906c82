/*
 * Maps a review field row that holds only a generated id; ReviewFieldValueImpl rows point to it.
 */
package io.lanrara.core.review.domain;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_REVIEW_FIELD")
@Getter
@Setter
public class ReviewFieldImpl implements ReviewField {

    @Id
    @GeneratedValue
    protected Long id;
}
