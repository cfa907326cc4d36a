/*
 * Carries a fixed page type and car container list for the modifications page, plus a vehicle
 * profile id that can change after construction.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameModificationsPageFragment;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

public class VinFrameDetailsAutoInitialDataSet {

    private final VinFrameModificationsPageFragment.FragmentTypes type;
    private final ArrayList<CarsContainer> carsContainerList;
    /**
     * Stays 0 with the two-argument constructor because no default is assigned here, unlike the -1
     * used in ProductCardInitialDataSet and VinFrameModificationsInitialDataSet.
     */
    private int vehicleProfileId;

    public VinFrameDetailsAutoInitialDataSet (VinFrameModificationsPageFragment.FragmentTypes type, ArrayList<CarsContainer> carsContainerList) {

        this.type = type;
        // The list reference is kept as given, so later changes the caller makes to it show
        // through getCarsContainerList.
        this.carsContainerList = carsContainerList;
    }

    public VinFrameDetailsAutoInitialDataSet (VinFrameModificationsPageFragment.FragmentTypes type,
                                              ArrayList<CarsContainer> carsContainerList,
                                              int vehicleProfileId) {

        this.type = type;
        this.carsContainerList = carsContainerList;
        this.vehicleProfileId = vehicleProfileId;
    }

    public VinFrameModificationsPageFragment.FragmentTypes getType () {

        return type;
    }

    public ArrayList<CarsContainer> getCarsContainerList () {

        return carsContainerList;
    }

    public int getVehicleProfileId () {

        return vehicleProfileId;
    }

    public void setVehicleProfileId (int vehicleProfileId) {

        this.vehicleProfileId = vehicleProfileId;
    }
}
