/*
 * The text input row for the VIN/frame code in car selection, registered under
 * VIN_FRAME_INPUT_FIELD. Its info button flag starts as shown until setInfoBtnShown(false) is
 * called.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.TextItem;

public class VinFrameInputFieldItem extends TextItem {

    private boolean isInfoBtnShown = true;

    public VinFrameInputFieldItem(){
        super(VinRequestCarSelectionItemIds.VIN_FRAME_INPUT_FIELD);
    }

    public boolean isInfoBtnShown() {
        return isInfoBtnShown;
    }

    public void setInfoBtnShown(boolean infoBtnShown) {
        isInfoBtnShown = infoBtnShown;
    }
}
