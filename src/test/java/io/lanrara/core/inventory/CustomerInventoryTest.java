/*
 * Covers three areas against the shared test context. The first is how the customer extension
 * proxy fills segments and ranks, including its rank cache. The second is inventory alarm
 * persistence with its bulk result update, DTO copy and form error rule. The third is plain DTO
 * and enum behaviour for product inventory, cart messages and order summary amounts.
 */
package io.lanrara.core.inventory;

import static org.junit.jupiter.api.Assertions.*;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.notification.service.type.NotificationType;
import io.lanrara.core.inventory.domain.InventoryAlarm;
import io.lanrara.core.inventory.domain.InventoryAlarmImpl;
import io.lanrara.core.inventory.domain.dto.InventoryAlarmDTO;
import io.lanrara.core.inventory.domain.dto.InventoryAlarmForm;
import io.lanrara.core.inventory.domain.dto.ProductInventoryDTO;
import io.lanrara.core.inventory.domain.dto.RequestInventoryDTO;
import io.lanrara.core.order.service.type.CartMessageType;
import io.lanrara.core.statistic.service.dto.OrderSummaryAmountDTO;
import io.lanrara.crm.rank.domain.CustomerRankImpl;
import io.lanrara.crm.segment.service.dto.CustomerSegmentDTO;
import io.lanrara.crm.segment.service.dto.CustomerSegmentHolder;
import io.lanrara.profile.core.service.extension.CustomerExtensionManager;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.core.catalog.domain.SkuImpl;
import org.dalnovan.profile.core.domain.CustomerImpl;
import org.junit.jupiter.api.Test;

class CustomerInventoryTest extends PlatformTestSupport {

    @Resource(name = "rcmCustomerExtensionManager")
    CustomerExtensionManager customerExtensionManager;

    private CustomerImpl customer(String alias, boolean available) {
        CustomerImpl customer = new CustomerImpl();
        em.persist(customer);
        CustomerRankImpl rank = new CustomerRankImpl();
        rank.setCustomer(customer);
        rank.setAlias(alias);
        rank.setAvailable(available);
        em.persist(rank);
        // The flush puts the rank row in the database before any handler reads it, since persist
        // alone may leave it queued.
        em.flush();
        return customer;
    }

    @Test
    void resolvesSegmentsAndAvailableCachedRank() {
        CustomerImpl vip = customer("VIP", true);
        // Two distinct codes, so the Set keeps both and the customer gets S1 and S2.
        CustomerSegmentHolder.setCustomerSegments(vip, Set.of(new CustomerSegmentDTO("S1"), new CustomerSegmentDTO("S2")));
        assertEquals(ExtensionResultStatusType.HANDLED_CONTINUE,
                customerExtensionManager.getProxy().resolveAdditionalAttributes(null, vip));
        assertEquals(Set.of("S1", "S2"), vip.getCustomerSegments());
        assertEquals(Set.of("VIP"), vip.getCustomerRanks());

        // an unavailable rank adds nothing; the rank is read once and then served from the cache
        CustomerImpl other = customer("GOLD", false);
        customerExtensionManager.getProxy().resolveAdditionalAttributes(null, other);
        // A bulk JPQL update goes straight to the database and bypasses managed entities, so only
        // a fresh read would see GOLD as available.
        em.createQuery("UPDATE CustomerRankImpl r SET r.available = true").executeUpdate();
        customerExtensionManager.getProxy().resolveAdditionalAttributes(null, other);
        // Still empty, because the second call reused the first call's unavailable result.
        assertTrue(other.getCustomerRanks().isEmpty());
        // This id has no holder entry, yet the segments come back empty rather than null.
        assertTrue(other.getCustomerSegments().isEmpty());

        // a customer not yet stored has no rank to read
        CustomerImpl visitor = new CustomerImpl();
        // With a null id the holder answers null without touching its map, and the chain still
        // continues.
        assertEquals(ExtensionResultStatusType.HANDLED_CONTINUE,
                customerExtensionManager.getProxy().resolveAdditionalAttributes(null, visitor));
        assertTrue(visitor.getCustomerRanks().isEmpty());
    }

