/*
 * Marker contract for a review field definition.
 */
package io.lanrara.core.review.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;

public interface ReviewField extends EssentialEntity {
}
