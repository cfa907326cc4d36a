/*
 * Carries the inputs for the modifications page: a fixed page type and car container, a vehicle
 * profile id and the origin. The three constructors fill progressively more of these. Anything not
 * passed keeps its default, UNDEFINED for the origin and -1 for the profile id. Only the profile
 * id can be changed afterwards.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameModificationsPageFragment;
import dratalia.ru.auto3n.modules.app.enums.From;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

public class VinFrameModificationsInitialDataSet {

    private final VinFrameModificationsPageFragment.FragmentTypes type;
    /**
     * Default for the two shorter constructors. The four-argument one assigns whatever it
     * receives, so passing null makes getFrom return null rather than UNDEFINED.
     */
    private From mFrom = From.UNDEFINED;
    private final CarsContainer carsContainer;
    /**
     * -1 marks that no profile was given when the two-argument constructor is used.
     */
    private int vehicleProfileId = -1;

    public VinFrameModificationsInitialDataSet (VinFrameModificationsPageFragment.FragmentTypes type, CarsContainer carsContainer) {

        this.type = type;
        this.carsContainer = carsContainer;
    }

    public VinFrameModificationsInitialDataSet (VinFrameModificationsPageFragment.FragmentTypes type,
                                                CarsContainer carsContainer, int vehicleProfileId) {

        this.type = type;
        this.carsContainer = carsContainer;
        this.vehicleProfileId = vehicleProfileId;
    }

    public VinFrameModificationsInitialDataSet (VinFrameModificationsPageFragment.FragmentTypes type, CarsContainer carsContainer,
                                                int vehicleProfileId, From from) {

        this.type = type;
        this.carsContainer = carsContainer;
        this.vehicleProfileId = vehicleProfileId;
        this.mFrom = from;
    }

    public VinFrameModificationsPageFragment.FragmentTypes getType () {

        return type;
    }

    public From getFrom () {

        return mFrom;
    }

    public CarsContainer getCarsContainer () {

        return carsContainer;
    }

    public int getVehicleProfileId () {

        return vehicleProfileId;
    }

    public void setVehicleProfileId (int vehicleProfileId) {

        this.vehicleProfileId = vehicleProfileId;
    }
}
