/*
 * An order delivered to an address: it adds a street, building and apartment, fixed at
 * construction, and an AddressInfo that can be set later. The public constructor always uses
 * COURIER. The package-private one lets OrderItemPOST pass its own shipping method while reusing
 * the address fields.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import dratalia.ru.auto3n.modules.app.enums.ShippingMethods;
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo;

public class OrderItemCOURIER extends OrderItem {

    private final String street;

    private final String building;

    private final String apartment;

    /**
     * Neither constructor sets it, so it stays null until setAddressInfo is called.
     */
    private AddressInfo addressInfo;

    /**
     * Passes all arguments to the package-private constructor, with ShippingMethods.COURIER in
     * front.
     */
    public OrderItemCOURIER(String comment,
                            int transportCompanyId,
                            int shipmentMethodId,
                            int[] shopCartItems,
                            String street,
                            String building,
                            String apartment) {
        this(ShippingMethods.COURIER, comment, transportCompanyId, shipmentMethodId,
                shopCartItems, street, building, apartment);
    }

    /**
     * Package-private, so only classes in this package, such as OrderItemPOST, can pick a shipping
     * method other than COURIER.
     */
    OrderItemCOURIER(ShippingMethods shippingMethod,
                     String comment,
                     int transportCompanyId,
                     int shipmentMethodId,
                     int[] shopCartItems,
                     String street,
                     String building,
                     String apartment) {
        super(shippingMethod, comment, transportCompanyId, shipmentMethodId, shopCartItems);
        this.street = street;
        this.building = building;
        this.apartment = apartment;
    }

    public String getStreet() {
        return street;
    }

    public String getBuilding() {
        return building;
    }

    public String getApartment() {
        return apartment;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
