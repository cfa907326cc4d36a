/*
 * Picks one shipping method from a transport company and merges it with delivery-point details
 * into a new ItemSMInfo. It returns null when the company's method set is null, or when no method
 * is chosen. The method's own fields and transport company code are copied first, then the point's
 * address, working hours, id and settlement id.
 */
package dratalia.ru.auto3n.modules.app.models.mappers;

import java.util.Objects;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.ShippingMethod;
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.TransportCompany;

public class FromTransportCompanyToItemSMInfoMapper implements MapperArgs<TransportCompany, ItemSMInfo, DeliveryPointInfo> {
    @Override
    public ItemSMInfo map(TransportCompany dataFrom, DeliveryPointInfo dataArgs) {
        // A company whose method set is null yields a null result.
        if (dataFrom.getShippingMethods() != null) {

            ShippingMethod shippingMethodFound = null;
            // A lone method is taken without checking its name or company id.
            if (dataFrom.getShippingMethods().size() == 1) shippingMethodFound = dataFrom.getShippingMethods().iterator().next();
            else for (ShippingMethod shippingMethod : dataFrom.getShippingMethods()){

                // A method whose name matches wins; otherwise the first method whose company id
                // matches is taken, which one depending on the set's iteration order.
                if (Objects.equals(shippingMethod.getName(), dataArgs.getDeliveryMethodName())) {
                    shippingMethodFound = shippingMethod;
                    break;
                }
                // Example: with A (company id 3) iterated before B (named X), and arguments of
                // name X and id 3, A is held until B replaces it and ends the loop.
                if (shippingMethodFound == null && shippingMethod.getTransportCompanyId() == dataArgs.getTransportCompanyId())
                    shippingMethodFound = shippingMethod;
            }
            // An empty set, or a set where nothing matches by name or id, leaves this null and the
            // method returns null.
            if (shippingMethodFound != null) {
                ItemSMInfo itemSMInfo = new ItemSMInfo(shippingMethodFound.getShippingMethod());
                itemSMInfo.setId(shippingMethodFound.getId());
                itemSMInfo.setName(shippingMethodFound.getName());
                itemSMInfo.setDescription(shippingMethodFound.getDescription());
                itemSMInfo.setDelivery(shippingMethodFound.getDelivery());
                itemSMInfo.setTransportCompanyId(shippingMethodFound.getTransportCompanyId());
                itemSMInfo.setTransportCompanyName(shippingMethodFound.getTransportCompanyName());
                itemSMInfo.setTotalPrice(shippingMethodFound.getTotalPrice());
                itemSMInfo.setTransportCompanyCode(shippingMethodFound.getTransportCompanyCode());
                itemSMInfo.setAddressInfo(dataArgs.getAddressInfo());
                itemSMInfo.setAddress(dataArgs.buildAddress());
                // The point's working hours are stored in the item's comment field.
                itemSMInfo.setComment(dataArgs.getWorkingHours());
                itemSMInfo.setDeliveryPointId(dataArgs.getId());
                // The settlement id is set only when both the address info and its settlement are
                // present; otherwise it is left unset.
                if (dataArgs.getAddressInfo() != null && dataArgs.getAddressInfo().getSettlement() != null) {
                    itemSMInfo.setDeliveryPointSettlementId(dataArgs.getAddressInfo().getSettlement().getId());
                }
                return itemSMInfo;
            }
        }
        return null;
    }
}
