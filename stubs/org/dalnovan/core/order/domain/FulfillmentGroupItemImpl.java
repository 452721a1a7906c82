package org.dalnovan.core.order.domain;

import io.lanrara.core.order.domain.FulfillmentGroupItemDetail;
import io.lanrara.core.order.domain.FulfillmentGroupItemDetailImpl;
import io.lanrara.core.order.service.dto.ProratedPaymentDTO;
import io.lanrara.core.order.service.dto.ProratedPaymentItemDTO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderColumn;
import javax.persistence.Table;

import org.dalnovan.common.money.Money;
import org.dalnovan.common.payment.PaymentType;
import org.dalnovan.core.order.service.type.FulfillmentGroupStatusType;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_FULFILLMENT_GROUP_ITEM")
@Getter
@Setter
public class FulfillmentGroupItemImpl implements FulfillmentGroupItem {

    @Id
    @GeneratedValue
    @Column(name = "FULFILLMENT_GROUP_ITEM_ID")
    protected Long id;

    @ManyToOne(targetEntity = FulfillmentGroupImpl.class)
    @JoinColumn(name = "FULFILLMENT_GROUP_ID")
    protected FulfillmentGroup fulfillmentGroup;

    @ManyToOne(targetEntity = OrderItemImpl.class)
    @JoinColumn(name = "ORDER_ITEM_ID")
    protected OrderItem orderItem;

    @Column(name = "QUANTITY")
    protected int quantity;

    // FulfillmentGroupStatusType key.
    @Column(name = "FULFILLMENT_STATUS")
    protected String status;

    @OneToMany(mappedBy = "fulfillmentGroupItem", targetEntity = FulfillmentGroupItemDetailImpl.class)
    protected List<FulfillmentGroupItemDetail> fulfillmentGroupItemDetails = new ArrayList<>();

    // Amount paid for this item per payment, kept in the order the payments were applied.
    @ElementCollection
    @CollectionTable(name = "T_FULFILLMENT_GROUP_ITEM_PAYMENT", joinColumns = @JoinColumn(name = "FULFILLMENT_GROUP_ITEM_ID"))
    @OrderColumn(name = "PAYMENT_SEQ")
    protected List<ProratedPaymentAmount> proratedPaymentAmounts = new ArrayList<>();

    @Override
    public Integer getQuantity() {
        return quantity;
    }

    public FulfillmentGroupStatusType getStatus() {
        return FulfillmentGroupStatusType.getInstance(FulfillmentGroupStatusType.class, status);
    }

    public void setStatus(FulfillmentGroupStatusType status) {
        this.status = status == null ? null : status.getType();
    }

    // Payments keyed by payment type in stored order (a repeated type adds up); the total is their sum.
    @Override
    public ProratedPaymentDTO getProratedPayment() {
        Map<String, ProratedPaymentItemDTO> payments = new LinkedHashMap<>();
        Money total = new Money();
        for (ProratedPaymentAmount paymentAmount : proratedPaymentAmounts) {
            Money amount = new Money(paymentAmount.getAmount());
            ProratedPaymentItemDTO item = payments.get(paymentAmount.getPaymentType());
            if (item == null) {
                payments.put(paymentAmount.getPaymentType(), new ProratedPaymentItemDTO()
                        .withOrderPaymentId(paymentAmount.getOrderPaymentId())
                        .withPaymentType(PaymentType.getInstance(PaymentType.class, paymentAmount.getPaymentType()))
                        .withAmount(amount));
            } else {
                item.setAmount(item.getAmount().add(amount));
            }
            total = total.add(amount);
        }
        return new ProratedPaymentDTO().withTotalItemAmount(total).withPayments(payments);
    }
}
