/*
 * Holds one shipping option of a transport company as a mutable bean. Only the kind is set by the
 * constructor. Every other field keeps its Java default (0 or null) until a setter fills it. clone
 * builds a fresh instance from the kind and copies each field through its setter, so a field added
 * later also needs a line in clone, or the copy keeps the default.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods;

import dratalia.ru.auto3n.modules.app.enums.ShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;

/**
 * One shipping method of a transport company: its kind, id, names, delivery estimate and total
 * price. The kind is fixed at construction.
 */
public class ShippingMethod implements Cloneable {
    /**
     * Final and without a setter, so clone can only carry it over through the constructor.
     */
    private final ShippingMethods shippingMethod;
    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private String name;
    private String description;
    /**
     * May be null. It is then left null on the copy as well, because the constructor sets nothing
     * here.
     */
    private Delivery delivery;
    /**
     * An int with no unit conversion here. A method never given a price reports 0.
     */
    private int totalPrice;
    private int transportCompanyId;
    private String transportCompanyName;
    private String transportCompanyCode;

    public ShippingMethod(ShippingMethods shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public ShippingMethods getShippingMethod() {
        return shippingMethod;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTransportCompanyId() {
        return transportCompanyId;
    }

    public void setTransportCompanyId(int transportCompanyId) {
        this.transportCompanyId = transportCompanyId;
    }

    public String getTransportCompanyName() {
        return transportCompanyName;
    }

    public void setTransportCompanyName(String transportCompanyName) {
        this.transportCompanyName = transportCompanyName;
    }

    public String getTransportCompanyCode() {
        return transportCompanyCode;
    }

    public void setTransportCompanyCode(String transportCompanyCode) {
        this.transportCompanyCode = transportCompanyCode;
    }

    /**
     * The copy gets its own delivery when one is set; the other fields are values or immutable.
     */
    @Override
    public ShippingMethod clone() throws CloneNotSupportedException {
        super.clone();
        // The copy has to start from the constructor, since the kind cannot be set afterwards.
        ShippingMethod clone = new ShippingMethod(shippingMethod);
        clone.setId(id);
        clone.setName(name);
        clone.setDescription(description);
        // The null check keeps clone working for methods without a delivery estimate. Otherwise
        // delivery.clone() would throw a NullPointerException.
        if (delivery != null) clone.setDelivery(delivery.clone());
        clone.setTotalPrice(totalPrice);
        clone.setTransportCompanyId(transportCompanyId);
        clone.setTransportCompanyName(transportCompanyName);
        // Strings are passed by reference, which is enough because Java strings cannot be changed.
        clone.setTransportCompanyCode(transportCompanyCode);
        return clone;
    }
}
