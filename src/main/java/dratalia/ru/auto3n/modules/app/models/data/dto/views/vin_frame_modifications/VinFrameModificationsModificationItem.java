/*
 * One modification row that also takes part in filtering, unified search, car-info search and
 * hiding. It holds the car info it shows, a root car info, an open-more-info flag, a visibility
 * flag and a map of named autocomplete predictions. Predictions are added one at a time or
 * replaced as a whole map, and hasPredictions reports whether any are stored. clone builds a new
 * item by hand: it copies the car info through CarInfo.clone, the root by reference and the open
 * flag, but not visibility or predictions.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications;

import java.util.HashMap;
import java.util.List;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.HideableItem;
import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.car_info_usearch.CarInfoUSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;

public class VinFrameModificationsModificationItem implements VinFrameModifications, FilterableItem, UnifiedSearchItem, CarInfoUSearchItem, HideableItem {

    // Field
    private CarInfo mCarInfo;
    private CarInfo mRootCarInfo;
    private boolean isOpenMoreInfo = false;
    private boolean isVisible = true;
    /**
     * Starts empty and never becomes null, because setPredictionsMap ignores a null argument.
     */
    private HashMap<String, LAutocompletePrediction> predictionsMap = new HashMap<>();


    // CONST
    private final States VFMMI_STATE = States.VIN_FRAME_CAR_MODIFICAIONS_CAR_MODIFICATION_ITEM;


  /*
    Class constructors
  */
    public VinFrameModificationsModificationItem() {
    }

    public VinFrameModificationsModificationItem(CarInfo carInfo, CarInfo rootCarInfo) {
        mCarInfo = carInfo;
        mRootCarInfo = rootCarInfo;
    }

    public VinFrameModificationsModificationItem(CarInfo carInfo, CarInfo rootCarInfo, boolean isOpenMoreInfo) {
        mCarInfo = carInfo;
        mRootCarInfo = rootCarInfo;
        this.isOpenMoreInfo = isOpenMoreInfo;
    }


  /*
    Simple getters and setters realization
   */
    public List<Attribute> getAtributes(){
        // Delegates to the car info, so it throws NullPointerException if mCarInfo was never set,
        // for example after the no-arg constructor.
        return mCarInfo.getAttributes();
    }

    public CarInfo getCarInfo(){
        return mCarInfo;
    }

    public CarInfo getRootCarInfo() {
        return mRootCarInfo;
    }

    public boolean isOpenMoreInfo() {
        return isOpenMoreInfo;
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setCarInfo(CarInfo carInfo){
        mCarInfo = carInfo;
    }

    public void setRootCarInfo(CarInfo rootCarInfo) {
        mRootCarInfo = rootCarInfo;
    }

    public void setOpenMoreInfo(boolean openMoreInfo) {
        isOpenMoreInfo = openMoreInfo;
    }

    /**
     * A null prediction is skipped rather than stored. A repeated name replaces the earlier entry,
     * so adding under name A twice leaves one entry holding the second prediction.
     */
    public void addPrediction(String prediction_name, LAutocompletePrediction prediction) {
        if (prediction != null) {
            predictionsMap.put(prediction_name, prediction);
        }
    }

    @Override
    public boolean hasPredictions() {
        return !predictionsMap.isEmpty();
    }

    /**
     * Returns the stored prediction's text, or null when the name has no entry.
     */
    public String getPredictions(String prediction_name) {
        LAutocompletePrediction prediction = predictionsMap.get(prediction_name);
        return prediction != null ? prediction.getText() : null;
    }

    public void clearPredictions() {
        predictionsMap.clear();
    }

    /**
     * Keeps the caller's map itself rather than a copy, so later changes by either side are
     * shared. A null argument leaves the current map in place.
     */
    public void setPredictionsMap(HashMap<String, LAutocompletePrediction> predictionsMap) {
        if (predictionsMap != null) {
            this.predictionsMap = predictionsMap;
        }
    }

    /**
     * Returns the live map, so edits to it change this item's predictions and the result of
     * hasPredictions.
     */
    public HashMap<String, LAutocompletePrediction> getPredictionsMap() {
        return predictionsMap;
    }

    @Override
    public States getState() {
        return VFMMI_STATE;
    }

    @Override
    public VinFrameModificationsModificationItem clone() throws CloneNotSupportedException {
        // The object returned by super.clone() is discarded; the copy is assembled field by field
        // below.
        super.clone();
        VinFrameModificationsModificationItem clone = new VinFrameModificationsModificationItem();

        // mRootCarInfo копируется по ссылке, без клонирования
        if (mCarInfo != null) {
            // The copy gets its own CarInfo produced by CarInfo.clone, not this item's reference.
            clone.setCarInfo(mCarInfo.clone());
        }

        if (mRootCarInfo != null) {
            clone.setRootCarInfo(mRootCarInfo);
        }

        // Only the open flag is copied here. The new item starts visible with an empty prediction
        // map, whatever this item holds.
        clone.setOpenMoreInfo(isOpenMoreInfo);

        return clone;
    }

    @Override
    public USType getUSType() {
        // Constant tags: every instance reports the same unified-search and car-info-search types.
        return USType.UST_MODIFICATIONS_ITEM;
    }

    @Override
    public CarInfoUSearchItemType getCarInfoUSearchItemType() {
        return CarInfoUSearchItemType.CAR_MODIFICATION;
    }
}
