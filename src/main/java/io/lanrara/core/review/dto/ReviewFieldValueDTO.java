/*
 * Carries one answered review field: its score or free-text subjective answer, plus a display
 * string. The builder constructor sets every field, while withDisplayValue fills displayValue
 * later on the same instance and returns it for chaining.
 */
package io.lanrara.core.review.dto;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
public class ReviewFieldValueDTO implements Serializable {
    protected Long id;
    protected Integer priority;
    protected String fieldName;
    protected Integer rateScore;
    protected String subjective;

    protected String displayValue;

    public ReviewFieldValueDTO withDisplayValue(String displayValue) {
        this.displayValue = displayValue;
        return this;
    }

    @Builder
    public ReviewFieldValueDTO(final Long id, final Integer priority, final String fieldName, final Integer rateScore,
                               final String subjective, final String displayValue) {
        this.id = id;
        this.priority = priority;
        this.fieldName = fieldName;
        this.rateScore = rateScore;
        this.subjective = subjective;
        this.displayValue = displayValue;
    }
}
