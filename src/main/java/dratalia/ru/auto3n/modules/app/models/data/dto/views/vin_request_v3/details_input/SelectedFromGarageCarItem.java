/*
 * Adapts a garage VehicleProfile into a selected-car list item by reading the profile's fields on
 * each call instead of copying them. The code shown is the VIN when present, else the frame
 * number, and hasVinFrame tests that same choice. getCarInfo hands the profile on in a fresh data
 * set.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_request_v3.details_input;

import dratalia.ru.auto3n.modules.app.enums.From;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.GarageCarInfoInitialDataSet;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class SelectedFromGarageCarItem extends SelectedCarItem {
    private final VehicleProfile vehicleProfile;

    public SelectedFromGarageCarItem(VehicleProfile vehicleProfile) {
        this.vehicleProfile = vehicleProfile;
    }

    @Override
    public String getName() {
        return vehicleProfile.getName();
    }

    @Override
    public String getCode() {
        // When the VIN is empty by TextUtils.isEmpty, the frame number is returned instead, and
        // that value can itself be empty.
        return TextUtils.isEmpty(vehicleProfile.getVin()) ? vehicleProfile.getFrameNo() : vehicleProfile.getVin();
    }

    @Override
    public String getImageUrl() {
        return vehicleProfile.getPreview();
    }

    @Override
    public boolean hasVinFrame() {
        // True when the VIN or, failing that, the frame number is non-empty, because it tests
        // whatever value getCode picked.
        return !TextUtils.isEmpty(getCode());
    }

    @Override
    public GarageCarInfoInitialDataSet getCarInfo() {
        // A new data set is built on every call, so callers never share one, and it is tagged with
        // FROM_VIN_REQUEST_V3 before it is returned.
        GarageCarInfoInitialDataSet garageCarInfoInitialDataSet = new GarageCarInfoInitialDataSet(vehicleProfile);
        garageCarInfoInitialDataSet.setFromState(From.FROM_VIN_REQUEST_V3);

        return garageCarInfoInitialDataSet;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public boolean hasModifications() {
        return false;
    }

    @Override
    public boolean isInGarage() {
        return true;
    }
}
