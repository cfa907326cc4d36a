/*
 * Defines a text row whose general view type is supplied by the caller, while the VIN-number list
 * always treats it as a header. The text is also exposed as the row data.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page.VinNumberItem;

public class TextItem implements VinNumberItem, BaseViewHolderItem {

    private String text;
    /**
     * Stays 0 when a constructor without an itemType argument is used, and 0 is none of the Type
     * constants.
     */
    private int itemType;

    public TextItem() {
    }

    public TextItem(int itemType) {
        this.itemType = itemType;
    }

    public TextItem(String text, int itemType) {
        this.text = text;
        this.itemType = itemType;
    }

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public VinNumberItemType getVinNumberItemType() {
        // Returns HEADER whatever itemType was given.
        return VinNumberItemType.HEADER;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public String getData() {
        return this.text;
    }
}
