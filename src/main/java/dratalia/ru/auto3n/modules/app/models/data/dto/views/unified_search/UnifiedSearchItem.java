/*
 * Common contract for unified search list entries: each entry reports a USType and is Serializable
 * through this interface. USType pairs each constant with a fixed int code, and byInt turns a code
 * back into its constant.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.unified_search;

import java.io.Serializable;

public interface UnifiedSearchItem extends Serializable {
    public enum USType {
        /**
         * Codes are written in hex using only the digits 0 and 1 and are all distinct, which the
         * byInt switch needs because a case label cannot repeat.
         */
        UST_VIN_HEADER_ITEM(0x0001), /* VIN browser header */
        UST_CATEGORY_HEADER_ITEM(0x0010),
        UST_DETAIL_HEADER_ITEM(0x0011),

        UST_VIN_ITEM(0x0100), /* VIN browser element */
        UST_CATEGORY_ITEM(0x0101),
        UST_DETAIL_ITEM(0x0110),
        UST_CATALOGS_ITEM(0x0111),

        UST_MODIFICATIONS_HEADER_ITEM(0x1000),
        UST_MODIFICATIONS_SEARCH_ITEM(0x1001),

        UST_MODIFICATIONS_ITEM(0x1010),
        UST_PROGRESS_ITEM(0x1011),

        UST_VIN_FILTER_ITEM(0x1100),
        UST_BUTTON_ITEM(0x1101),

        UST_PRICES_HEADER_ITEM(0x1110),
        UST_PRICES_ITEM(0x1111),

        UST_TABS_ITEM(0x10000),

        UST_PRODUCT_ITEM(0x10001),
        UST_ATTRIBUTE_ITEM(0x10010),
        UST_SHOW_ALL_ITEM(0x10011),

        UST_TRY_AGAIN_ITEM(0x10100),
        UST_BOTTOM_PROGRESS_BAR(0x10101),

        UST_AS_ARTICLE_EMPTY(0x10110),
        UST_AS_VINFRAME_EMPTY(0x10111),

        UST_AS_UNIFIED_EMPTY(0x11000),
        UST_AS_PARAMTERS_SEARCH(0x11001),

        /**
         * Fallback for unknown codes. Its own code has no case in byInt but still maps back to
         * UNKNOWN through the default branch.
         */
        UNKNOWN(0x11111111);

        /**
         * Set only by the constructor; toInt returns it unchanged.
         */
        private int value;

        USType(int value) {
            this.value = value;
        }

        public int toInt() {
            return this.value;
        }

        /**
         * Inverse of toInt for every constant. Example: 0x0110 gives UST_DETAIL_ITEM, while
         * 0x0000, 0x0002 or any other unlisted code gives UNKNOWN. A new constant needs a matching
         * case here, or reading its code back yields UNKNOWN.
         */
        public static USType byInt(final int value) {
            switch (value) {
                case 0x0001:
                    return UST_VIN_HEADER_ITEM;
                case 0x0010:
                    return UST_CATEGORY_HEADER_ITEM;
                case 0x0011:
                    return UST_DETAIL_HEADER_ITEM;
                case 0x0100:
                    return UST_VIN_ITEM;
                case 0x0101:
                    return UST_CATEGORY_ITEM;
                case 0x0110:
                    return UST_DETAIL_ITEM;
                case 0x0111:
                    return UST_CATALOGS_ITEM;
                case 0x1000:
                    return UST_MODIFICATIONS_HEADER_ITEM;
                case 0x1001:
                    return UST_MODIFICATIONS_SEARCH_ITEM;
                case 0x1010:
                    return UST_MODIFICATIONS_ITEM;
                case 0x1011:
                    return UST_PROGRESS_ITEM;
                case 0x1100:
                    return UST_VIN_FILTER_ITEM;
                case 0x1101:
                    return UST_BUTTON_ITEM;
                case 0x1110:
                    return UST_PRICES_HEADER_ITEM;
                case 0x1111:
                    return UST_PRICES_ITEM;
                case 0x10000:
                    return UST_TABS_ITEM;
                case 0x10001:
                    return UST_PRODUCT_ITEM;
                case 0x10010:
                    return UST_ATTRIBUTE_ITEM;
                case 0x10011:
                    return UST_SHOW_ALL_ITEM;
                case 0x10100:
                    return UST_TRY_AGAIN_ITEM;
                case 0x10101:
                    return UST_BOTTOM_PROGRESS_BAR;
                case 0x10110:
                    return UST_AS_ARTICLE_EMPTY;
                case 0x10111:
                    return UST_AS_VINFRAME_EMPTY;
                case 0x11000:
                    return UST_AS_UNIFIED_EMPTY;
                case 0x11001:
                    return UST_AS_PARAMTERS_SEARCH;
                default:
                    return UNKNOWN;
            }
        }
    }

    /**
     * Code that holds mixed entries can switch on this value, or on its toInt code, to choose how
     * to handle each one.
     */
    USType getUSType();
}
