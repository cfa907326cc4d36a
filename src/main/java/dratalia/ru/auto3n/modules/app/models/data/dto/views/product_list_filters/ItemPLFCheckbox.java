/*
 * Represents a checkbox filter shown as either an image or a description, and tracks whether it is
 * checked and whether the filter is active. Switching the filter off also unchecks it, so a reset
 * leaves no stale check. The clone is a field copy, which is enough because every field is a
 * primitive or an enum.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters;

import androidx.annotation.NonNull;

/**
 * Элемент фильтрации Объединенного поиска - Чекбокс (картинка, описание).
 */
public class ItemPLFCheckbox implements ItemPLFilters, Cloneable {
    public enum CheckBoxType {IMAGE, DESCRIPTION}
    private final ItemType type = ItemType.CHECKBOX_ATTRIBUTE;
    @NonNull
    private final CheckBoxType checkBoxType;
    private boolean isChecked = false;
    private boolean isFiltered;

    public ItemPLFCheckbox(@NonNull CheckBoxType checkBoxType) {
        this.checkBoxType = checkBoxType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public boolean isFiltered() {
        return isFiltered;
    }

    @Override
    public void setFiltered(boolean filtered) {
        isFiltered = filtered;

        // Turning the filter on leaves isChecked as it was, and only turning it off clears it.
        if(!isFiltered) {
            isChecked = false;
        }
    }

    @NonNull
    public CheckBoxType getCheckBoxType() {
        return checkBoxType;
    }

    @Override
    public ItemType getType() {
        return type;
    }

    @Override
    public ItemPLFilters clone() throws CloneNotSupportedException {
        return (ItemPLFilters) super.clone();
    }
}
