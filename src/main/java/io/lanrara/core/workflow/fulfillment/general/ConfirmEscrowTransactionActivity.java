/*
 * In the fulfill processor (priority 3700), confirms escrow with the external gateway for each
 * payment of the fulfillment group's order. A payment qualifies when it is active, uses an
 * external gateway, is escrow, and lacks an ESCROW confirmation. For each qualifying payment it
 * creates an ESCROW PaymentTransactionConfirm that starts unsuccessful. When the seed has a
 * reference number, that number is sent as the invoice through the gateway's confirmation service,
 * and the result and raw response are recorded. The record is saved either way. For a replaced
 * order, the payments come from its parent order.
 */
package io.lanrara.core.workflow.fulfillment.general;

import io.lanrara.common.address.domain.dto.AddressDTO;
import io.lanrara.common.workflow.RegisterActivity;
import io.lanrara.core.location.domain.Location;
import io.lanrara.core.order.domain.ReplacedOrder;
import io.lanrara.core.payment.domain.PaymentTransactionConfirm;
import io.lanrara.core.workflow.fulfillment.BaseFulfillmentActivity;
import io.lanrara.core.workflow.fulfillment.FulfillmentSeed;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.address.domain.Address;
import org.dalnovan.common.payment.PaymentTransactionConfirmType;
import org.dalnovan.common.payment.dto.PaymentRequestDTO;
import org.dalnovan.common.payment.dto.PaymentResponseDTO;
import org.dalnovan.common.payment.service.PaymentGatewayConfigurationService;
import org.dalnovan.common.payment.service.PaymentGatewayConfigurationServiceProvider;
import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.core.order.domain.FulfillmentGroup;
import org.dalnovan.core.order.domain.Order;
import org.dalnovan.core.payment.domain.OrderPayment;
import org.dalnovan.core.payment.service.OrderPaymentService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

@RegisterActivity(value = "confirmEscrowTransactionActivity",
        activities = {
                @RegisterActivity.Activity(processor = "fulfillmentFulfill", priority = 3700),
        }
)
public class ConfirmEscrowTransactionActivity extends BaseFulfillmentActivity {

    // Optional injection, so the field can be null when no provider bean exists. It is used only
    // when a payment qualifies and an invoice is present.
    @Autowired(required = false)
    @Qualifier("blPaymentGatewayConfigurationServiceProvider")
    protected PaymentGatewayConfigurationServiceProvider paymentConfigurationServiceProvider;

    @Resource(name = "blOrderPaymentService")
    protected OrderPaymentService orderPaymentService;

    @Override
    public ProcessContext<FulfillmentSeed> execute(ProcessContext<FulfillmentSeed> context) throws Exception {
        FulfillmentGroup fulfillmentGroup = context.getSeedData().getFulfillmentGroup();
        // The seed's reference number serves as the invoice. Null or blank skips the gateway call
        // for every payment.
        String invoice = context.getSeedData().getReferenceNumber();

        List<OrderPayment> orderPayments = getOrderPayments(fulfillmentGroup.getOrder());

        // emptyIfNull makes a null payment list behave as empty, so nothing is confirmed or saved.
        for (OrderPayment orderPayment : CollectionUtils.emptyIfNull(orderPayments)) {
            if (isValidTarget(orderPayment)) {
                PaymentTransactionConfirm transactionConfirm = initPaymentTransactionConfirm(orderPayment);
                if (StringUtils.isNotBlank(invoice)) {
                    PaymentGatewayConfigurationService cfg = paymentConfigurationServiceProvider.getGatewayConfigurationService(orderPayment.getGatewayType());
                    // There is no catch here. An exception from the gateway leaves execute, so
                    // later payments in the loop are not processed.
                    PaymentResponseDTO responseDTO = cfg.getTransactionConfirmationService().confirmEscrowTransaction(getEscrowRequestDTO(fulfillmentGroup, orderPayment, invoice));
                    transactionConfirm.setSuccess(responseDTO.isSuccessful());
                    transactionConfirm.setRawResponse(responseDTO.getRawResponse());
                } else {
                    // Without an invoice, the record keeps success false and gets this message as
                    // its raw response.
                    transactionConfirm.setRawResponse("ReferenceNumber(Invoice) is not founded");
                }

                // One confirmation record is saved per qualifying payment on each run, whether the
                // gateway reported success or not.
                orderPaymentService.save(transactionConfirm);
            }
        }
        return context;
    }

    // All four conditions must hold. The last one skips payments that already report an ESCROW
    // confirmation.
    private boolean isValidTarget(OrderPayment orderPayment) {
        return orderPayment.isActive()
                && orderPayment.getGatewayType().isExternalPaymentGateway()
                && orderPayment.isEscrow()
                && !orderPayment.isTransactionConfirmed(PaymentTransactionConfirmType.ESCROW);
    }

    // Only one level is followed. A ReplacedOrder reads its parent's payments, and the parent is
    // not checked again.
    private List<OrderPayment> getOrderPayments(Order order) {
        if (order instanceof ReplacedOrder) {
            order = ((ReplacedOrder) order).getParentOrder();
        }
        return order.getPayments();
    }

    private PaymentTransactionConfirm initPaymentTransactionConfirm(OrderPayment orderPayment) {
        PaymentTransactionConfirm transactionConfirm = orderPaymentService.createTransactionConfirm();
        transactionConfirm.setOrderPayment(orderPayment);
        transactionConfirm.setType(PaymentTransactionConfirmType.ESCROW);
        transactionConfirm.setSuccess(false);
        return transactionConfirm;
    }

    // The payment's own reference number and config alias go to the gateway alongside the invoice.
    // Ship-to is the group's delivery address, and send-to is the group's location.
    private PaymentRequestDTO getEscrowRequestDTO(FulfillmentGroup fulfillmentGroup, OrderPayment orderPayment, String invoice) {
        PaymentRequestDTO requestDTO = new PaymentRequestDTO();
        requestDTO.withReferenceNumber(orderPayment.getReferenceNumber());
        requestDTO.withInvoice(invoice);
        requestDTO.setPaymentType(orderPayment.getType());
        requestDTO.setShipTo(getShipToAddressDTO(fulfillmentGroup));
        requestDTO.setSendTo(getSendToAddressDTO(fulfillmentGroup.getLocation()));
        requestDTO.setPaymentConfigAlias(orderPayment.getPaymentConfigAlias());
        return requestDTO;
    }

    // Precondition: the group has an address, and that address has a primary phone. Both are
    // dereferenced directly.
    private AddressDTO getShipToAddressDTO(FulfillmentGroup fulfillmentGroup) {
        Address address = fulfillmentGroup.getAddress();
        return new AddressDTO()
                .withFullName(address.getFullName())
                .withAddressLine1(address.getAddressLine1())
                .withAddressLine2(address.getAddressLine2())
                .withPostalCode(address.getPostalCode())
                .withPhonePrimary(address.getPhonePrimary().getPhoneNumber());
    }

    // A missing location address yields empty address lines and postal code, and a null name or
    // phone becomes an empty string. The location itself must be non-null.
    private AddressDTO getSendToAddressDTO(Location location) {
        io.lanrara.common.jpa.domain.embedded.Address address = location.getAddress();
        return new AddressDTO()
                .withFullName(StringUtils.defaultString(location.getName()))
                .withAddressLine1(address != null ? address.getAddress1() : "")
                .withAddressLine2(address != null ? address.getAddress2() : "")
                .withPostalCode(address != null ? address.getPostalCode() : "")
                .withPhonePrimary(StringUtils.defaultString(location.getPhoneNumber()));
    }
}
