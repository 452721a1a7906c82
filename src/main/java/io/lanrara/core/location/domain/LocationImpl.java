/*
 * JPA entity for locations in T_LOCATION, with a provider-generated id. The embedded Address's
 * columns are stored in the same row, and Lombok supplies the accessors that satisfy Location.
 */
package io.lanrara.core.location.domain;

import io.lanrara.common.jpa.domain.embedded.Address;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_LOCATION")
@Getter
@Setter
public class LocationImpl implements Location {

    @Id
    @GeneratedValue
    protected Long id;

    @Column(name = "NAME")
    protected String name;

    @Column(name = "PHONE_NUMBER")
    protected String phoneNumber;

    @Embedded
    protected Address address;
}
