/*
 * Read-only view of an inquiry type item: its id, display name and description.
 */
package io.lanrara.crm.inquiry.domain;

public interface InquiryTypeItem {

    Long getId();

    String getDisplayName();

    String getDescription();
}
