/*
 * Immutable row of the maintenance catalogs modifications list: the name and value are set once in
 * the constructor, and the row type is always CAR_ATTRIBUTE.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.maintenance_catalogs_modifications;

/**
 * Attribute row of the car: a parameter name and its value.
 */
public class MCMItemCarAttribute implements MaintenanceCatalogsModificationsItem {

    private final String name;
    private final String value;

    public MCMItemCarAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * This constant sets the row apart from other modification list rows.
     */
    @Override
    public ItemMCModificationsType getMCModificationsItemType() {
        return ItemMCModificationsType.CAR_ATTRIBUTE;
    }

}
