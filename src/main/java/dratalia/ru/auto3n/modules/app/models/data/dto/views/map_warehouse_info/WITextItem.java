/*
 * Immutable warehouse info row holding one text value, fixed at construction, that always reports
 * itself as the TEXT item type.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_warehouse_info;

public class WITextItem implements WarehouseInfoItem {

    private final String text;


    public WITextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public WarehouseInfoItemType getWarehouseInfoItemType() {
        return WarehouseInfoItemType.TEXT;
    }
}
