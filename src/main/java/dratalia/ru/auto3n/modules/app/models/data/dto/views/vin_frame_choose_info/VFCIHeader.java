/*
 * Header row of the VIN/frame choose info list holding a VehicleUnit detail and the variant count
 * passed in by the caller; both are fixed at construction and only read back through getters.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_info;

import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;

public class VFCIHeader implements VinFrameChooseInfoItem {
    private int variantsCount;
    private VehicleUnit.VehicleDetail.Detail detail;

    public VFCIHeader(int variantsCount, VehicleUnit.VehicleDetail.Detail detail) {
        this.variantsCount = variantsCount;
        this.detail = detail;
    }

    public int getVariantsCount() {
        return variantsCount;
    }

    public VehicleUnit.VehicleDetail.Detail getDetail() {
        return detail;
    }

    @Override
    public ItemType getType() {
        return ItemType.HEADER;
    }
}
