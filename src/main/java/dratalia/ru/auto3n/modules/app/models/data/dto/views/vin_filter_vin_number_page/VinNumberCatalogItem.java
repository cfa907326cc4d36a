/*
 * Entry in the VIN number page list that wraps one CarsContainer and reports the CATALOG type,
 * unlike the payload-free rows of VinNumberPersistentItem. Unlike UnifiedSearchVinItem, it stores
 * the container exactly as given.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page;

import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

public class VinNumberCatalogItem implements VinNumberItem {

    private CarsContainer carsContainer;

    public VinNumberCatalogItem(CarsContainer carsContainer) {
        this.carsContainer = carsContainer;
    }

    public CarsContainer getCarsContainer() {
        return carsContainer;
    }

    public void setCarsContainer(CarsContainer carsContainer) {
        this.carsContainer = carsContainer;
    }

    @Override
    public VinNumberItemType getVinNumberItemType() {
        return VinNumberItemType.CATALOG;
    }
}
