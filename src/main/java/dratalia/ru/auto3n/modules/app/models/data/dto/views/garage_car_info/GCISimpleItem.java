/*
 * Defines a car-info row whose only data is the type given at construction, such as EMPTY, so one
 * class serves every data-less row kind.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_car_info;

public class GCISimpleItem implements GarageCarInfoItem {
    private final GarageCarInfoItemType type;


    public GCISimpleItem(GarageCarInfoItemType type) {
        this.type = type;
    }

    @Override
    public GarageCarInfoItemType getType() {
        return type;
    }
}
