/*
 * A stateless item that can sit in the years, brands and models lists, where it reports the
 * search-field tag for each. It does not implement the modifications interface, so the type system
 * keeps it out of that list.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_years;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_brands.MaintenanceCatalogsBrandsItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_models.MaintenanceCatalogsModelsItem;

/**
 * Пункт меню раздела ТО: Поисковая строка */

public class MCSearchFieldItem implements //разные наборы инерфейсов
        MaintenanceCatalogsYearsItem,
        MaintenanceCatalogsBrandsItem,
        MaintenanceCatalogsModelsItem {

    /**
     * Each override answers SEARCH_FIELD from its own list's enum; the three enums are separate
     * types.
     */
    @Override
    public ItemMCYearsType getMCYearsItemType() {
        return ItemMCYearsType.SEARCH_FIELD;
    }
    @Override
    public ItemMCBrandsType getItemMCBrandsType() {
        return ItemMCBrandsType.SEARCH_FIELD;
    }
    @Override
    public ItemMCModelsType getItemMCModelsType() {
        return ItemMCModelsType.SEARCH_FIELD;
    }
}
