/*
 * Header row of the modifications list holding a car brand and a year as plain strings, and it
 * always reports the car-header state.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications;

public class VinFrameModificationsCarHeader implements VinFrameModifications {
    // Field
    private String mCarBrand;
    private String mCarYear;

    // CONST
    private final States VFMCH_STATE = States.VIN_FRAME_CAR_MODIFICATIONS_CAR_HEADER;


  /*
    Class constructors
  */
    public VinFrameModificationsCarHeader() {
    }

    /**
     * The year is kept as text, so no numeric validation or formatting happens here.
     */
    public VinFrameModificationsCarHeader(String carBrand, String carYear) {
        mCarBrand = carBrand;
        mCarYear = carYear;
    }


  /*
    Simple getters and setters realization
   */
    public String getCarBrand() {
        return mCarBrand;
    }

    public String getCarYear() {
        return mCarYear;
    }



    public void setCarBrand(String carBrand){
        mCarBrand = carBrand;
    }

    public void setCarYear(String CarYear){
        mCarYear = CarYear;
    }
    @Override
    public States getState() {
        // This is a per-class constant, so every header reports the same kind.
        return VFMCH_STATE;
    }
}
