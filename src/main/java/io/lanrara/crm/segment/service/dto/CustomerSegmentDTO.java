/*
 * Wraps one segment code as a serializable value; equality by code lets a Set hold each code only
 * once.
 */
package io.lanrara.crm.segment.service.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@AllArgsConstructor
@EqualsAndHashCode
public class CustomerSegmentDTO implements Serializable {
    private final String code;
}
