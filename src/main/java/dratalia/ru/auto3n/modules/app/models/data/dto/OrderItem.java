/*
 * Abstract base for an order request. The shipping method, comment, transport company id, shipment
 * method id and the int array of shop cart items are fixed at construction. Phone, contact person,
 * bonus to spend, the agreement flag and the settlement are set afterwards. The constructor is
 * package-private, so only subclasses in this package, such as OrderItemCOURIER, can build one.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import dratalia.ru.auto3n.modules.app.enums.ShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;

@SuppressWarnings("unused")
public abstract class OrderItem {

    private final ShippingMethods shippingMethod;
    private final String comment;
    private final int transportCompanyId;
    private final int shipmentMethodId;
    /**
     * The array is stored and returned by reference, so any change made through the caller's array
     * or through the getter shows up in this order.
     */
    private final int[] shopCartItems;
    private String phone;
    private String contactPerson;
    private int bonusToSpend;
    private boolean isAgreement;
    private Settlement settlement;

    /**
     * Package-private, so each subclass in this package chooses the shipping method it passes up.
     */
    OrderItem(ShippingMethods shippingMethod, String comment, int transportCompanyId, int shipmentMethodId, int[] shopCartItems) {
        this.shippingMethod = shippingMethod;
        this.comment = comment;
        this.transportCompanyId = transportCompanyId;
        this.shipmentMethodId = shipmentMethodId;
        this.shopCartItems = shopCartItems;
    }

    public ShippingMethods getShippingMethod() {
        return shippingMethod;
    }

    public String getComment() {
        return comment;
    }

    public int getTransportCompanyId() {
        return transportCompanyId;
    }

    public int getShipmentMethodId() {
        return shipmentMethodId;
    }

    public int[] getShopCartItems() {
        return shopCartItems;
    }

    public int getSettlementId() {
        // Returns -1 when no settlement has been set, and otherwise the settlement's own id.
        return settlement != null ? settlement.getId() : -1;
    }

    public void setSettlement(Settlement settlement) {
        this.settlement = settlement;
    }

    public Settlement getSettlement() {
        return settlement;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getBonusToSpend() {
        return bonusToSpend;
    }

    public void setBonusToSpend(int bonusToSpend) {
        this.bonusToSpend = bonusToSpend;
    }

    public void setAgreement(boolean agreement) {
        isAgreement = agreement;
    }

    public boolean isAgreement() {
        return isAgreement;
    }
}
