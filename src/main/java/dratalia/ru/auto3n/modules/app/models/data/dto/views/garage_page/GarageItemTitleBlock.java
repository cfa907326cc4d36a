/*
 * Defines a category header row on the garage page. It holds a VehicleCategory and an optional
 * prefix prediction that overrides the displayed name. Equality and hash depend only on the
 * category. clone copies the category through its own clone, keeps null as null, and leaves the
 * prediction behind.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page;

import dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering.FilterableItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategory;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;

public class GarageItemTitleBlock implements GarageItem, FilterableItem {
    private static final Type TYPE = Type.GIT_TITLE_BLOCK;
    private VehicleCategory mCategory;
    private LAutocompletePrediction mPredictionCategory;

    public GarageItemTitleBlock(VehicleCategory category) {
        mCategory = category;
    }

    public VehicleCategory getCategory() {
        return mCategory;
    }

    public void setCategory(VehicleCategory category) {
        this.mCategory = category;
    }

    @Override
    public int getItemType() {
        return BaseViewHolderItem.Type.GARAGE_CATEGORY;
    }


    /**
     * A non-null prediction wins even when its text is null. Otherwise the category name is
     * returned, or null when there is no category.
     */
    public String getTitle() {
        if (mPredictionCategory != null) return mPredictionCategory.getText();
        if (mCategory != null) return mCategory.getName();
        return null;
    }

    /**
     * With a null category, the previous prediction is kept. Otherwise it is replaced by
     * buildPrediction's result, which may itself be null.
     */
    public void buildPredictions(String prefix) {
        if (mCategory != null) {
            mPredictionCategory = LAutocompletePrediction.buildPrediction(mCategory.getName(), prefix);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GarageItemTitleBlock)) return false;

        GarageItemTitleBlock that = (GarageItemTitleBlock) o;

        // Compares categories in a null-safe way: two rows without a category are equal, and
        // hashCode returns 0 for them to match.
        return mCategory != null ? mCategory.equals(that.mCategory) : that.mCategory == null;
    }

    @Override
    public int hashCode() {
        return mCategory != null ? mCategory.hashCode() : 0;
    }

    @Override
    public Type getGarageItemType() {
        return TYPE;
    }
    @Override
    public FilterableItem clone() throws CloneNotSupportedException {
        // The object from super.clone() is discarded; the call is kept only for its
        // CloneNotSupportedException check.
        super.clone();
        return new GarageItemTitleBlock(mCategory!=null?mCategory.clone():null);
    }

    /**
     * Reports only the category prediction, since it is the single prediction field this row has.
     */
    @Override
    public boolean hasPredictions() {
        return mPredictionCategory!=null;
    }
}
