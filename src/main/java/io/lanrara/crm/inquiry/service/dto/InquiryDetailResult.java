/*
 * Holds one inquiry detail's id, content and time, all set once through the constructor.
 */
package io.lanrara.crm.inquiry.service.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class InquiryDetailResult {
    protected Long id;
    protected String content;
    protected String time;
}
