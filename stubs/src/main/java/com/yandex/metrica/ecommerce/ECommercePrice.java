// Stand-in for Yandex AppMetrica's e-commerce price (see com.yandex.metrica.YandexMetrica).
package com.yandex.metrica.ecommerce;

public final class ECommercePrice {

    public final ECommerceAmount fiat;

    public ECommercePrice(ECommerceAmount fiat) {
        this.fiat = fiat;
    }
}
