/*
 * Choose info list row of DETAIL_ATTRIBUTE type wrapping one VehicleUnit.Attribute; the field is
 * package-private, so classes in this package can read or replace it without the getter.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info;

import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;

public class VFCIDetailAttribute implements VinFrameChooseInfoItem {

    VehicleUnit.Attribute attribute;

    public VFCIDetailAttribute(VehicleUnit.Attribute attribute) {
        this.attribute = attribute;
    }

    public VehicleUnit.Attribute getAttribute() {
        return attribute;
    }

    @Override
    public ItemType getType() {
        return ItemType.DETAIL_ATTRIBUTE;
    }

}
