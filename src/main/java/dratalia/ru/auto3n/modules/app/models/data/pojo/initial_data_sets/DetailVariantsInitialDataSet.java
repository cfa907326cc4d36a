/*
 * Holds six string keys for a detail-variants lookup (catalog, vehicle, group, unit, filter, SSD)
 * and lets them travel between Android components as a Parcelable. writeToParcel packs the six
 * keys into one string array in a fixed order. The private Parcel constructor, reached through
 * CREATOR, unpacks the same positions, so the two must always change together.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailVariantsInitialDataSet implements Parcelable{

    private String mCatalogId;
    private String mVehicleId;
    private String mGroupId;
    private String mUnitId;
    private String mFilter;
    private String mSSD;

    public DetailVariantsInitialDataSet(String catalogId,
                                        String vehicleId,
                                        String groupId,
                                        String unitId,
                                        String filter,
                                        String ssd) {

        this.mCatalogId = catalogId;
        this.mVehicleId = vehicleId;
        this.mGroupId = groupId;
        this.mUnitId = unitId;
        this.mFilter = filter;
        this.mSSD = ssd;
    }

    /**
     * The array must have exactly six slots: readStringArray throws when the stored length
     * differs. Adding a field means changing this size, the array built in writeToParcel and the
     * index mapping below.
     */
    private DetailVariantsInitialDataSet(Parcel in) {
        String[] data = new String[6];

        in.readStringArray(data);

        // Indexes follow the write order in writeToParcel: catalog 0, vehicle 1, group 2, unit 3,
        // filter 4, SSD 5.
        this.mCatalogId = data[0];
        this.mVehicleId = data[1];
        this.mGroupId = data[2];
        this.mUnitId = data[3];
        this.mFilter = data[4];
        this.mSSD = data[5];
    }

    public void setCatalogId(String catalogId) {
        this.mCatalogId = catalogId;
    }

    public void setVehicleId(String vehicleId) {
        this.mVehicleId = vehicleId;
    }

    public void setGroupId(String groupId) {
        this.mGroupId = groupId;
    }

    public void setUnitId(String unitId) {
        this.mUnitId = unitId;
    }

    public void setFilter(String filter) {
        this.mFilter = filter;
    }

    public void setSSD(String ssd) {
        this.mSSD = ssd;
    }

    public String getCatalogId() {
        return this.mCatalogId;
    }

    public String getVehicleId() {
        return this.mVehicleId;
    }

    public String getGroupId() {
        return this.mGroupId;
    }

    public String getUnitId() {
        return this.mUnitId;
    }

    public String getFilter() {
        return this.mFilter;
    }

    public String getSSD() {
        return this.mSSD;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null entries and read back as null, so an unset filter or SSD
        // survives the round trip unchanged.
        dest.writeStringArray(new String[] {this.mCatalogId, this.mVehicleId, this.mGroupId, this.mUnitId, this.mFilter, this.mSSD});
    }

    /**
     * The Android framework looks up this static CREATOR field to rebuild instances. newArray
     * supports parcelling arrays of this type.
     */
    public static final Creator<DetailVariantsInitialDataSet> CREATOR = new Creator<DetailVariantsInitialDataSet>() {
        @Override
        public DetailVariantsInitialDataSet createFromParcel(Parcel in) {
            return new DetailVariantsInitialDataSet(in);
        }

        @Override
        public DetailVariantsInitialDataSet[] newArray(int size) {
            return new DetailVariantsInitialDataSet[size];
        }
    };
}
