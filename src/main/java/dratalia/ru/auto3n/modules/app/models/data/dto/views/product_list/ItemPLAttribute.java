/*
 * Immutable key-value attribute row used in two lists: it reports ATTRIBUTE as a product list item
 * and UST_ATTRIBUTE_ITEM as a unified search item.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search.UnifiedSearchItem;

/**
 * Элемент реализации Объединенного поиска - Атрибут товара (название и значение).
 */
public class ItemPLAttribute implements ItemProductList, UnifiedSearchItem {
    /**
     * Both types are constants held in fields, so every instance reports the same pair whatever
     * its key and value.
     */
    private final ItemType type = ItemType.ATTRIBUTE;
    private final USType usType = USType.UST_ATTRIBUTE_ITEM;
    private final String key;
    private final String value;

    public ItemPLAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public ItemType getType() {
        return type;
    }

    @Override
    public USType getUSType() {
        return usType;
    }

}
