/*
 * Stands for an empty block in the shipping-methods list. It also offers two static helpers that
 * find the settlement for that screen. The first prefers a settlement cached in StateUtil and
 * falls back to the focused user's own settlement or the one from their office. The second reads
 * the settlement from the address of the focused user's service-office delivery point.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods;

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

public class ItemSMEmptyBlock implements ItemShippingMethods {

    @Override
    public ItemShippingMethodsType getItemShippingMethodsType() {
        return ItemShippingMethodsType.EMPTY_BLOCK;
    }

    /**
     * Returns null only when neither the cache nor the focused user gives a settlement. A
     * settlement whose id is not positive shows the default settlement's name instead, so id 0
     * gives the default name.
     */
    public static String getCurrentSettlement() {
        Settlement settlement = StateUtil.cachedForShippingMethodsSettlement;

        if (settlement == null) settlement = UsersManager.getInstance().getFocusedUser().getSettlementOrFromOffice();
        if (settlement != null) {
            return settlement.getId() > 0 ? settlement.getName() : Settlement.getDefault().getName();
        }

        return null;
    }

    /**
     * Returns the default settlement when the office has no delivery point or no address info, and
     * also when the settlement id is 0 or below. It returns null only when the focused user has no
     * service office.
     */
    public static Settlement getSOSettlement() {
        ServiceOffice serviceOffice = UsersManager.getInstance().getFocusedUser().getServiceOffice();

        if (serviceOffice != null) {
            DeliveryPointInfo deliveryPointInfo = serviceOffice.getDeliveryPoint();

            if (deliveryPointInfo != null) {
                AddressInfo addressInfo = deliveryPointInfo.getAddressInfo();

                if (addressInfo != null) {
                    Settlement settlement = addressInfo.getSettlement();

                    return settlement.getId() > 0 ? settlement : Settlement.getDefault();
                }

                return Settlement.getDefault();
            }

            return Settlement.getDefault();
        }

        return null;
    }
}
