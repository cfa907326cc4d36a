/*
 * Data-less unified search entry whose only role is reporting the VIN filter item type.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search;

public class UnifiedSearchVinFilterItem implements UnifiedSearchItem {

    @Override
    public USType getUSType() {
        return USType.UST_VIN_FILTER_ITEM;
    }

}
