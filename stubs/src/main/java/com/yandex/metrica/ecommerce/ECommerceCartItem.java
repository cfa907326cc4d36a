// Stand-in for Yandex AppMetrica's e-commerce cart line (see com.yandex.metrica.YandexMetrica).
package com.yandex.metrica.ecommerce;

public final class ECommerceCartItem {

    public final ECommerceProduct product;
    public final ECommercePrice revenue;
    public final double quantity;

    public ECommerceCartItem(ECommerceProduct product, ECommercePrice revenue, double quantity) {
        this.product = product;
        this.revenue = revenue;
        this.quantity = quantity;
    }
}
