/*
 * Inputs for a garage search-improvement screen, taken from a vehicle profile: its id, name and
 * manufacturer, plus optional bindable brands and a From value for where the request came from.
 * The profile values are read once at construction. A null profile gives id -1 and a null title
 * and brand.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import dratalia.ru.auto3n.modules.app.enums.From;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfileBindableBrands;

public class GarageSearchImprovementInitialDataSet {

    private final int vehicleProfileId;
    private final VehicleProfileBindableBrands bindableBrands;

    private final String carTitle;
    private final String carBrand;

    /**
     * Stays UNDEFINED unless a constructor that takes a VIN/frame flag changes it.
     */
    private From mFrom = From.UNDEFINED;

    public GarageSearchImprovementInitialDataSet(VehicleProfile vehicleProfile, VehicleProfileBindableBrands bindableBrands) {
        this.vehicleProfileId = vehicleProfile != null ? vehicleProfile.getId() : -1;
        this.bindableBrands = bindableBrands;

        this.carTitle = vehicleProfile != null ? vehicleProfile.getName() : null;
        this.carBrand = vehicleProfile != null ? vehicleProfile.getManufacturerName() : null;
    }

    /**
     * Same as the two-argument form. In addition, true for isFromVinFrame marks the request as
     * coming from the VIN/frame layer.
     */
    public GarageSearchImprovementInitialDataSet(VehicleProfile vehicleProfile, VehicleProfileBindableBrands bindableBrands, boolean isFromVinFrame) {
        this.vehicleProfileId = vehicleProfile != null ? vehicleProfile.getId() : -1;
        this.bindableBrands = bindableBrands;

        this.carTitle = vehicleProfile != null ? vehicleProfile.getName() : null;
        this.carBrand = vehicleProfile != null ? vehicleProfile.getManufacturerName() : null;

        if (isFromVinFrame) {
            mFrom = From.FROM_VIN_REQUEST_VIN_FRAME_LAYER;
        }
    }

    /**
     * No bindable brands are kept. Both flags true gives the SPECIAL VIN/frame value, and only
     * isFromVinFrame gives the plain one. vinFrameProfile alone is ignored, leaving UNDEFINED.
     */
    public GarageSearchImprovementInitialDataSet(VehicleProfile vehicleProfile, boolean isFromVinFrame, boolean vinFrameProfile) {
        this.vehicleProfileId = vehicleProfile != null ? vehicleProfile.getId() : -1;
        this.bindableBrands = null;

        this.carTitle = vehicleProfile != null ? vehicleProfile.getName() : null;
        this.carBrand = vehicleProfile != null ? vehicleProfile.getManufacturerName() : null;

        if (isFromVinFrame && vinFrameProfile) {
            mFrom = From.FROM_VIN_REQUEST_VIN_FRAME_LAYER_SPECIAL;
        } else if (isFromVinFrame) {
            mFrom = From.FROM_VIN_REQUEST_VIN_FRAME_LAYER;
        }
    }

    public int getVehicleProfileId() {
        return vehicleProfileId;
    }

    public VehicleProfileBindableBrands getBindableBrands() {
        return bindableBrands;
    }

    public From getFrom() {
        return mFrom;
    }

    public String getCarTitle() {
        return carTitle;
    }

    public String getCarBrand() {
        return carBrand;
    }
}
