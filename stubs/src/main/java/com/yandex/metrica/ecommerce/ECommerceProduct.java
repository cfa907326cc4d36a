// Stand-in for Yandex AppMetrica's e-commerce product (see com.yandex.metrica.YandexMetrica).
package com.yandex.metrica.ecommerce;

public final class ECommerceProduct {

    public final String sku;
    private ECommercePrice actualPrice;
    private String name;

    public ECommerceProduct(String sku) {
        this.sku = sku;
    }

    public ECommercePrice getActualPrice() {
        return actualPrice;
    }

    public ECommerceProduct setActualPrice(ECommercePrice actualPrice) {
        this.actualPrice = actualPrice;
        return this;
    }

    public String getName() {
        return name;
    }

    public ECommerceProduct setName(String name) {
        this.name = name;
        return this;
    }
}
