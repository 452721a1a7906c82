/*
 * JPA entity for one row of T_REWARD_TEMPLATE_HISTORY, joining a reward template and a customer by
 * foreign key. It stamps its own creation time when first persisted.
 */
package io.lanrara.crm.rewardtemplate.domain;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrePersist;
import javax.persistence.Table;

import org.dalnovan.profile.core.domain.Customer;
import org.dalnovan.profile.core.domain.CustomerImpl;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_REWARD_TEMPLATE_HISTORY")
@Getter
@Setter
public class RewardTemplateHistoryImpl implements RewardTemplateHistory {

    @Id
    @GeneratedValue
    protected Long id;

    @ManyToOne(targetEntity = RewardTemplateImpl.class)
    @JoinColumn(name = "REWARD_TEMPLATE_ID")
    protected RewardTemplate rewardTemplate;

    @ManyToOne(targetEntity = CustomerImpl.class)
    @JoinColumn(name = "CUSTOMER_ID")
    protected Customer customer;

    @Column(name = "CREATED_AT")
    protected LocalDateTime createdAt;

    /**
     * Runs before the insert. A createdAt already set by the caller is kept; otherwise the local
     * clock at persist time is used. The DAO's period count compares against this value.
     */
    @PrePersist
    protected void onCreate() {
        if (createdAt == null) {
            createdAt = LocalDateTime.now();
        }
    }
}
