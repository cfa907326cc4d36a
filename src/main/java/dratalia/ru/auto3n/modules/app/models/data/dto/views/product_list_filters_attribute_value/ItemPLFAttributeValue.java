/*
 * Wraps a category attribute as one value in a product-list filter, pairing the attribute's name
 * with a checked flag and an optional numeric value.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters_attribute_value;

import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;

public class ItemPLFAttributeValue {
    /**
     * Starts at Double.MIN_VALUE, which is the smallest positive double and not the most negative
     * one, so a compare against zero or a negative bound will not single it out.
     */
    double doubleValue = Double.MIN_VALUE;
    Category.Attribute attributeValue;
    boolean isChecked;

    public ItemPLFAttributeValue(Category.Attribute attributeValue) {
        this.attributeValue = attributeValue;
    }

    public double getDoubleValue() {
        return doubleValue;
    }

    public void setDoubleValue(double doubleValue) {
        this.doubleValue = doubleValue;
    }

    /**
     * The name comes straight from the wrapped attribute, so an item built with a null attribute
     * throws here.
     */
    public String getStringValue() {
        return attributeValue.getName();
    }

    public Category.Attribute getAttributeValue() {
        return attributeValue;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
