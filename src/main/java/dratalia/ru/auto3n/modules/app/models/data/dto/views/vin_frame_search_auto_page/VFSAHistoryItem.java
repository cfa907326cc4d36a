/*
 * Represents a previously searched car on the VIN/frame search page in one of two forms, chosen by
 * the constructor. The brief form holds only car info, and the full form also carries an
 * autocomplete prediction and a click listener. The getters derive the display name and code from
 * the car info and return null when it is absent.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page;

import android.view.View;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;

public class VFSAHistoryItem implements VinFrameSearchAutoItem{

    /**
     * Both constructors overwrite this initializer, so the type is fixed by which constructor ran,
     * and no setter changes it afterwards.
     */
    private VinFrameSearchAutoItemType type = VinFrameSearchAutoItemType.HISTORY_ITEM;

    private LAutocompletePrediction prediction;
    private CarInfo carInfo;
    private View.OnClickListener onClickListener;

    // Brief item: no prediction and no click listener
    public VFSAHistoryItem(CarInfo carInfo) {
        this.carInfo = carInfo;
        this.type = VinFrameSearchAutoItemType.BRIEF_HISTORY_ITEM;
    }

    public VFSAHistoryItem(CarInfo carInfo, LAutocompletePrediction prediction, View.OnClickListener onClickListener) {
        this.carInfo = carInfo;
        this.prediction = prediction;
        this.onClickListener = onClickListener;
        this.type = VinFrameSearchAutoItemType.HISTORY_ITEM;
    }

    public String getName() {
        return carInfo != null ? carInfo.getFullname() : null;
    }

    public String getVinFrame() {
        return carInfo != null ? carInfo.getCarCode().getCarCode() : null;
    }

    /**
     * Prefers the prediction's text and falls back to the code stored in the car info. A brief
     * item, which has no prediction, therefore shows the stored code.
     */
    public String getVinFrameText() {
        return prediction != null ? prediction.getText() : getVinFrame();
    }

    public LAutocompletePrediction getPrediction() {
        return prediction;
    }

    public void setPrediction(LAutocompletePrediction prediction) {
        this.prediction = prediction;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public VinFrameSearchAutoItemType getVinFrameSearchAutoItemType() {
        return this.type;
    }
}
