/*
 * Holds the identifiers of a catalog unit for one vehicle, namely catalog, vehicle, group and unit
 * id, with a title and a list of variants, each a name paired with an SSD string. The list starts
 * empty, so addVariant can append at once, and the title is only set through its setter.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

import java.util.ArrayList;
import java.util.List;

public class VehicleDetailVariantsInfo {
    private String mCatalogId;
    private String mVehicleId;
    private String mGroupId;
    private String mUnitId;
    private String mTitle;
    private List<VehicleDetailVariant> variants = new ArrayList<>();

    public VehicleDetailVariantsInfo(String catalogId, String vehicleId, String groupId, String unitId) {
        super();
        this.mCatalogId = catalogId;
        this.mVehicleId = vehicleId;
        this.mGroupId = groupId;
        this.mUnitId = unitId;
    }

    public String getCatalogId() {
        return mCatalogId;
    }

    public void setCatalogId(String mCatalogId) {
        this.mCatalogId = mCatalogId;
    }

    public String getVehicleId() {
        return mVehicleId;
    }

    public void setVehicleId(String mVehicleId) {
        this.mVehicleId = mVehicleId;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public String getUnitId() {
        return mUnitId;
    }

    public void setUnitId(String mUnitId) {
        this.mUnitId = mUnitId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public List<VehicleDetailVariant> getVariants() {
        return variants;
    }

    /**
     * Replaces the list reference; passing null makes later addVariant calls return false.
     */
    public void setVariants(List<VehicleDetailVariant> variants) {
        this.variants = variants;
    }

    /**
     * Appends and returns true, duplicates included; returns false without change only when the
     * list is null.
     */
    public boolean addVariant(VehicleDetailVariant variant) {
        if (variants != null) {
            variants.add(variant);
            return true;
        } else return false;
    }

    /**
     * Pairs a variant name with its SSD; the constructor stores its title argument as the name.
     */
    public static class VehicleDetailVariant {
        private String mName;
        private String mSSD;

        public VehicleDetailVariant(String title, String ssd) {
            this.mName = title;
            this.mSSD = ssd;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            this.mName = name;
        }

        public String getSSD() {
            return mSSD;
        }

        public void setSSD(String mSSD) {
            this.mSSD = mSSD;
        }
    }
}
