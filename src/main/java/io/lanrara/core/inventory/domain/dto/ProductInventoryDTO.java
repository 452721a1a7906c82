/*
 * Collects per-sku inventory for one product into a running total, alongside a timestamp used to
 * judge whether the cached entry is stale. The total changes only through skuInventory, which
 * updateSkuInventory calls for skus already present. A sku that was never added marks the whole
 * entry expired instead.
 */
package io.lanrara.core.inventory.domain.dto;

import io.lanrara.common.util.LocalDateTimeUtil;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

public class ProductInventoryDTO implements Serializable {

    private static final int UNLIMITED_QUANTITY = 1000000;

    protected Long productId;

    /**
     * Running sum of the quantities of the map's entries, kept in step by skuInventory.
     */
    protected int totalQuantity = 0;

    protected Boolean outOfStock = false;

    protected LocalDateTime cachedAt;

    protected Map<Long, RequestInventoryDTO> skuInventories = new HashMap<>();

    public ProductInventoryDTO(Long productId) {
        this.productId = productId;
        this.cachedAt = LocalDateTime.now();
    }

    /**
     * Adds the sku's quantity to totalQuantity. Putting the same skuId again replaces the map
     * entry, and its quantity in the total.
     */
    public ProductInventoryDTO skuInventory(Long skuId, RequestInventoryDTO inventoryDTO) {
        if (this.skuInventories == null) {
            skuInventories = new HashMap<>();
        }

        RequestInventoryDTO replaced = this.skuInventories.put(skuId, inventoryDTO);
        // Adds the new quantity and subtracts any replaced one; e.g. total 10 with sku 5 at 3,
        // then putting sku 5 at 7 gives 10 + 7 - 3 = 14. Each entry's getTotalQuantity must be
        // non-null.
        totalQuantity = totalQuantity + inventoryDTO.getTotalQuantity().intValue()
                - (replaced == null ? 0 : replaced.getTotalQuantity().intValue());

        return this;
    }

    public int getTotalQuantity() {
        return this.totalQuantity;
    }

    public Boolean getOutOfStock() {
        // Derived from the total, not from the outOfStock field; only a total of exactly zero
        // counts as out of stock.
        return getTotalQuantity() == 0;
    }

    public boolean hasSkuInventory(Long skuId) {
        return this.skuInventories.containsKey(skuId);
    }

    /**
     * An unknown skuId is not inserted; the whole entry is marked stale instead.
     */
    public ProductInventoryDTO updateSkuInventory(Long skuId, RequestInventoryDTO inventoryDTO) {
        // Only known skus are replaced; otherwise nothing is inserted and isExpired is steered
        // through setExpired.
        if (hasSkuInventory(skuId)) {
            skuInventory(skuId, inventoryDTO);
        } else {
            setExpired();
        }
        return this;
    }

    public boolean isExpired() {
        return LocalDateTimeUtil.hasElapsed(cachedAt, 20);
    }

    public void setExpired() {
        // Backdates cachedAt by one hour instead of setting a flag, so staleness is still read
        // only through isExpired's elapsed-time check.
        this.cachedAt = LocalDateTime.now().minusHours(1);
    }

    /**
     * @return the productId
     */
    public Long getProductId() {
        return productId;
    }

    /**
     * @return the cachedAt
     */
    public LocalDateTime getCachedAt() {
        return cachedAt;
    }

    /**
     * @return the skuInventories
     */
    public Map<Long, RequestInventoryDTO> getSkuInventories() {
        // Returns the map itself; entries put through it directly are not added to totalQuantity.
        return skuInventories;
    }

}
