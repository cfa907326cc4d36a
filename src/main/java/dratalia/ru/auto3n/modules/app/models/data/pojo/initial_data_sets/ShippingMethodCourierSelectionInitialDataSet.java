/*
 * Holds the shipping methods and the address for the courier selection step.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo;

public class ShippingMethodCourierSelectionInitialDataSet {

    private ItemSMInfo[] shippingMethods;
    private AddressInfo addressInfo;

    public ShippingMethodCourierSelectionInitialDataSet (ItemSMInfo[] shippingMethods, AddressInfo addressInfo) {

        // The array reference is stored as given, so later changes the caller makes to it show
        // through getShippingMethods.
        this.shippingMethods = shippingMethods;
        this.addressInfo = addressInfo;
    }

    public ItemSMInfo[] getShippingMethods () {

        return shippingMethods;
    }

    public AddressInfo getAddressInfo () {

        return addressInfo;
    }
}
