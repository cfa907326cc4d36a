/*
 * Declares the row kinds of the bookmark list with int codes; byInt maps 1 and 2 back to their
 * constants and any other number, 0 included, to UNDEFINED, so toInt then byInt gives back every
 * constant.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.bookmarks;

public interface BookmarkItem {
    public enum BookmarkItemType {
        BOOKMARK(1),
        CAR_INFO(2),
        UNDEFINED(0);

        private final int value;

        BookmarkItemType(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        public static BookmarkItemType byInt(int value) {
            switch (value) {
                case 1:
                    return BOOKMARK;
                case 2:
                    return CAR_INFO;
                default:
                    return UNDEFINED;
            }
        }
    }

    BookmarkItemType getBookmarkItemType();
}
