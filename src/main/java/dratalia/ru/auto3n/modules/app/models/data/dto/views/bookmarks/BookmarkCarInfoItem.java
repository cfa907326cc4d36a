/*
 * Represents a vehicle row in the bookmark list along with its open flag and bookmark count.
 * Equality and hashing rest on the vehicle profile alone, so changing the flag or the count never
 * changes which items are equal.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.bookmarks;

import java.util.Objects;

import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;

public class BookmarkCarInfoItem implements BookmarkItem {
    private int bookmarksCount;
    private boolean isOpen;
    /**
     * May be null; getTitle checks for that, but getVehicleProfile passes the null on as is.
     */
    private final VehicleProfile vehicleProfile;

    public BookmarkCarInfoItem(VehicleProfile vehicleProfile, boolean isOpen, int bookmarksCount) {
        this.vehicleProfile = vehicleProfile;
        this.isOpen = isOpen;
        this.bookmarksCount = bookmarksCount;
    }

    /**
     * Gives null instead of throwing when no profile was passed in.
     */
    public String getTitle() {
        return vehicleProfile != null ? vehicleProfile.getName() : null;
    }

    public VehicleProfile getVehicleProfile() {
        return vehicleProfile;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getBookmarksCount() {
        return bookmarksCount;
    }

    public void setBookmarksCount(int bookmarksCount) {
        this.bookmarksCount = bookmarksCount;
    }

    @Override
    public BookmarkItemType getBookmarkItemType() {
        return BookmarkItemType.CAR_INFO;
    }

    /**
     * Items with equal profiles are equal even if one is open and the other closed or their counts
     * differ; two items that both have a null profile are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookmarkCarInfoItem)) return false;
        BookmarkCarInfoItem that = (BookmarkCarInfoItem) o;
        return Objects.equals(getVehicleProfile(), that.getVehicleProfile());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getVehicleProfile());
    }
}
