/*
 * Stateless header row for the modification section. It reports one fixed kind in each of the
 * three typing schemes it joins: the modifications-list state, the unified-search type and the
 * car-info-search type.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.car_info_usearch.CarInfoUSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchItem;

public class VinFrameModificationsModificationsHeader implements VinFrameModifications, UnifiedSearchItem, CarInfoUSearchItem {
    // CONST
    private final States VFMMH_STATE = States.VIN_FRAME_CAR_MODIFICATIONS_CAR_MODIFICATION_HEADER;

    @Override
    public States getState() {
        return VFMMH_STATE;
    }

    @Override
    public USType getUSType() {
        return USType.UST_MODIFICATIONS_HEADER_ITEM;
    }

    @Override
    public CarInfoUSearchItemType getCarInfoUSearchItemType() {
        return CarInfoUSearchItemType.CAR_MODIFICATIONS_HEADER;
    }
}
