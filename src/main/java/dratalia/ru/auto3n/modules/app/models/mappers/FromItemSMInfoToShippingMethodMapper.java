/*
 * Copies each listed field of a shipping-method view item onto a new ShippingMethod. The
 * constructor takes the item's getShippingMethod value, and setters fill in the remaining fields.
 */
package dratalia.ru.auto3n.modules.app.models.mappers;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.ShippingMethod;

public class FromItemSMInfoToShippingMethodMapper implements Mapper<ItemSMInfo, ShippingMethod> {
    @Override
    public ShippingMethod map(ItemSMInfo data) {
        ShippingMethod shippingMethod = new ShippingMethod(data.getShippingMethod());
        shippingMethod.setDelivery(data.getDelivery());
        shippingMethod.setDescription(data.getDescription());
        shippingMethod.setId(data.getId());
        shippingMethod.setName(data.getName());
        shippingMethod.setTotalPrice(data.getTotalPrice());
        shippingMethod.setTransportCompanyId(data.getTransportCompanyId());
        shippingMethod.setTransportCompanyName(data.getTransportCompanyName());
        return shippingMethod;
    }
}
