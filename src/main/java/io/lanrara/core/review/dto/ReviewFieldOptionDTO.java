/*
 * Name and priority pair with Lombok value equality, so two options with equal fields are equal in
 * sets and maps.
 */
package io.lanrara.core.review.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class ReviewFieldOptionDTO implements Serializable {
    protected String name;
    protected Integer priority;
}
