/*
 * Modifications-list row tagged CAR_HEADER that holds one header text, set once in the constructor
 * and only read afterwards.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_modifications;

public class MCMItemCarHeader implements MaintenanceCatalogsModificationsItem {

    private final String text;

    public MCMItemCarHeader(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public ItemMCModificationsType getMCModificationsItemType() {
        return ItemMCModificationsType.CAR_HEADER;
    }

}
