/*
 * Row for one car modification in the modifications list, tagged CAR_MODIFICATION and filterable.
 * Each of six shown fields (name, engine type, code, capacity, power, years range) has an optional
 * autocomplete prediction. When set, the prediction replaces the value read from the
 * MaintenanceModelModification. buildPredictions fills these from a query for each field whose
 * visibility flag is true, clearPredictions drops them all, and hasPredictions reports whether any
 * is set. The visibility flags default to true and are kept by clone, which rebuilds the row from
 * a cloned modification.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_modifications;

import android.content.Context;

import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceModelModification;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class MCMItemCarModification implements MaintenanceCatalogsModificationsItem, FilterableItem {

    /**
     * These are per-field predictions. A null entry makes the matching getter fall back to the
     * modification data.
     */
    private LAutocompletePrediction modificationNamePrediction;
    private LAutocompletePrediction engineTypePrediction;
    private LAutocompletePrediction engineCodePrediction;
    private LAutocompletePrediction engineCapacityPrediction;
    private LAutocompletePrediction enginePowerPrediction;
    private LAutocompletePrediction yearsRangePrediction;

    private MaintenanceModelModification modification;

    /**
     * buildPredictions is the only method that reads these flags in this class: a false flag
     * forces that field's prediction to null.
     */
    private boolean isModificationNameVisible = true;
    private boolean isEngineTypeVisible = true;
    private boolean isEngineCodeVisible = true;
    private boolean isEngineCapacityVisible = true;
    private boolean isEnginePowerVisible = true;
    private boolean isYearsRangeVisible = true;

    public MCMItemCarModification(MaintenanceModelModification modification) {
        this.modification = modification;
    }

    public MaintenanceModelModification getModification() {
        return modification;
    }

    public void setModification(MaintenanceModelModification modification) {
        this.modification = modification;
    }

    /**
     * Prediction text comes first, then the modification name, else null. The four engine getters
     * below use the same order and also return null when the engine is null.
     */
    public String getModificationName() {
        if (modificationNamePrediction != null)
            return modificationNamePrediction.getText();
        else if (modification != null)
            return modification.getName();
        else
            return null;
    }

    public String getEngineType() {
        if (engineTypePrediction != null)
            return engineTypePrediction.getText();
        else if (modification != null && modification.getEngine() != null)
            return modification.getEngine().getType();
        else
            return null;
    }

    public String getEngineCode() {
        if (engineCodePrediction != null)
            return engineCodePrediction.getText();
        else if (modification != null && modification.getEngine() != null)
            return modification.getEngine().getCode();
        else
            return null;
    }

    public String getEngineCapacity() {
        if (engineCapacityPrediction != null)
            return engineCapacityPrediction.getText();
        else if (modification != null && modification.getEngine() != null)
            return modification.getEngine().getCapacity();
        else
            return null;
    }

    public String getEnginePower() {
        if (enginePowerPrediction != null)
            return enginePowerPrediction.getText();
        else if (modification != null && modification.getEngine() != null)
            return modification.getEngine().getPower();
        else
            return null;
    }

    /**
     * With no prediction, the range is formatted by TextUtils.getYearsRange from the production
     * bounds, which needs a Context. A null context or a null modification yields null here.
     */
    public String getYearsRange(Context context) {
        if (yearsRangePrediction != null)
            return yearsRangePrediction.getText();
        else if (modification != null && context != null)
            return TextUtils.getYearsRange(modification.getProductionFrom(), modification.getProductionTo(), context);
        else
            return null;
    }

    @Override
    public boolean hasPredictions() {
        // True as soon as any one of the six predictions is set, so one matching field is enough
        // for the row to count as having predictions.
        return modificationNamePrediction != null ||
                engineTypePrediction != null ||
                engineCodePrediction != null ||
                engineCapacityPrediction != null ||
                enginePowerPrediction != null ||
                yearsRangePrediction != null;
    }

    /**
     * Makes every getter fall back to the modification data; the visibility flags are not changed.
     */
    public void clearPredictions() {
        modificationNamePrediction = null;
        engineTypePrediction = null;
        engineCodePrediction = null;
        engineCapacityPrediction = null;
        enginePowerPrediction = null;
        yearsRangePrediction = null;
    }

    /**
     * Recomputes predictions from query in place. With a null modification nothing changes, so
     * earlier predictions remain. With a null engine, the four engine predictions also keep their
     * previous values, so clearPredictions must be called first to start from empty.
     */
    public void buildPredictions(String query, Context context) {
        if (modification != null) {

            modificationNamePrediction = !isModificationNameVisible ? null : LAutocompletePrediction.buildPredictionSearchEverywhere(modification.getName(), query);
            if (modification.getEngine() != null) {
                engineTypePrediction = !isEngineTypeVisible ? null : LAutocompletePrediction.buildPredictionSearchEverywhere(modification.getEngine().getType(), query);
                engineCodePrediction = !isEngineCodeVisible ? null : LAutocompletePrediction.buildPredictionSearchEverywhere(modification.getEngine().getCode(), query);
                engineCapacityPrediction = !isEngineCapacityVisible ? null : LAutocompletePrediction.buildPredictionSearchEverywhere(modification.getEngine().getCapacity(), query);
                enginePowerPrediction = !isEnginePowerVisible ? null : LAutocompletePrediction.buildPredictionSearchEverywhere(modification.getEngine().getPower(), query);
            }
            // The range string is built even when the years field is hidden. Here context goes to
            // TextUtils.getYearsRange without the null check that getYearsRange makes.
            String yearsRangeStr = TextUtils.getYearsRange(modification.getProductionFrom(), modification.getProductionTo(), context);
            yearsRangePrediction = !isYearsRangeVisible ? null : LAutocompletePrediction.buildPredictionSearchEverywhere(yearsRangeStr, query);
        }
    }

    public LAutocompletePrediction getModificationNamePrediction() {
        return modificationNamePrediction;
    }

    public void setModificationNamePrediction(LAutocompletePrediction modificationNamePrediction) {
        this.modificationNamePrediction = modificationNamePrediction;
    }

    public LAutocompletePrediction getEngineTypePrediction() {
        return engineTypePrediction;
    }

    public void setEngineTypePrediction(LAutocompletePrediction engineTypePrediction) {
        this.engineTypePrediction = engineTypePrediction;
    }

    public LAutocompletePrediction getEngineCodePrediction() {
        return engineCodePrediction;
    }

    public void setEngineCodePrediction(LAutocompletePrediction engineCodePrediction) {
        this.engineCodePrediction = engineCodePrediction;
    }

    public LAutocompletePrediction getEngineCapacityPrediction() {
        return engineCapacityPrediction;
    }

    public void setEngineCapacityPrediction(LAutocompletePrediction engineCapacityPrediction) {
        this.engineCapacityPrediction = engineCapacityPrediction;
    }

    public LAutocompletePrediction getEnginePowerPrediction() {
        return enginePowerPrediction;
    }

    public void setEnginePowerPrediction(LAutocompletePrediction enginePowerPrediction) {
        this.enginePowerPrediction = enginePowerPrediction;
    }

    public LAutocompletePrediction getYearsRangePrediction() {
        return yearsRangePrediction;
    }

    public void setYearsRangePrediction(LAutocompletePrediction yearsRangePrediction) {
        this.yearsRangePrediction = yearsRangePrediction;
    }

    @Override
    public ItemMCModificationsType getMCModificationsItemType() {
        return ItemMCModificationsType.CAR_MODIFICATION;
    }

    @Override
    public MCMItemCarModification clone() throws CloneNotSupportedException {
        super.clone();
        // The copy gets only a cloned modification, which must be non-null, plus the six
        // visibility flags. Predictions start empty in the copy, and the super.clone() result is
        // discarded.
        MCMItemCarModification clone = new MCMItemCarModification(modification.clone());
        clone.setYearsRangeVisible(isYearsRangeVisible);
        clone.setEnginePowerVisible(isEnginePowerVisible);
        clone.setEngineCapacityVisible(isEngineCapacityVisible);
        clone.setEngineCodeVisible(isEngineCodeVisible);
        clone.setEngineTypeVisible(isEngineTypeVisible);
        clone.setModificationNameVisible(isModificationNameVisible);
        return clone;
    }

    public void setModificationNameVisible(boolean modificationNameVisible) {
        isModificationNameVisible = modificationNameVisible;
    }

    public void setEngineTypeVisible(boolean engineTypeVisible) {
        isEngineTypeVisible = engineTypeVisible;
    }

    public void setEngineCodeVisible(boolean engineCodeVisible) {
        isEngineCodeVisible = engineCodeVisible;
    }

    public void setEngineCapacityVisible(boolean engineCapacityVisible) {
        isEngineCapacityVisible = engineCapacityVisible;
    }

    public void setEnginePowerVisible(boolean enginePowerVisible) {
        isEnginePowerVisible = enginePowerVisible;
    }

    public void setYearsRangeVisible(boolean yearsRangeVisible) {
        isYearsRangeVisible = yearsRangeVisible;
    }

}
