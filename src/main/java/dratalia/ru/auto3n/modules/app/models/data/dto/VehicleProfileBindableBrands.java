/*
 * Carries vehicle brand data for a vehicle profile in two forms: lists of car catalogs and
 * maintenance brands that grow one entry at a time, and one chosen catalog and one chosen brand.
 * The chosen values are set directly and are independent of the lists.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;

public class VehicleProfileBindableBrands {

    /**
     * Both lists stay null until the first matching add call, so their getters return null rather
     * than an empty list when nothing was added.
     */
    private ArrayList<CarCatalog> catalogs;
    private ArrayList<MaintenanceBrand> maintenanceBrands;

    private CarCatalog carCatalog;
    private MaintenanceBrand maintenanceBrand;

    public CarCatalog getCarCatalog() {
        return carCatalog;
    }

    public void setCarCatalog(CarCatalog carCatalog) {
        this.carCatalog = carCatalog;
    }

    public MaintenanceBrand getMaintenanceBrand() {
        return maintenanceBrand;
    }

    public void setMaintenanceBrand(MaintenanceBrand maintenanceBrand) {
        this.maintenanceBrand = maintenanceBrand;
    }

    /**
     * Creates the list on first use, then appends. Duplicates and null entries are accepted as
     * given.
     */
    public void addCatalog(CarCatalog catalog) {
        if (catalogs == null) {
            catalogs = new ArrayList<>();
        }
        catalogs.add(catalog);
    }

    public void addMaintenanceBrand(MaintenanceBrand maintenanceBrand) {
        if (maintenanceBrands == null) {
            maintenanceBrands = new ArrayList<>();
        }
        maintenanceBrands.add(maintenanceBrand);
    }

    /**
     * Returns the live list, not a copy, and null if addCatalog was never called.
     */
    public ArrayList<CarCatalog> getCatalogs() {
        return catalogs;
    }

    public ArrayList<MaintenanceBrand> getMaintenanceBrands() {
        return maintenanceBrands;
    }
}
