/*
 * Defines the contract for garage page rows. It extends the base view-holder item with a
 * garage-specific Type, and each Type has an int code that converts both ways.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.garage_page;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.BaseViewHolderItem;

public interface GarageItem extends BaseViewHolderItem {
    enum Type {
        GIT_TITLE_BLOCK(1),
        GIT_ITEM_BLOCK(16),
        GIT_SEARCH_BLOCK(17),
        /**
         * Sentinel code, far from the real codes 1, 16 and 17. byInt has no case for it, but every
         * unlisted input lands here, so the round trip still holds.
         */
        UNKNOWN(0x11111111);

        private int value;

        Type(int value) {
            this.value = value;
        }

        public static Type byInt(int value) {
            switch (value)
            {
                case 1:
                    return GIT_TITLE_BLOCK;
                case 16:
                    return GIT_ITEM_BLOCK;
                case 17:
                    return GIT_SEARCH_BLOCK;

            }
            return UNKNOWN;
        }

        public int toInt() {
            return value;
        }
    }

    Type getGarageItemType();

}
