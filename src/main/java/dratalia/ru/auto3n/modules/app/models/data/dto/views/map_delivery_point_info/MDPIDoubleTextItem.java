/*
 * A two-line text row for the delivery-point info list, with an optional rating. The two-argument
 * constructor leaves the rating unset. The three-argument one stores it, so readers can tell a
 * missing rating from a rating of zero.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_point_info;

public class MDPIDoubleTextItem implements MapDeliveryPointInfoItem {

    private final String upperText;
    private final String lowerText;
    /**
     * A boxed Float so that null can mean no rating was given, as opposed to a value of 0.
     */
    private        Float  rating = null;

    public MDPIDoubleTextItem(String upperText, String lowerText) {
        this.upperText = upperText;
        this.lowerText = lowerText;
    }

    public MDPIDoubleTextItem(String upperText, String lowerText, float rating) {
        this.upperText = upperText;
        this.lowerText = lowerText;
        this.rating    = rating;
    }

    public String getUpperText() {
        return upperText;
    }

    public String getLowerText() {
        return lowerText;
    }

    /**
     * This returns null for items built without a rating, so unboxing it to a float without a
     * check throws.
     */
    public Float getRating() {
        return rating;
    }

    @Override
    public MapDeliveryPointInfoItemType getMapDeliveryPointInfoItemType() {
        return MapDeliveryPointInfoItemType.DOUBLE_TEXT;
    }
}
