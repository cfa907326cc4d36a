/*
 * Holds the category list and the selected category id for one vehicle profile. The profile id is
 * fixed. The list comes from the constructor or setCategories and is otherwise null. The selected
 * id is 0 until setVehicleCategoryId is called.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategory;

public class GarageVehicleCategoriesInitialDataSet {

    private final int vehicleProfileId;
    private ArrayList<VehicleCategory> categories;
    private int vehicleCategoryId;

    public GarageVehicleCategoriesInitialDataSet(int vehicleProfileId) {
        this.vehicleProfileId = vehicleProfileId;
    }

    public GarageVehicleCategoriesInitialDataSet(ArrayList<VehicleCategory> categories, int vehicleProfileId) {
        this.categories = categories;
        this.vehicleProfileId = vehicleProfileId;
    }

    public ArrayList<VehicleCategory> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<VehicleCategory> categories) {
        this.categories = categories;
    }

    public int getVehicleProfileId() {
        return vehicleProfileId;
    }

    public int getVehicleCategoryId() {
        return vehicleCategoryId;
    }

    public void setVehicleCategoryId(int vehicleCategoryId) {
        this.vehicleCategoryId = vehicleCategoryId;
    }
}
