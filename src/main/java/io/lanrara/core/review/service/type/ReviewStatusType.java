/*
 * Defines three review states as constants of an EnumType subclass, ordered 100, 200 and 300. Each
 * has a type key, a display name, a description and a message key, and the constructor passes all
 * five values to EnumType unchanged.
 */
package io.lanrara.core.review.service.type;

import io.lanrara.common.enumeration.EnumType;

public class ReviewStatusType extends EnumType<ReviewStatusType> {

    public static final ReviewStatusType REQUESTED = new ReviewStatusType(100, "REQUESTED", "Requested", "승인 대기", "global.type.review.status.requested");
    public static final ReviewStatusType APPROVED = new ReviewStatusType(200, "APPROVED", "Approved", "승인", "global.type.review.status.approved");
    public static final ReviewStatusType REJECTED = new ReviewStatusType(300, "REJECTED", "Rejected", "반려", "global.type.review.status.rejected");

    public ReviewStatusType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
