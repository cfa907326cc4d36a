/*
 * Holds the start-up data for one search page fragment: a fixed fragment type plus optional fields
 * that callers fill in through one of four constructors or later through setters. Each constructor
 * covers a different subset, and whatever it leaves out stays at its default (the profile id at
 * -1, the search type at VIN_FRAME, and the other references null). Readers therefore need to know
 * which constructor built an instance before they trust a field.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameSearchAutoPageFragment;
import dratalia.ru.auto3n.modules.app.enums.SearchTypes;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserBindableBrands;

public class VinFrameSearchAutoInitialDataSet {



    /**
     * Every constructor sets this, and there is no setter, so it cannot change after construction.
     */
    private final VinFrameSearchAutoPageFragment.FragmentType fragmentType;
    /**
     * Stays -1 unless the second constructor or setVehicleProfileId supplies a value.
     */
    private int vehicleProfileId = -1; // identifier of the current vehicle profile
    private HttpTaskUserBindableBrands bindableBrandsTask; // task of getting brands
    private String selectedBrand; // brand selected by the user
    /**
     * This default survives only the first two constructors; the third and fourth overwrite it
     * with their argument, even when that argument is null.
     */
    private SearchTypes searchType = SearchTypes.VIN_FRAME; // types of brand search
    private CarCatalog carCatalog;



    public VinFrameSearchAutoInitialDataSet(VinFrameSearchAutoPageFragment.FragmentType fragmentType) {
        this.fragmentType = fragmentType;
    }
    /**
     * Fills the profile id and brands task, and leaves the brand and catalog null and the search
     * type at VIN_FRAME.
     */
    public VinFrameSearchAutoInitialDataSet(VinFrameSearchAutoPageFragment.FragmentType fragmentType, int vehicleProfileId, HttpTaskUserBindableBrands bindableBrandsTask) {
        this.fragmentType = fragmentType;
        this.vehicleProfileId = vehicleProfileId;
        this.bindableBrandsTask = bindableBrandsTask;
    }
    /**
     * Fills the brand and search type, and leaves the profile id at -1 and the task and catalog
     * null.
     */
    public VinFrameSearchAutoInitialDataSet(VinFrameSearchAutoPageFragment.FragmentType fragmentType, String selectedBrand, SearchTypes searchType) {
        this.fragmentType = fragmentType;
        this.selectedBrand = selectedBrand;
        this.searchType = searchType;
    }
    /**
     * Same as the brand constructor above, and also stores the catalog.
     */
    public VinFrameSearchAutoInitialDataSet(VinFrameSearchAutoPageFragment.FragmentType fragmentType, String selectedBrand, SearchTypes searchType, CarCatalog carCatalog) {
        this.fragmentType = fragmentType;
        this.selectedBrand = selectedBrand;
        this.searchType = searchType;
        this.carCatalog = carCatalog;
    }





    /*
        public methods
     */

    public VinFrameSearchAutoPageFragment.FragmentType getFragmentType() {
        return fragmentType;
    }

    public int getVehicleProfileId() {
        return vehicleProfileId;
    }

    public void setVehicleProfileId(int vehicleProfileId) {
        this.vehicleProfileId = vehicleProfileId;
    }

    public HttpTaskUserBindableBrands getBindableBrandsTask() {
        return bindableBrandsTask;
    }

    public void setBindableBrandsTask(HttpTaskUserBindableBrands bindableBrandsTask) {
        this.bindableBrandsTask = bindableBrandsTask;
    }

    public String getSelectedBrand() {
        return selectedBrand;
    }

    public void setSelectedBrand(String selectedBrand) {
        this.selectedBrand = selectedBrand;
    }

    public SearchTypes getSearchType() {
        return searchType;
    }

    public void setSearchType(SearchTypes searchType) {
        this.searchType = searchType;
    }

    public CarCatalog getCarCatalog() {
        return carCatalog;
    }

    public void setCarCatalog(CarCatalog carCatalog) {
        this.carCatalog = carCatalog;
    }
}
