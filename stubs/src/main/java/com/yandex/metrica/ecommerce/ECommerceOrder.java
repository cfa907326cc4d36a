// Stand-in for Yandex AppMetrica's e-commerce order (see com.yandex.metrica.YandexMetrica).
package com.yandex.metrica.ecommerce;

import java.util.List;

public final class ECommerceOrder {

    public final String identifier;
    public final List<ECommerceCartItem> cartItems;

    public ECommerceOrder(String identifier, List<ECommerceCartItem> cartItems) {
        this.identifier = identifier;
        this.cartItems = cartItems;
    }
}
