/*
 * Models a garage car-info row whose value is chosen from a fixed array of strings. It holds the
 * choices and the current choice and always reports ATTRIBUTE_EDITABLE_RANGE.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_car_info;

public class GCIItemAttributeEditableRange implements GarageCarInfoItem {
    private String[] range;
    private String selectedValue;

    public GCIItemAttributeEditableRange(String[] range, String selectedValue) {
        this.range = range;
        this.selectedValue = selectedValue;
    }

    /**
     * Leaves selectedValue null until setSelectedValue is called. Nothing here checks that the
     * selected value is one of the range entries.
     */
    public GCIItemAttributeEditableRange(String[] range) {
        this.range = range;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setRange(String[] range) {
        this.range = range;
    }
    /**
     * Returns the stored array itself, so changes a caller makes to its elements change this item
     * too.
     */
    public String[] getRange() {
        return range;
    }


    @Override
    public GarageCarInfoItemType getType() {
        return GarageCarInfoItemType.ATTRIBUTE_EDITABLE_RANGE;
    }
}
