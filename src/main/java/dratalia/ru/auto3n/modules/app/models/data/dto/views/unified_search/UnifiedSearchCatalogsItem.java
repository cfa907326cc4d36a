/*
 * Wraps a list of CarsContainer objects as one UST_CATALOGS_ITEM entry, together with an isIndexed
 * flag. The list reference is stored as passed, so later changes to that list show through this
 * item.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search;

import java.util.List;

import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

public class UnifiedSearchCatalogsItem implements UnifiedSearchItem {
    private List<CarsContainer> mCarsContainer;
    /**
     * Defaults to true, and only the two-argument constructor or setIndexed can set it to false.
     */
    private boolean isIndexed = true;

    public UnifiedSearchCatalogsItem(List<CarsContainer> listCarsContainer) {
        mCarsContainer = listCarsContainer;
    }

    public UnifiedSearchCatalogsItem(List<CarsContainer> listCarsContainer, boolean isIndexed) {
        this.mCarsContainer = listCarsContainer;
        this.isIndexed = isIndexed;
    }

    public List<CarsContainer> getCarsContainer() {
        return mCarsContainer;
    }

    public void setCarsContainer(List<CarsContainer> carsContainer) {
        mCarsContainer = carsContainer;
    }

    public boolean isIndexed() {
        return isIndexed;
    }

    public void setIndexed(boolean indexed) {
        isIndexed = indexed;
    }

    @Override
    public USType getUSType() {
        return USType.UST_CATALOGS_ITEM;
    }
}
