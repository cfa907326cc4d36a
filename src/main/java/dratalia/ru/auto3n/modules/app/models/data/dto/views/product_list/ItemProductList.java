/*
 * Declares getType for every product-list row, and an enum that converts row types to fixed
 * integers and back.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list;

/**
 * Интерфейс для реализации поведения элементов списка в Объединенном поиске.
 */
public interface ItemProductList {
    ItemType getType();

    enum ItemType {
        BUTTON(1),
        PRODUCT(2),
        ATTRIBUTE(3),
        SHOW_ALL(4),
        TRY_AGAIN_BUTTON(5),
        UNDEFINED(0);
        private final int value;
        ItemType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }
        /**
         * Inverse of toInt for 1 to 5. Any other value, including 0, yields UNDEFINED, so byInt(7)
         * returns UNDEFINED rather than throwing.
         */
        public static ItemType byInt(int x) {
            switch (x) {
                case 1:
                    return BUTTON;
                case 2:
                    return PRODUCT;
                case 3:
                    return ATTRIBUTE;
                case 4:
                    return SHOW_ALL;
                case 5:
                    return TRY_AGAIN_BUTTON;
                default:
                    return UNDEFINED;
            }
        }
    }

}
