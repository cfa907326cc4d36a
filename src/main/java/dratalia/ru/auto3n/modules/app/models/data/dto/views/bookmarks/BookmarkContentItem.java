/*
 * Wraps one vehicle bookmark as a row of the bookmark list, adding view flags (open, adjusted,
 * show-more) and a creation date that is formatted once and cached. Equality uses the bookmark and
 * its type, not the view flags, and update copies another item's data into the wrapped bookmark in
 * place.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.bookmarks;

import java.text.ParseException;
import java.util.Objects;

import dratalia.ru.auto3n.modules.app.enums.VehicleBookmarkType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.VehicleBookmark;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;

public class BookmarkContentItem implements BookmarkItem {
    private final VehicleBookmark bookmark;
    private boolean isOpen;
    private boolean isAdjusted;
    private boolean hasShowMore;
    private String formattedDate;

    public BookmarkContentItem(VehicleBookmark bookmark) {
        this.bookmark = bookmark;
    }

    public VehicleBookmark getBookmark() {
        return bookmark;
    }

    /**
     * Falls back to UNDEFINED when no bookmark is wrapped, so equals and hashCode can compare
     * types without a null check.
     */
    public VehicleBookmarkType getBookmarkType() {
        return bookmark != null ? bookmark.getType() : VehicleBookmarkType.UNDEFINED;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isAdjusted() {
        return isAdjusted;
    }

    public void setAdjusted(boolean adjusted) {
        isAdjusted = adjusted;
    }

    public boolean hasShowMore() {
        return hasShowMore;
    }

    public void setHasShowMore(boolean hasShowMore) {
        this.hasShowMore = hasShowMore;
    }

    /**
     * Only the wrapped bookmark changes, while this item's open, adjusted and show-more flags stay
     * as they were. Nothing happens when this item has no bookmark; when it does have one, other
     * must not be null, because its getter is called directly.
     */
    public void update(BookmarkContentItem other) {
        if (bookmark != null) {
            bookmark.update(other.getBookmark());
        }
    }

    /**
     * The createdAt string is parsed into a date and then formatted with the day, full month name
     * and year pattern, and the result is cached after the first success. On a ParseException the
     * stack trace is printed and null is returned, and since the field stays null the parse runs
     * again on the next call.
     */
    public String getFormattedDate() {
        if (formattedDate == null && getBookmark() != null) {
            try {
                formattedDate = ParserUtil.parseDate(ParserUtil.parseDate(getBookmark().getCreatedAt()), "dd MMMM yyyy");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return formattedDate;
    }

    @Override
    public BookmarkItemType getBookmarkItemType() {
        return BookmarkItemType.BOOKMARK;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookmarkContentItem)) return false;
        BookmarkContentItem that = (BookmarkContentItem) o;
        return Objects.equals(getBookmark(), that.getBookmark()) && getBookmarkType() == that.getBookmarkType();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getBookmark(), getBookmarkType());
    }
}
