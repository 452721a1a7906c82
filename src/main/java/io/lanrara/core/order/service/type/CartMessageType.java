/*
 * Defines the messages reported after cart operations as typed constants. Each constant pairs a
 * type code with an English friendly text, a Korean description and a message key.
 */
package io.lanrara.core.order.service.type;

import io.lanrara.common.enumeration.EnumType;

public class CartMessageType extends EnumType<CartMessageType> {

    /**
     * Each constant passes the type code, English text, Korean description and message key in that
     * order. The type code matches the constant's field name.
     */
    public static final CartMessageType ADD_CART_SUCCESSFUL = new CartMessageType("ADD_CART_SUCCESSFUL", "Add cart item was successful", "장바구니에 상품이 추가 되었습니다.", "platform.message.add.to.cart.item.was.successful");
    public static final CartMessageType UPDATE_CART_SUCCESSFUL = new CartMessageType("UPDATE_CART_SUCCESSFUL", "Update cart item was successful", "장바구니의 상품이 정상적으로 수정 되었습니다.", "platform.message.update.cart.item.was.successful");
    public static final CartMessageType REMOVE_CART_SUCCESSFUL = new CartMessageType("REMOVE_CART_SUCCESSFUL", "Remove cart item was successful", "장바구니의 상품이 정상적으로 삭제 되었습니다.", "platform.message.remove.cart.item.was.successful");
    public static final CartMessageType REMOVE_NAMED_CART_SUCCESSFUL = new CartMessageType("REMOVE_NAMED_CART_SUCCESSFUL", "Remove named cart item was successful", "상품이 정상적으로 삭제 되었습니다.", "platform.message.remove.named.cart.item.was.successful");
    public static final CartMessageType ADD_OFFER_CODE_SUCCESSFUL = new CartMessageType("ADD_OFFER_CODE_SUCCESSFUL", "Adding offer code was successful", "오퍼코드가 정상적으로 적용되었습니다.", "platform.message.add.offer.code.was.successful");
    public static final CartMessageType MOVE_CART_ITEM_SUCCESSFUL = new CartMessageType("MOVE_CART_ITEM_SUCCESSFUL", "Moving cart item was successful", "장바구니의 상품이 정상적으로 변경되었습니다.", "platform.message.move.cart.item.was.successful");
    public static final CartMessageType REMOVE_OFFER_SUCCESSFUL = new CartMessageType("REMOVE_OFFER_SUCCESSFUL", "Remove offer from cart was successful", "장바구니에 적용된 오퍼가 제거되었습니다.", "platform.message.remove.offer.was.successful");
    public static final CartMessageType ADD_CUSTOMER_OFFER_SUCCESSFUL = new CartMessageType("ADD_CUSTOMER_OFFER_SUCCESSFUL", "Adding customer offer to cart was successful", "쿠폰이 정상적으로 적용되었습니다.", "platform.message.add.customer.offer.was.successful");

    /**
     * The constructor is public, so message types beyond these constants can be created. Every
     * instance passes the same fixed first argument, 100, to EnumType.
     */
    public CartMessageType(String type, String friendlyType, String description, String messageKey) {
        super(100, type, friendlyType, description, messageKey);
    }

}
