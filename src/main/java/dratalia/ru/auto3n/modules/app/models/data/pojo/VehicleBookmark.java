/*
 * Holds a named bookmark with an id, note, creation time, context info and a type. The type is
 * derived from the context info whenever it is unset or one of two replaceable values. equals and
 * hashCode use only the id, and update copies only the note from another bookmark.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import java.util.Objects;

import dratalia.ru.auto3n.modules.app.enums.VehicleBookmarkType;

public class VehicleBookmark {

    private long id;
    private final String name;
    private String note;
    private String createdAt;
    private ItemContextInfo itemContextInfo;
    private VehicleBookmarkType type;

    public VehicleBookmark(String name) {
        this.name = name;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getName() {
        return this.name;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public ItemContextInfo getItemContextInfo() {
        return this.itemContextInfo;
    }

    public void setItemContextInfo(ItemContextInfo itemContextInfo) {
        this.itemContextInfo = itemContextInfo;
    }

    /**
     * A null, USEARCH or CATALOG type is replaced by one derived from itemContextInfo and stored,
     * so an explicitly set USEARCH or CATALOG does not survive this call.
     */
    @SuppressWarnings("unused")
    public VehicleBookmarkType getType() {
        if (this.type == null || this.type == VehicleBookmarkType.USEARCH || this.type == VehicleBookmarkType.CATALOG) {
            this.type = setBookmarkType();
        }
        return this.type;
    }

    /**
     * Checks in order: a brand plus a detail code gives BRAND_OEM. Otherwise a catalog, catalog
     * vehicle id and ssd together give NODE with a unit id, PRODUCERS_CATALOG_GROUP with a
     * category id, or A3N_CATALOG_CATEGORY with neither. Anything else, including null context
     * info, is UNDEFINED.
     */
    private VehicleBookmarkType setBookmarkType() {
        if (this.itemContextInfo != null) {
            if (this.itemContextInfo.getBrand() != null && this.itemContextInfo.getDetailCode() != null) {
                return VehicleBookmarkType.BRAND_OEM;
            }
            if (this.itemContextInfo.getCatalog() != null && this.itemContextInfo.getCatalogVehicleId() != null && this.itemContextInfo.getSsd() != null) {
                if (this.itemContextInfo.getCatalogUnitId() != null) {
                    return VehicleBookmarkType.NODE;
                } else if (this.itemContextInfo.getCatalogCategoryId() != null) {
                    return VehicleBookmarkType.PRODUCERS_CATALOG_GROUP;
                } else {
                    return VehicleBookmarkType.A3N_CATALOG_CATEGORY;
                }
            }
        }

        return VehicleBookmarkType.UNDEFINED;
    }

    @SuppressWarnings("unused")
    public void setType(VehicleBookmarkType type) {
        this.type = type;
    }

    /**
     * Only the note is taken from the other bookmark; a null argument changes nothing.
     */
    public void update(VehicleBookmark bookmark) {
        if (bookmark != null) {
            this.setNote(bookmark.getNote());
        }
    }

    @Override
    public String toString() {
        return "bookmark name: ".concat(String.valueOf(this.name)).concat("\n").concat(String.valueOf(this.itemContextInfo));
    }

    /**
     * Only ids are compared, so bookmarks whose id was never set (0) equal each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VehicleBookmark)) return false;
        VehicleBookmark user = (VehicleBookmark) o;
        return getId() == user.getId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

}
