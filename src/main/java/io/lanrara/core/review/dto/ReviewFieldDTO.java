/*
 * Describes one review form field with its selectable options and turns a stored rate score into
 * display text. Options are deduplicated and ordered by descending priority lazily, on the first
 * read after a change, and getDisplayValue looks scores up in a priority-keyed map rebuilt from
 * that ordered list. Equality and hash code use only id.
 */
package io.lanrara.core.review.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;

@Getter
@EqualsAndHashCode(of = { "id" })
@ToString
public class ReviewFieldDTO implements Serializable {
    protected Long id;
    protected Integer priority;
    protected String alias;
    protected String name;
    protected String description;
    protected Boolean required;
    protected Boolean simpleRate;
    protected Boolean subjective;

    protected Integer simpleRateCount;
    protected List<ReviewFieldOptionDTO> reviewFieldOptions = new ArrayList<>();
    protected Map<Integer, ReviewFieldOptionDTO> reviewFieldOptionMap = new HashMap<>();

    // Null-safe: a null flag reads as false, as in isSubjective and isRequired.
    public boolean isSimpleRate() {
        return BooleanUtils.toBoolean(getSimpleRate());
    }

    public boolean isSubjective() {
        return BooleanUtils.toBoolean(getSubjective());
    }

    public ReviewFieldDTO withSimpleRateCount(Integer simpleRateCount) {
        this.simpleRateCount = simpleRateCount;
        return this;
    }

    public List<ReviewFieldOptionDTO> getReviewFieldOptions() {
        if (!optionSorted) {
            sortFieldOptions();
        }
        return reviewFieldOptions;
    }

    public ReviewFieldDTO appendReviewFieldOption(ReviewFieldOptionDTO reviewFieldOption) {
        // Starts a new list when none is held yet.
        if (CollectionUtils.isEmpty(reviewFieldOptions)) {
            reviewFieldOptions = new ArrayList<>();
        }
        reviewFieldOptions.add(reviewFieldOption);
        // Clearing the flag makes the next read deduplicate and re-sort, which places the new
        // option by priority.
        optionSorted = false;
        return this;
    }

    @Getter(AccessLevel.NONE)
    private boolean optionSorted = false;

    // With zero or one option nothing changes and optionSorted stays false, so the check repeats
    // on each read.
    private void sortFieldOptions() {
        // 중복을 제외 한 후 정렬 처리 한다.
        if (CollectionUtils.isNotEmpty(reviewFieldOptions) && reviewFieldOptions.size() > 1) {
            // Duplicates are judged by ReviewFieldOptionDTO's own equals and hashCode.
            Set<ReviewFieldOptionDTO> optionSet = new HashSet<>(reviewFieldOptions);
            reviewFieldOptions = new ArrayList<>(optionSet);
            // Highest priority first: priorities 1, 3, 2 come out as 3, 2, 1.
            Collections.sort(reviewFieldOptions, (o1, o2)
                    -> Integer.compare(o2.getPriority(), o1.getPriority()));
            optionSorted = true; // 정렬 처리는 한번만
        }
    }

    public Map<Integer, ReviewFieldOptionDTO> getReviewFieldOptionMap() {
        // Rebuilt on every call from the sorted list; if two options share a priority, the one
        // later in the list wins.
        reviewFieldOptionMap = getReviewFieldOptions().stream()
                .collect(Collectors.toMap(ReviewFieldOptionDTO::getPriority, option -> option, (a, b) -> b));
        return reviewFieldOptionMap;
    }

    public boolean isRequired() {
        return BooleanUtils.toBoolean(getRequired());
    }

    // A simple-rate score is its own text, e.g. 4 gives "4". Otherwise the score is matched to
    // option priorities, so with options 3 = Good and 1 = Bad, a score of 3 gives Good and 2 gives
    // null.
    public String getDisplayValue(Integer rateScore) {
        if (isSimpleRate()) {
            return String.valueOf(rateScore);
        }
        ReviewFieldOptionDTO reviewFieldOption = getReviewFieldOptionMap().get(rateScore);
        return reviewFieldOption != null ? reviewFieldOption.getName() : null;
    }

    @Builder
    public ReviewFieldDTO(Long id, int priority, String alias, String name, String description,
                          Boolean required, Boolean simpleRate, Boolean subjective,
                          List<ReviewFieldOptionDTO> reviewFieldOptions) {
        this.id = id;
        this.priority = priority;
        this.alias = alias;
        this.name = name;
        this.description = description;
        this.required = required;
        this.simpleRate = simpleRate;
        this.subjective = subjective;
        // A null list becomes empty; simpleRateCount stays null until withSimpleRateCount is
        // called.
        this.reviewFieldOptions = reviewFieldOptions != null ? reviewFieldOptions : new ArrayList<>();
    }
}
