/*
 * The common contract for rows of the VIN/frame search page: each item reports one enum type. The
 * enum maps each type to and from a fixed integer code, so a type can be passed around as an int
 * and recovered.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_search_auto_page;

public interface VinFrameSearchAutoItem {

    VinFrameSearchAutoItemType getVinFrameSearchAutoItemType();

    enum VinFrameSearchAutoItemType{
        SEARCH_FIELD(1),
        SUBHEAD_WITH_BUTTON(2),
        BUTTON_INFO(3),
        BRIEF_HISTORY_ITEM(4),
        TOP_COMMENT(5),
        HISTORY_ITEM(6),
        BUTTON_FEEDBACK(7),
        BUTTON_ALL_VEHICLES(8),
        BUTTON_WITH_DESCRIPTION(9),
        GARAGE_ITEM_BLOCK(10),
        CUSTOM_SEARCH_FIELD(11),
        CUSTOM_SEARCH_FIELD_DOUBLE(12);

        private final int value;

        VinFrameSearchAutoItemType(int value) {
            this.value = value;
        }

        public int toInt(){
            return value;
        }

        /**
         * Reverses toInt for codes 1 to 12, so byInt(t.toInt()) returns t. Any other integer, such
         * as 0 or 13, falls back to HISTORY_ITEM instead of failing, so an unknown code is quietly
         * treated as a history row.
         */
        public static VinFrameSearchAutoItemType byInt(int value){
            switch (value){
                case 1: return SEARCH_FIELD;
                case 2: return SUBHEAD_WITH_BUTTON;
                case 3: return BUTTON_INFO;
                case 4: return BRIEF_HISTORY_ITEM;
                case 5: return TOP_COMMENT;
                case 6: return HISTORY_ITEM;
                case 7: return BUTTON_FEEDBACK;
                case 8: return BUTTON_ALL_VEHICLES;
                case 9: return BUTTON_WITH_DESCRIPTION;
                case 10: return GARAGE_ITEM_BLOCK;
                case 11: return CUSTOM_SEARCH_FIELD;
                case 12: return CUSTOM_SEARCH_FIELD_DOUBLE;
                default: return HISTORY_ITEM;
            }
        }
    }
}
