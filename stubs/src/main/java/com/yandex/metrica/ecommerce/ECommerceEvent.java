// Stand-in for Yandex AppMetrica's e-commerce events (see com.yandex.metrica.YandexMetrica).
package com.yandex.metrica.ecommerce;

public final class ECommerceEvent {

    public final String type;
    public final Object payload;

    private ECommerceEvent(String type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public static ECommerceEvent addCartItemEvent(ECommerceCartItem item) {
        return new ECommerceEvent("add_cart_item", item);
    }

    public static ECommerceEvent removeCartItemEvent(ECommerceCartItem item) {
        return new ECommerceEvent("remove_cart_item", item);
    }

    public static ECommerceEvent purchaseEvent(ECommerceOrder order) {
        return new ECommerceEvent("purchase", order);
    }
}
