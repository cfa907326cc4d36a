// Stand-in for Yandex AppMetrica's e-commerce amount (see com.yandex.metrica.YandexMetrica).
package com.yandex.metrica.ecommerce;

public final class ECommerceAmount {

    public final double amount;
    public final String unit;

    public ECommerceAmount(double amount, String unit) {
        this.amount = amount;
        this.unit = unit;
    }
}
