/*
 * Wraps a single car container for the VIN/frame details page.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

public class VinFrameDetailsInitialDataSet {

    private final CarsContainer carsContainer;

    public VinFrameDetailsInitialDataSet (CarsContainer carsContainer) {

        this.carsContainer = carsContainer;
    }

    /**
     * Stamps vehicleProfileId onto every CarInfo in the container's modifications, changing the
     * caller's objects; the id itself is not stored here. A null container or null modification
     * list skips the loop.
     */
    public VinFrameDetailsInitialDataSet (int vehicleProfileId, CarsContainer carsContainer) {

        this.carsContainer = carsContainer;
        if (carsContainer != null && carsContainer.getCarModifications() != null) {
            for (CarInfo carInfo : carsContainer.getCarModifications()) {
                carInfo.setVehicleProfileId(vehicleProfileId);
            }
        }
    }

    public CarsContainer getCarsContainer () {

        return carsContainer;
    }
}
