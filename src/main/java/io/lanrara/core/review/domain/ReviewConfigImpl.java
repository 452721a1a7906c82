/*
 * Maps a review settings row with a generated id and an update time.
 */
package io.lanrara.core.review.domain;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.UpdateTimestamp;

@Entity
@Table(name = "T_REVIEW_CONFIG")
@Getter
@Setter
public class ReviewConfigImpl implements ReviewConfig {

    @Id
    @GeneratedValue
    protected Long id;

    /**
     * Hibernate fills this from the current time whenever the row is inserted or updated.
     */
    @UpdateTimestamp
    @Column(name = "UPDATED_AT")
    protected LocalDateTime updatedAt;
}
