/*
 * Serializable category value holding an id and a name, where equals and hashCode both use exactly
 * those two fields and clone copies them into a new instance.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import java.io.Serializable;

public class VehicleCategory implements Serializable {
    private int mId;
    private String mName;

    /**
     * The default is id -1 with a fixed placeholder name, so any two default-built categories
     * compare equal.
     */
    public VehicleCategory() {
        mId = -1;
        mName = "Не выбрана";
    }

    public VehicleCategory(int id, String name) {
        mId = id;
        mName = name;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VehicleCategory)) {
            return false;
        }

        VehicleCategory category = (VehicleCategory) o;
        if (mId != category.mId) {
            return false;
        }

        // Null-safe name comparison: two null names match, and a null name never matches a
        // non-null one.
        return mName != null ? mName.equals(category.mName) : category.mName == null;
    }

    @Override
    public int hashCode() {
        int result = mId;
        // Same fields as equals, so equal categories share a hash; for example id 2 with a null
        // name gives 31 * 2 + 0 = 62.
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        return result;
    }

    @Override
    public VehicleCategory clone() {
        VehicleCategory vehicleCategory = new VehicleCategory();
        vehicleCategory.setId(mId);
        vehicleCategory.setName(mName);
        return vehicleCategory;
    }
}
