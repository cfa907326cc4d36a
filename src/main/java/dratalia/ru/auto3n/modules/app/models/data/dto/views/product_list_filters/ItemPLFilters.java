/*
 * Common contract for filter rows: each reports its type and whether it is active, can be switched
 * off through setFiltered(false), and offers a public clone that returns the interface type. The
 * enum maps the filter kinds to the integers 1 to 4, and maps 0 or any unknown number to
 * UNDEFINED.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list_filters;

/**
 * Интерфейс для реализации поведения элементов списка в Фильтрации Объединенного поиска.
 */
public interface ItemPLFilters {
    boolean isFiltered();
    ItemType getType();
    void setFiltered(boolean filtered);
    ItemPLFilters clone() throws CloneNotSupportedException;
    enum ItemType {
        PRICE(1), DELIVERY(2), OTHER_ATTRIBUTE(3), CHECKBOX_ATTRIBUTE(4), UNDEFINED(0);

        private final int value;

        ItemType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }
        public static ItemType byInt(int x) {
            switch (x) {
                case 1:
                    return PRICE;
                case 2:
                    return DELIVERY;
                case 3:
                    return OTHER_ATTRIBUTE;
                case 4:
                    return CHECKBOX_ATTRIBUTE;
                default:
                    return UNDEFINED;
            }
        }
    }

}
