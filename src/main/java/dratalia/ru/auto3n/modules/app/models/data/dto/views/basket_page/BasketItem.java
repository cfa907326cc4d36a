/*
 * Defines the shared contract for basket page rows, each reporting a BasketItemType that maps to
 * and from a fixed integer.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page;

public interface BasketItem {

    enum BasketItemType {
        HEADER(1),
        PRODUCT(2),
        OFFICE_SELECTION_BLOCK(3),
        BONUSES_SUMMARY(4),
        UNDEFINED(0);

        private final int value;

        BasketItemType(int i) {
            this.value = i;
        }

        public int toInt() {
            return value;
        }

        /**
         * Resolves an int through nested checks in the order 1, 2, 3, 4; any other value, such as
         * 0 or 5, falls through to UNDEFINED.
         */
        public static BasketItemType byInt(int i) {
            BasketItemType basketItemType;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        basketItemType = i != 4 ? UNDEFINED : BONUSES_SUMMARY;
                    } else {
                        basketItemType = OFFICE_SELECTION_BLOCK;
                    }
                } else {
                    basketItemType = PRODUCT;
                }
            } else {
                basketItemType = HEADER;
            }
            return basketItemType;
        }
    }

    BasketItemType getBasketType();
}
