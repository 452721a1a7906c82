/*
 * Marker interface with no members; implementing it is the whole signal.
 */
package io.lanrara.common.jpa.domain.template;

public interface CatalogAware {
}
