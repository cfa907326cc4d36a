/*
 * Holds a delivery-time filter whose lower bound uses Integer.MAX_VALUE as the "not set" marker.
 * The int constructor derives isFiltered from that marker, and setFiltered(false) restores it.
 * setDeliveryFrom on its own does not change isFiltered.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters;

/**
 * Элемент фильтрации Объединенного поиска - Срок доставки.
 */
public class ItemPLFDelivery implements ItemPLFilters, Cloneable {

    private final ItemType type = ItemType.DELIVERY;
    private boolean isFiltered;
    private int deliveryFrom;

    /**
     * isFiltered keeps its default false here.
     */
    public ItemPLFDelivery() {
        deliveryFrom = Integer.MAX_VALUE;
    }
    public ItemPLFDelivery(int deliveryFrom) {
        this.deliveryFrom = deliveryFrom;

        // For example, new ItemPLFDelivery(3) is filtered, while new
        // ItemPLFDelivery(Integer.MAX_VALUE) is not.
        boolean isFiltered = deliveryFrom == Integer.MAX_VALUE ? false : true;
        setFiltered(isFiltered);
    }

    public int getDeliveryFrom() {
        return deliveryFrom;
    }

    public void setDeliveryFrom(int deliveryFrom) {
        this.deliveryFrom = deliveryFrom;
    }


    @Override
    public boolean isFiltered() {
        return isFiltered;
    }

    @Override
    public ItemPLFilters clone() throws CloneNotSupportedException {
        return (ItemPLFilters) super.clone();
    }

    @Override
    public void setFiltered(boolean filtered) {
        isFiltered = filtered;
        if(!isFiltered) {
            deliveryFrom = Integer.MAX_VALUE;
        }
    }

    @Override
    public ItemType getType() {
        return type;
    }
}
