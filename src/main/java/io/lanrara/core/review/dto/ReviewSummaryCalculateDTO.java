/*
 * Result holder built through the all-args constructor, taking count first and then the rate score
 * sum.
 */
package io.lanrara.core.review.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Count and rate score sum of a summary's reviews; the sum is null when there are none.
 */
@Getter
@AllArgsConstructor
public class ReviewSummaryCalculateDTO implements Serializable {
    protected Integer count;
    protected Long rateScoreSum;
}
