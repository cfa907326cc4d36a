/*
 * Presents a car found by its code, plus one chosen modification, as the selected-car item on the
 * car selection list. Name and image come from the modification when one is set, otherwise the
 * name comes from the container and the image is null. Garage state and code always come from the
 * container. getCarInfo builds a merged copy of the modification.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.car_selection;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.details_input.SelectedCarItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

/**
 * Машина, найденная по VIN/Frame коду
 */
public class SelectedByVinFrameCarItem extends SelectedCarItem {

    private CarInfo mModification;
    private final CarsContainer mCar;

    public SelectedByVinFrameCarItem(CarsContainer car, CarInfo modification) {
        mCar = car;
        setModification(modification);
    }

    /**
     * Defaults to the first listed modification, and with a null or empty list the modification
     * stays null. The car must not be null, because its modifications are read at once.
     */
    public SelectedByVinFrameCarItem(CarsContainer car) {
        mCar = car;

        if (car.getCarModifications() != null && !car.getCarModifications().isEmpty()) {
            setModification(car.getCarModifications().get(0));
        }
    }

    public CarsContainer getCar() {
        return mCar;
    }

    public CarInfo getModification() {
        return mModification;
    }

    public void setModification(CarInfo modification) {
        mModification = modification;
    }

    @Override
    public boolean isInGarage() {
        return mCar.isInGarage();
    }

    @Override
    public String getName() {
        return mModification != null ? mModification.getFullname() : mCar.getFullName();
    }

    @Override
    public String getCode() {
        return mCar.getVinFrameCode();
    }

    @Override
    public String getImageUrl() {
        return mModification != null ? mModification.getCarImageURI() : null;
    }

    @Override
    public boolean hasModifications() {
        // True only with two or more modifications: a list of one gives false, and so does a null
        // list.
        return mCar.getCarModifications() != null ? mCar.getCarModifications().size() > 1 : false;
    }

    @Override
    public boolean hasVinFrame() {
        return !TextUtils.isEmpty(mCar.getVinFrameCode());
    }

    @Override
    public CarInfo getCarInfo() {
        // Clones the modification and adds the container car's attributes to the clone, setting
        // them directly when the clone has none. Returns null when no modification is set or when
        // cloning throws CloneNotSupportedException.
        if (mModification != null) {
            CarInfo carInfo = null;

            try {
                carInfo = mModification.clone();
                if (carInfo.getAttributes() == null) {
                    carInfo.setAttributes(getCar().getCar().getAttributes());
                } else {
                    carInfo.getAttributes().addAll(getCar().getCar().getAttributes());
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return carInfo;
        }

        return null;
    }

    @Override
    public int getItemType() {
        return VinRequestCarSelectionItemIds.SELECTED_CAR;
    }
}
