/*
 * Holds one VIN in the unified search list together with the car data found for it and flags for
 * indexing and garage membership. Any container given to a constructor or the setter is narrowed
 * to the modification matching the vehicle id that VinFrameUtil derives from mVin, so the VIN must
 * be assigned before the container, as both container-taking constructors do.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search;

import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;

/**
 *  Single VIN item
 */
public class UnifiedSearchVinItem implements UnifiedSearchItem {

    /**
     * Defaults to the plain VIN item type; setType lets the same object report another type to the
     * list.
     */
    private USType mType = USType.UST_VIN_ITEM;

    private String mVin;
    private CarsContainer mCarsContainer;
    /**
     * Starts true, so only the four-argument constructor or setIndexed can mark the VIN as not
     * indexed.
     */
    private boolean isIndexed = true;
    private boolean isInGarage;

    public UnifiedSearchVinItem() {}

    public UnifiedSearchVinItem(String vin) {
        this.mVin = vin;
        this.isInGarage = isInGarage;
    }

    public UnifiedSearchVinItem(String vin, CarsContainer carsContainer) {
        this.mVin = vin;
        setCarsContainer(carsContainer);
    }

    public UnifiedSearchVinItem(String vin, CarsContainer carsContainer, boolean isIndexed, boolean isInGarage) {
        this.mVin = vin;
        setCarsContainer(carsContainer);
        this.isIndexed = isIndexed;
        this.isInGarage = isInGarage;
    }

    public String getVin() {
        return mVin;
    }

    public void setVin(String mVin) {
        this.mVin = mVin;
    }

    public CarsContainer getCarsContainer() {
        return mCarsContainer;
    }

    /**
     * When the container is null or has no coincident modification for the VIN, the given value is
     * stored unchanged.
     */
    public void setCarsContainer(CarsContainer carsContainer) {
        if (carsContainer != null) {
            CarsContainer coincidentModification = carsContainer.getCoincidentModification(VinFrameUtil.getSelectedVehicleId(this.mVin));
            if (coincidentModification != null) {
                carsContainer = coincidentModification;
            }
        }
        this.mCarsContainer = carsContainer;
    }

    public boolean isInGarage() {
        return isInGarage;
    }

    public void setInGarage(boolean inGarage) {
        isInGarage = inGarage;
    }

    public boolean isIndexed() {
        return isIndexed;
    }

    public void setIndexed(boolean indexed) {
        isIndexed = indexed;
    }

    @Override
    public USType getUSType() {
        return mType;
    }

    public void setType(USType mType) {
        this.mType = mType;
    }

}
