/*
 * Holds an inquiry type item's id, display name and description, all set through the constructor.
 */
package io.lanrara.crm.inquiry.service.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class InquiryTypeItemDTO {
    protected Long id;
    protected String displayName;
    protected String description;
}
