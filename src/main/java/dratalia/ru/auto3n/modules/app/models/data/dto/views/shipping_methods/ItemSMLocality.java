/*
 * Builds the locality label for the shipping-methods list. It uses the settlement cached for this
 * screen in StateUtil, falls back to the focused user's settlement or the one from their office,
 * and adds the region name when that adds anything.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods;

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;

public class ItemSMLocality implements ItemShippingMethods {

    public String getCity(){
        Settlement settlement = StateUtil.cachedForShippingMethodsSettlement;
        if (settlement == null) {
            settlement = UsersManager.getInstance().getFocusedUser().getSettlementOrFromOffice();

            // With no settlement from either source, the label is an empty string rather than
            // null.
            if (settlement == null) {
                return "";
            }
        }
        // The region is appended only when it is not null and does not already contain the
        // settlement name. Name "A" with region "A Region" gives "A", and name "B" with region "C
        // Region" gives "B, C Region".
        if(settlement.getRegionName() != null && !settlement.getRegionName().contains(settlement.getName())){
            return settlement.getName() + ", " + settlement.getRegionName();
        }else {
            return settlement.getName();
        }
    }

    @Override
    public ItemShippingMethodsType getItemShippingMethodsType() {
        return ItemShippingMethodsType.LOCALITY;
    }
}
