/*
 * A single-line text row for the delivery-point info list that holds fixed text and reports TEXT.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info;

public class MDPITextItem implements MapDeliveryPointInfoItem {

    private final String text;

    public MDPITextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public MapDeliveryPointInfoItemType getMapDeliveryPointInfoItemType() {
        return MapDeliveryPointInfoItemType.TEXT;
    }
}
