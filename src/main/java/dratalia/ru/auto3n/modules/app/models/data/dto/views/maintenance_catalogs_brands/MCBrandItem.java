/*
 * Wraps a MaintenanceBrand as a BRAND row in the maintenance brands list, with an optional
 * autocomplete prediction. While a prediction is set, its text replaces the brand name that
 * getName returns, and hasPredictions reports true.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_brands;

import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceBrand;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;

public class MCBrandItem implements MaintenanceCatalogsBrandsItem, FilterableItem {

    private LAutocompletePrediction prediction;
    private final MaintenanceBrand brand;

    public MCBrandItem(MaintenanceBrand brand) {
        this.brand = brand;
    }

    @Override
    public ItemMCBrandsType getItemMCBrandsType() {
        return ItemMCBrandsType.BRAND;
    }

    public LAutocompletePrediction getPrediction() {
        return prediction;
    }

    public void setPrediction(LAutocompletePrediction prediction) {
        this.prediction = prediction;
    }

    public String getName() {
        // Prediction text wins over the brand name. With no prediction, brand must be non-null or
        // this throws NullPointerException.
        return prediction != null ? prediction.getText() : brand.getName();
    }

    public MaintenanceBrand getBrand() {
        return brand;
    }

    @Override
    public MCBrandItem clone() throws CloneNotSupportedException {
        // The super.clone() result is discarded. The copy holds only a cloned brand, so any
        // prediction is dropped, and a null brand yields null instead of a copy.
        super.clone();
        if (brand == null)
            return null;
        return new MCBrandItem(brand.clone());
    }

    @Override
    public boolean hasPredictions() {
        return prediction != null;
    }

}
