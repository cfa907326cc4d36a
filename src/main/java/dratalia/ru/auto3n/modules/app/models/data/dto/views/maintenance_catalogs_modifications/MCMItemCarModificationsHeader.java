/*
 * Modifications-list row with no state that only reports the CAR_MODIFICATIONS_HEADER type.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_modifications;

public class MCMItemCarModificationsHeader implements MaintenanceCatalogsModificationsItem {

    @Override
    public ItemMCModificationsType getMCModificationsItemType() {
        return ItemMCModificationsType.CAR_MODIFICATIONS_HEADER;
    }

}
