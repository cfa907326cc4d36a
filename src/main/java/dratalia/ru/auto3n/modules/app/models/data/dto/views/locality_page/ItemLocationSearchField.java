/*
 * Locality-page search row tagged SEARCH, carrying a mutable loading flag that stays false until
 * setLoading changes it.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page;

public class ItemLocationSearchField implements ItemLocation {

    private boolean isLoading;

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public ItemLocationType getItemLocationType() {
        return ItemLocationType.SEARCH;
    }

}
