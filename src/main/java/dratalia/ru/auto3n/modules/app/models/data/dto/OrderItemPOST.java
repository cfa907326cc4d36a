/*
 * A postal order that reuses the courier address fields and adds a zip code id. It passes
 * ShippingMethods.POST up through the package-private OrderItemCOURIER constructor, so
 * getShippingMethod reports POST.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import dratalia.ru.auto3n.modules.app.enums.ShippingMethods;

public class OrderItemPOST extends OrderItemCOURIER {

    private final int zipCodeId;

    public OrderItemPOST(String comment, int transportCompanyId, int shipmentMethodId, int[] shopCartItems, String street, String building, String apartment, int zipCodeId) {
        super(ShippingMethods.POST, comment, transportCompanyId, shipmentMethodId, shopCartItems, street, building, apartment);
        this.zipCodeId = zipCodeId;
    }

    public int getZipCodeId() {
        return zipCodeId;
    }
}
