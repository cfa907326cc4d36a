/*
 * A list item for the VIN/frame search page that pairs a click listener with one of the three
 * button kinds, so its reported item type always names the button shown.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page;

import android.view.View;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.ButtonItem;

public class VFSAButtonItem extends ButtonItem implements VinFrameSearchAutoItem{

    private final VinFrameSearchAutoItemType type;

    public VFSAButtonItem(View.OnClickListener onClickListener, VinFrameSearchAutoItemType type) {
        super(onClickListener);

        // Any other type, such as SEARCH_FIELD, is rejected with UnsupportedOperationException,
        // and a null type fails at the switch with NullPointerException.
        switch (type){
            case BUTTON_INFO:
            case BUTTON_FEEDBACK:
            case BUTTON_ALL_VEHICLES:{
                this.type = type;
                break;
            }
            default:{
                throw new UnsupportedOperationException("Wrong item type: " + type);
            }
        }
    }

    @Override
    public VinFrameSearchAutoItemType getVinFrameSearchAutoItemType() {
        return this.type;
    }
}
