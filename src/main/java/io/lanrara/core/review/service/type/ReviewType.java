/*
 * Defines text and photo review kinds as EnumType constants ordered 100 and 200; the constructor
 * adds no state and forwards its five values straight to EnumType.
 */
package io.lanrara.core.review.service.type;

import io.lanrara.common.enumeration.EnumType;

public class ReviewType extends EnumType<ReviewType> {

    public static final ReviewType TEXT = new ReviewType(100, "TEXT", "Text", "텍스트 리뷰", "global.type.review.text");
    public static final ReviewType PHOTO = new ReviewType(200, "PHOTO", "Photo", "포토 리뷰", "global.type.review.photo");

    public ReviewType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
