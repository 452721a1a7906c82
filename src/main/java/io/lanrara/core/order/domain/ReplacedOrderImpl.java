/*
 * Stores a replaced order as an OrderImpl subtype that links back to its parent order, keeps its
 * replaced status as a key string and flags whether it is the newest version.
 * OrderManagementServiceImpl finds sibling versions through parentOrder and rewrites latestVersion
 * on all of them.
 */
package io.lanrara.core.order.domain;

import io.lanrara.core.order.service.type.ReplacedStatusType;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.core.order.domain.Order;
import org.dalnovan.core.order.domain.OrderImpl;

@Entity
@Table(name = "T_REPLACED_ORDER")
@Getter
@Setter
public class ReplacedOrderImpl extends OrderImpl implements ReplacedOrder {

    @ManyToOne(targetEntity = OrderImpl.class)
    @JoinColumn(name = "PARENT_ORDER_ID")
    protected Order parentOrder;

    @Column(name = "REPLACED_STATUS_TYPE")
    protected String replacedStatusType;

    /**
     * refineLatestVersionedOrder sets this true on one version of a parent and false on every
     * other version of that parent.
     */
    @Column(name = "LATEST_VERSION")
    protected boolean latestVersion;

    public ReplacedStatusType getReplacedStatusType() {
        return ReplacedStatusType.getInstance(ReplacedStatusType.class, replacedStatusType);
    }

    @Override
    public void setReplacedStatusType(ReplacedStatusType replacedStatusType) {
        // Stores only the key string, or null when no status is given.
        this.replacedStatusType = replacedStatusType == null ? null : replacedStatusType.getType();
    }
}
