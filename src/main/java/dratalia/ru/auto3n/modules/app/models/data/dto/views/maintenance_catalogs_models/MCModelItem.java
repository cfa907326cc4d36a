/*
 * Wraps a MaintenanceModel as a MODEL row in the maintenance models list, with an optional
 * autocomplete prediction. While a prediction is set, its text replaces the model name that
 * getName returns, and hasPredictions reports true.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_models;

import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModel;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;

public class MCModelItem implements MaintenanceCatalogsModelsItem, FilterableItem {

    private LAutocompletePrediction prediction;
    private final MaintenanceModel model;

    public MCModelItem(MaintenanceModel model) {
        this.model = model;
    }

    public LAutocompletePrediction getPrediction() {
        return prediction;
    }

    public void setPrediction(LAutocompletePrediction prediction) {
        this.prediction = prediction;
    }

    /**
     * Prediction text comes first, then the model name. When both the prediction and the model are
     * null, the result is null instead of an exception.
     */
    public String getName() {
        if (prediction != null)
            return prediction.getText();
        else if (model != null)
            return model.getName();
        else
            return null;
    }

    public MaintenanceModel getModel() {
        return model;
    }

    @Override
    public ItemMCModelsType getItemMCModelsType() {
        return ItemMCModelsType.MODEL;
    }

    @Override
    public MCModelItem clone() throws CloneNotSupportedException {
        // The super.clone() result is discarded. The copy holds only a cloned model, so any
        // prediction is dropped, and a null model yields null instead of a copy.
        super.clone();
        if (model == null)
            return null;
        return new MCModelItem(model.clone());
    }

    @Override
    public boolean hasPredictions() {
        return prediction != null;
    }

}
