/*
 * Defines a heading row for the garage car-info list. Its title is fixed at construction and its
 * type is always TITLE.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_car_info;

public class GCIItemTitle implements GarageCarInfoItem {

    private final String title;

    public GCIItemTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public GarageCarInfoItemType getType() {
        return GarageCarInfoItemType.TITLE;
    }
}
