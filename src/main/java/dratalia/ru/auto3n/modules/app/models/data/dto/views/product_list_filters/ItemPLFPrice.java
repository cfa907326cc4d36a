/*
 * Holds a price-range filter in which Integer.MIN_VALUE and Integer.MAX_VALUE mark unbounded ends.
 * The two-argument constructor treats the range as filtered unless both ends are unbounded, and
 * setFiltered(false) resets both ends. The bound setters leave isFiltered unchanged.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters;

/**
 * Элемент фильтрации Объединенного поиска - Ценовой диапазон.
 */
public class ItemPLFPrice implements ItemPLFilters, Cloneable {
    private final ItemType type = ItemType.PRICE;
    private boolean isFiltered;
    private int priceFrom;
    private int priceTo;

    public ItemPLFPrice() {
        priceFrom = Integer.MIN_VALUE;
        priceTo = Integer.MAX_VALUE;
    }
    public ItemPLFPrice(int priceFrom, int priceTo) {
        this.priceFrom = priceFrom;
        this.priceTo = priceTo;
        // For example, (100, Integer.MAX_VALUE) is filtered because one bounded side is enough,
        // while (Integer.MIN_VALUE, Integer.MAX_VALUE) is not.
        boolean isFiltered = priceFrom == Integer.MIN_VALUE && priceTo == Integer.MAX_VALUE ? false : true;
        setFiltered(isFiltered);
    }

    public int getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(int priceFrom) {
        this.priceFrom = priceFrom;
    }

    public int getPriceTo() {
        return priceTo;
    }

    public void setPriceTo(int priceTo) {
        this.priceTo = priceTo;
    }

    @Override
    public boolean isFiltered() {
        return isFiltered;
    }

    /**
     * A field copy is enough because every field is a primitive or an enum.
     */
    @Override
    public ItemPLFilters clone() throws CloneNotSupportedException {
        return (ItemPLFilters) super.clone();
    }

    @Override
    public void setFiltered(boolean filtered) {
        isFiltered = filtered;
        if(!isFiltered) {
            priceFrom = Integer.MIN_VALUE;
            priceTo = Integer.MAX_VALUE;
        }
    }

    @Override
    public ItemType getType() {
        return type;
    }
}
