/*
 * Defines the shared contract for evaluation-filter list rows: each row reports a State, and each
 * State has a fixed int code that converts both ways.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.evaluation_filters;

public interface EvaluationFilterViewItem {

    enum State {
        S_EMPTY_BLOCK(1),
        S_SELECTED_FILTER_BLOCK(2),

        S_PRICE_FILTER_BLOCK(3),
        S_DELIVERY_FILTER_BLOCK(4),
        S_CHECK_FILTER_BLOCK(5),
        S_PROMOTION_FILTER_BLOCK(6),
        S_USED_FILTER_BLOCK(7),

        S_UNKNOWN(10);

        public int toInt() {
            return value;
        }

        /**
         * Codes are set per constant rather than taken from ordinal(), so reordering the constants
         * keeps each code. Codes 8 and 9 are unused.
         */
        int value;

        State(int value) {
            this.value = value;
        }

        /**
         * Reverses toInt for codes 1 to 7. Any other int, including 10, falls through to
         * S_UNKNOWN, so S_UNKNOWN also survives a toInt/byInt round trip.
         */
        public static State byInt(int value) {
            switch (value) {
                case 1:
                    return S_EMPTY_BLOCK;
                case 2:
                    return S_SELECTED_FILTER_BLOCK;
                case 3:
                    return S_PRICE_FILTER_BLOCK;
                case 4:
                    return S_DELIVERY_FILTER_BLOCK;
                case 5:
                    return S_CHECK_FILTER_BLOCK;
                case 6:
                    return S_PROMOTION_FILTER_BLOCK;
                case 7:
                    return S_USED_FILTER_BLOCK;
            }
            return S_UNKNOWN;
        }
    }

    State getState();
}
