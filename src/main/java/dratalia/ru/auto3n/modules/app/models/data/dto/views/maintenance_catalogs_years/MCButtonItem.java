/*
 * A stateless item that can be placed in four maintenance-catalog lists: years, brands, models and
 * modifications. Each list reads its own type method, so one instance reports a type tag in
 * whichever list it appears. It carries no data, so every instance behaves the same.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_years;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_brands.MaintenanceCatalogsBrandsItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_models.MaintenanceCatalogsModelsItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_modifications.MaintenanceCatalogsModificationsItem;

/**
 * Пункт меню раздела ТО: Кнопка по поиску по VIN/FRAME */

public class MCButtonItem implements //разные наборы инерфейсов
        MaintenanceCatalogsYearsItem,
        MaintenanceCatalogsBrandsItem,
        MaintenanceCatalogsModelsItem,
        MaintenanceCatalogsModificationsItem {

    /**
     * Tag used when the item sits in the years list.
     */
    @Override
    public ItemMCYearsType getMCYearsItemType() {
        return ItemMCYearsType.BUTTON;
    }
    @Override
    public ItemMCBrandsType getItemMCBrandsType() {
        return ItemMCBrandsType.BUTTON;
    }
    @Override
    public ItemMCModelsType getItemMCModelsType() {
        return ItemMCModelsType.BUTTON;
    }
    /**
     * In the modifications list the tag is named VIN_FRAME_SEARCH, not BUTTON as in the other
     * three lists.
     */
    @Override
    public ItemMCModificationsType getMCModificationsItemType() { return ItemMCModificationsType.VIN_FRAME_SEARCH; }
}
