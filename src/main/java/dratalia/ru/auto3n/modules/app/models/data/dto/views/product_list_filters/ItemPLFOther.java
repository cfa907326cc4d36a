/*
 * Models a filter over one attribute whose possible values vary in number and of which the user
 * picks any subset. The filter counts as active exactly when at least one value is chosen. Its
 * copy paths differ in depth: clone shares the attribute and the values but owns its chosen list,
 * copy clones every Attribute, and updateBy adopts another item's lists by reference.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.models.data.pojo.Category.Attribute;

/**
 * Элемент фильтрации Объединенного поиска - остальные характеристики с динамичным количеством значений.
 */
public class ItemPLFOther implements ItemPLFilters, Cloneable {
    private final ItemType type = ItemType.OTHER_ATTRIBUTE;
    private boolean isDigitalAttribute = false;

    private Attribute attribute;
    private List<Attribute> values;
    private ArrayList<Attribute> chosenValues;
    private String subhead;

    public ItemPLFOther(Attribute attribute, List<Attribute> values) {
        this.attribute = attribute;
        this.values = values;
        this.chosenValues = new ArrayList<>();
    }

    @Override
    public boolean isFiltered() {
        // Derived from chosenValues rather than a stored flag, so setFiltered(true) has no effect
        // here.
        return chosenValues != null && !chosenValues.isEmpty();
    }

    @Override
    public ItemPLFilters clone() throws CloneNotSupportedException {
        final ItemPLFOther clone = new ItemPLFOther(attribute, values);
        clone.setDigitalAttribute(isDigitalAttribute);
        for(Attribute value : chosenValues) {
            clone.addChosenValue(value);
        }
        clone.setSubhead(subhead);
        return clone;
    }

    public void updateBy(ItemPLFOther item) {
        this.attribute = item.getAttribute();
        this.isDigitalAttribute = item.isDigitalAttribute();
        this.values = item.getValues();
        // After this call both items share one chosenValues list, so a change made through either
        // item is seen by both. The subhead is cleared.
        this.chosenValues = item.getChosenValues();
        this.subhead = null;
    }

    /**
     * Deep copy in which the attribute, every value and every chosen value is cloned. A null
     * values list becomes an empty list, and attribute must not be null.
     */
    public ItemPLFOther copy() {
        ArrayList<Attribute> values = new ArrayList<>();
        if(this.values != null)
            for(Attribute value : this.values) {
                values.add(value.clone());
            }
        ItemPLFOther newItem = new ItemPLFOther(this.attribute.clone(), values);
        newItem.setDigitalAttribute(this.isDigitalAttribute);
        for(Attribute value : this.chosenValues) {
            newItem.addChosenValue(value.clone());
        }
        newItem.setSubhead(this.subhead);
        return newItem;
    }

    @Override
    public void setFiltered(boolean filtered) {
        // Clears the list in place, so any item sharing it through updateBy is reset too.
        if(!filtered) {
            chosenValues.clear();
            subhead = null;
        }
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public List<Attribute> getValues() {
        return values;
    }

    public void addChosenValue(Attribute attribute) {
        chosenValues.add(attribute);
    }

    public ArrayList<Attribute> getChosenValues() {
        return chosenValues;
    }

    /**
     * ArrayList.remove matches by equals and removes only the first matching element.
     */
    public void removeChosenValue(Attribute value) { chosenValues.remove(value); }

    public boolean isDigitalAttribute() {
        return isDigitalAttribute;
    }

    public void setDigitalAttribute(boolean digitalAttribute) {
        isDigitalAttribute = digitalAttribute;
    }

    public String getSubhead() {
        return subhead;
    }
    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    /**
     * Example: chosen names "A" and "B" build "A, B, ", and trimming the last two characters gives
     * "A, B". An empty list returns "".
     */
    public String subheadByChoosed() {
        if(chosenValues == null)
            return "";
        String subHead = "";
        for(int i = 0; i < chosenValues.size(); i++) {
            subHead += chosenValues.get(i).getName() + ", ";
        }
        if(subHead.length() >= 2)
            return subHead.substring(0, subHead.length() - 2);
        return "";
    }

    @Override
    public ItemType getType() {
        return type;
    }
}
