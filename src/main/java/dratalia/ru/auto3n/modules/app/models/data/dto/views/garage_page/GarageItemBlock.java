/*
 * Wraps one VehicleProfile as a garage list row that also serves as a VIN/frame search result and
 * a prefix-filterable item. Display text comes from two layers. Predictions from buildPredictions
 * for a search prefix take priority, and otherwise getHeader and getSubhead derive text from the
 * profile. The selected flag is row state outside equality, since equals and hashCode compare only
 * the profile. clone copies the profile through its own clone and copies the flag, but drops the
 * predictions.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Objects;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.models.adapters.GarageAdapter;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page.VinFrameSearchAutoItem;

public class GarageItemBlock implements GarageItem, VinFrameSearchAutoItem, FilterableItem {

    private static final String TAG = "GarageItemBlock";
    private static final Type TYPE = Type.GIT_ITEM_BLOCK;
    private VehicleProfile mVehicleProfile;
    private LAutocompletePrediction mPredictionHeader;     //префикс названия пользователя
    private LAutocompletePrediction mPredictionSubhead;    //префикс VIN номера или номера фрейма
    /**
     * Read here only by hasPredictions; no getter in this class returns its text.
     */
    private LAutocompletePrediction mPredictionCategory;

    /**
     * Not part of equals or hashCode. clone carries it over.
     */
    private boolean isSelected;

    public GarageItemBlock(VehicleProfile vehicleProfile) {
        this.mVehicleProfile = vehicleProfile;
    }

    public VehicleProfile getVehicleProfile() {
        return mVehicleProfile;
    }

    public void setVehicleProfile(VehicleProfile vehicleProfile) {
        this.mVehicleProfile = vehicleProfile;
    }

    public void setPredictionHeader(LAutocompletePrediction predictionHeader) {
        mPredictionHeader = predictionHeader;
    }

    public void setPredictionSubhead(LAutocompletePrediction predictionSubhead) {
        mPredictionSubhead = predictionSubhead;
    }

    /**
     * Returns the first available value: non-empty header prediction text, then a non-empty
     * profile name. After that it builds the manufacturer name followed by the model, the
     * modification and the year where present; for example, manufacturer A, model B and year 2018
     * give "A B 2018". It returns null when there is no profile or manufacturer name. The type
     * argument is never read.
     */
    public String getHeader(GarageAdapter.Type type) {
        if (mPredictionHeader != null && mPredictionHeader.getText()!=null && !mPredictionHeader.getText().isEmpty()) return mPredictionHeader.getText();
        if (mVehicleProfile != null && mVehicleProfile.getName()!=null && !mVehicleProfile.getName().isEmpty()) return mVehicleProfile.getName();
        VehicleProfile vehicle = getVehicleProfile();
        if (vehicle != null && vehicle.getManufacturerName() != null) {
            StringBuilder nameBuilder = new StringBuilder(mVehicleProfile.getManufacturerName());
            if (vehicle.getModelName() != null && !vehicle.getModelName().isEmpty())
                nameBuilder.append(" ").append(vehicle.getModelName());
            if (vehicle.getModificationName() != null && !vehicle.getModificationName().isEmpty())
                nameBuilder.append(" ").append(vehicle.getModificationName());
            // A year of 0 or below is left out of the built name.
            if (vehicle.getManufacturerYear() > 0)
                nameBuilder.append(" ").append(vehicle.getManufacturerYear());
            return nameBuilder.toString();
        }
        return null;
    }

    /**
     * Returns null when context is null, even if a prediction exists. Next, any subhead prediction
     * wins, even when its text is null. STANDARD_SUBHEAD then shows the VIN, else the frame
     * number, else null; VIN_ONLY shows the VIN or a no-VIN message; other adapter types give
     * null. Switching on a null adapterType throws NullPointerException.
     */
    public String getSubhead(GarageAdapter.Type adapterType, Context context) {
        if (context == null) return null;
        if (mPredictionSubhead!=null) return mPredictionSubhead.getText();
        switch (adapterType) {
            case STANDARD_SUBHEAD: {
                if(mVehicleProfile!=null){
                    if (!TextUtils.isEmpty(mVehicleProfile.getVin()))
                        return context.getString(R.string.string__vin_frame__history_pattern, "VIN", mVehicleProfile.getVin());
                    else if(!TextUtils.isEmpty(mVehicleProfile.getFrameNo())){
                        return context.getString(R.string.string__vin_frame__history_pattern, "FRAME", mVehicleProfile.getFrameNo());
                    }
                }
            }break;

            // Once a profile exists, this case always returns text, using the no-VIN string when
            // the VIN is empty.
            case VIN_ONLY: {
                if(mVehicleProfile!=null) {
                    if (!TextUtils.isEmpty(mVehicleProfile.getVin()))
                        return context.getString(R.string.string__vin_frame__history_pattern, "VIN", mVehicleProfile.getVin());
                    else
                        return context.getString(R.string.s_view__cabinet_page_fragment__user_vehicle_card_card_item__subhead_no_vin);
                }
            }break;


        }
        return null;
    }

    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean selected) {
        // The log line reads the profile's name, so calling this with a null profile throws before
        // the flag changes.
        Log.i(TAG, "VinRequest test: setSelected: " + mVehicleProfile.getName() +" to " + selected);
        isSelected = selected;
    }

    @Override
    public int getItemType() {
        return BaseViewHolderItem.Type.GARAGE_VEHICLE;
    }

    @Override
    public Type getGarageItemType() {
        return TYPE;
    }

    /**
     * The result of super.clone() is discarded, but the call can still throw
     * CloneNotSupportedException. The copy is built from a clone of the profile, so a null profile
     * throws NullPointerException. Selection is copied through setSelected, which also logs, and
     * predictions are not carried over.
     */
    @Override
    public GarageItemBlock clone() throws CloneNotSupportedException {
        super.clone();
        GarageItemBlock garageItemBlock = new GarageItemBlock(mVehicleProfile.clone());
        garageItemBlock.setSelected(isSelected);
        return garageItemBlock;
    }

    /**
     * Replaces all three predictions for the new prefix: the header from the name, the subhead
     * from the VIN, and the category from the category name, or null without a category.
     * STANDARD_SUBHEAD then falls back to the frame number when the VIN yields no prediction and
     * sets highlighted text in the "VIN" or "FRAME" pattern. VIN_ONLY only decorates a VIN match.
     * With a null profile, earlier predictions stay unchanged. context must be non-null whenever a
     * subhead prediction is decorated.
     */
    public void buildPredictions(String prefix, Context context, GarageAdapter.Type adapterType) {
        if (mVehicleProfile != null) {
            mPredictionHeader = LAutocompletePrediction.buildPrediction(mVehicleProfile.getName(), prefix);
            mPredictionSubhead = LAutocompletePrediction.buildPrediction(mVehicleProfile.getVin(), prefix);
            if (mVehicleProfile.getCategory() != null) {
                mPredictionCategory = LAutocompletePrediction.buildPrediction(mVehicleProfile.getCategory().getName(), prefix);
            } else {
                mPredictionCategory = null;
            }
            switch (adapterType) {
                case STANDARD_SUBHEAD: {
                    // Here a null subhead means buildPrediction returned null for the VIN, so the
                    // frame number is tried in its place.
                    if(mPredictionSubhead==null){
                        mPredictionSubhead = LAutocompletePrediction.buildPrediction(mVehicleProfile.getFrameNo(), prefix);
                        if(mPredictionSubhead!=null)mPredictionSubhead.setHighlightedText(context.getString(R.string.string__vin_frame__history_pattern, "FRAME", mPredictionSubhead.getText()));
                    }
                    else mPredictionSubhead.setHighlightedText(context.getString(R.string.string__vin_frame__history_pattern, "VIN", mPredictionSubhead.getText()));
                }break;

                case VIN_ONLY: {
                    if (mPredictionSubhead != null) {
                        mPredictionSubhead.setHighlightedText(context.getString(R.string.string__vin_frame__history_pattern, "VIN", mPredictionSubhead.getText()));
                    }
                }break;

            }

    }
    }

    /**
     * True when any one of the three prediction fields is non-null. It is false before the first
     * buildPredictions call.
     */
    @Override
    public boolean hasPredictions() {
        return (mPredictionSubhead != null ||
                mPredictionHeader != null ||
                mPredictionCategory != null);
    }

    @Override
    public VinFrameSearchAutoItemType getVinFrameSearchAutoItemType() {
        return VinFrameSearchAutoItemType.GARAGE_ITEM_BLOCK;
    }

    /**
     * Equality rests on the profile alone, so selection and predictions never affect it. hashCode
     * hashes the same single field, keeping the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GarageItemBlock)) return false;
        GarageItemBlock that = (GarageItemBlock) o;
        return Objects.equals(mVehicleProfile, that.mVehicleProfile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mVehicleProfile);
    }

    /**
     * Delegates to the profile, so a null profile throws here.
     */
    @Override
    public String toString() {
        return mVehicleProfile.toString();
    }
}