    @Test
    void alarmPersistsAndRecordsResult() {
        CustomerImpl customer = new CustomerImpl();
        SkuImpl sku = new SkuImpl();
        em.persist(customer);
        em.persist(sku);
        InventoryAlarmImpl alarm = new InventoryAlarmImpl();
        alarm.setSku(sku);
        alarm.setCustomer(customer);
        alarm.setNotificationType(NotificationType.SMS);
        alarm.setTarget("01012345678");
        // The customer and the SKU are persisted first, so the alarm's references have ids.
        em.persist(alarm);
        em.flush();
        assertNotNull(alarm.getId());
        // The native read shows that the notification type is stored as its code string.
        assertEquals("SMS", em.createNativeQuery("SELECT NOTIFICATION_TYPE FROM T_INVENTORY_ALARM WHERE ID = ?1")
                .setParameter(1, alarm.getId()).getSingleResult());
        assertFalse(alarm.isSuccess());

        LocalDateTime sentAt = LocalDateTime.of(2024, 5, 1, 10, 0);
        // The named bulk update sets sentAt and success for the listed ids and reports one row
        // changed.
        assertEquals(1, em.createNamedQuery("BC_INVENTORY_ALARM_RESULT").setParameter("sentAt", sentAt)
                .setParameter("success", true).setParameter("alarmIds", List.of(alarm.getId())).executeUpdate());
        // Clear is required: the bulk update skipped the managed alarm, so find would otherwise
        // return it with success still false.
        em.clear();
        InventoryAlarm sent = em.find(InventoryAlarmImpl.class, alarm.getId());
        assertTrue(sent.isSuccess());

        // The DTO copies the SKU id, the type code, the sent time and the customer from the
        // reloaded alarm.
        InventoryAlarmDTO dto = new InventoryAlarmDTO(sent);
        assertEquals(sku.getId(), dto.getSkuId());
        assertEquals("SMS", dto.getNotificationType());
        assertEquals(sentAt, dto.getSentAt());
        assertEquals(customer.getId(), dto.getCustomer().getId());

        // any status above 203 is an error; a null error is none
        assertFalse(new InventoryAlarmForm().isError());
        assertFalse(new InventoryAlarmForm().withErrorDTO(new ErrorDTO(203, "x")).isError());
        assertTrue(new InventoryAlarmForm().withErrorDTO(new ErrorDTO(204, "x")).isError());
        assertFalse(new InventoryAlarmForm().withErrorDTO(null).isError());
    }

    @Test
    void productInventoryCartMessagesAndSummaryAmounts() {
        // Two SKUs with 3 and 0 units give a total of 3, so the product is not out of stock.
        ProductInventoryDTO inventory = new ProductInventoryDTO(1L)
                .skuInventory(10L, new RequestInventoryDTO(3)).skuInventory(11L, new RequestInventoryDTO(0));
        assertEquals(3, inventory.getTotalQuantity());
        assertFalse(inventory.getOutOfStock());
        assertTrue(new ProductInventoryDTO(2L).skuInventory(20L, new RequestInventoryDTO(0)).getOutOfStock());
        // An update replaces the SKU's figure rather than adding to it: 3 becomes 5, and the total
        // is 5 + 0 = 5.
        inventory.updateSkuInventory(10L, new RequestInventoryDTO(5));
        assertEquals(5, inventory.getSkuInventories().get(10L).getTotalQuantity());
        assertEquals(5, inventory.getTotalQuantity());
        // Dropping SKU 10 to 0 leaves every SKU at 0, so the product is out of stock but not
        // expired.
        inventory.updateSkuInventory(10L, new RequestInventoryDTO(0));
        assertTrue(inventory.getOutOfStock());
        assertFalse(inventory.isExpired());
        // Updating a SKU the product doesn't hold adds nothing and marks the product expired.
        inventory.updateSkuInventory(99L, new RequestInventoryDTO(1));
        assertFalse(inventory.hasSkuInventory(99L));
        assertTrue(inventory.isExpired());

        // getInstance returns the very constant for a known code, with its message key intact, and
        // null for an unknown one.
        assertSame(CartMessageType.REMOVE_OFFER_SUCCESSFUL,
                EnumType.getInstance(CartMessageType.class, "REMOVE_OFFER_SUCCESSFUL"));
        assertEquals("platform.message.add.to.cart.item.was.successful",
                EnumType.getInstance(CartMessageType.class, "ADD_CART_SUCCESSFUL").getMessageKey());
        assertNull(EnumType.getInstance(CartMessageType.class, "UNKNOWN"));

        OrderSummaryAmountDTO empty = new OrderSummaryAmountDTO();
        assertEquals(0, empty.getCount());
        assertEquals(BigDecimal.ZERO, empty.getCheckoutTotal());
        // Null amounts passed in come back as BigDecimal.ZERO, as the tax getter shows.
        OrderSummaryAmountDTO amounts = new OrderSummaryAmountDTO(2, BigDecimal.TEN, null, null, null, null, null, null, null, null);
        assertEquals(2, amounts.getCount());
        assertEquals(BigDecimal.TEN, amounts.getCheckoutTotal());
        assertEquals(BigDecimal.ZERO, amounts.getTotalTax());
    }
}
