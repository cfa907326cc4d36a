/*
 * Defines the data for a search input row: text, an error message, a cursor position and an
 * editor-action listener. The same object serves several screen lists, and each type getter
 * returns a fixed search or input-field constant for that list.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views;

import android.widget.TextView;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.car_info_usearch.CarInfoUSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page.GarageItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_modifications.MaintenanceCatalogsModificationsItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page.VinNumberItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications.VinFrameModifications;

public class SearchItem implements VinFrameModifications, GarageItem, MaintenanceCatalogsModificationsItem, UnifiedSearchItem, CarInfoUSearchItem, VinNumberItem {

    private int selection;

    public int getSelection() {
        // Clamps the cursor to the text. With text "VIN12" (length 5), a stored 5 gives 5, 7 gives
        // 0 and -1 gives 0, and null text always gives 0.
        return selection >= 0 && text != null && selection <= text.length() ? selection : 0;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    /**
     * Set to show a validation message on the field. It stays null when there is no error.
     */
    private String error;

    private String text;

    private TextView.OnEditorActionListener onEditorActionListener;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextView.OnEditorActionListener getOnEditorActionListener() {
        return onEditorActionListener;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        this.onEditorActionListener = onEditorActionListener;
    }

    /**
     * Reports the shared SEARCH view type from BaseViewHolderItem.
     */
    @Override
    public int getItemType() {
        return BaseViewHolderItem.Type.SEARCH;
    }

    /**
     * The overrides below return constants and ignore state, so one instance reports the search or
     * input type of each list it is placed in.
     */
    @Override
    public States getState() {
        return States.VIN_FRAME_CAR_MODIFICATIONS_CAR_MODIFICATION_SEARCH;
    }

    @Override
    public ItemMCModificationsType getMCModificationsItemType() {
        return ItemMCModificationsType.CAR_MODIFICATIONS_SEARCH;
    }

    @Override
    public USType getUSType() {
        return USType.UST_MODIFICATIONS_SEARCH_ITEM;
    }

    @Override
    public CarInfoUSearchItemType getCarInfoUSearchItemType() {
        return CarInfoUSearchItemType.CAR_MODIFICATIONS_SEARCH;
    }

    @Override
    public GarageItem.Type getGarageItemType() {
        return GarageItem.Type.GIT_SEARCH_BLOCK;
    }

    @Override
    public VinNumberItemType getVinNumberItemType() {
        return VinNumberItemType.VIN_INPUT_FIELD;
    }
}
