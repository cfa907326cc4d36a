/*
 * Immutable row of the garage car info list: the key and value are fixed at construction, and
 * getType always reports ATTRIBUTE for it.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_car_info;

/**
 * Attribute row: a key and its value, both shown as given.
 */
public class GCIItemAttribute implements GarageCarInfoItem {
    private final String key;
    private final String value;

    /**
     * Either string is stored unchanged, null included.
     */
    public GCIItemAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public GarageCarInfoItemType getType() {
        return GarageCarInfoItemType.ATTRIBUTE;
    }
}
