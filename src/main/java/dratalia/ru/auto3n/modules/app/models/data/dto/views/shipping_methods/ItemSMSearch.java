/*
 * Marker entry with no data of its own that only reports the SEARCH_ITEM type.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods;

public class ItemSMSearch implements ItemShippingMethods {
    @Override
    public ItemShippingMethodsType getItemShippingMethodsType() {
        return ItemShippingMethodsType.SEARCH_ITEM;
    }
}
