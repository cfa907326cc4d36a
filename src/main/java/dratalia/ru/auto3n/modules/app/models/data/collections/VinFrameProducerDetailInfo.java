/*
 * Implements the detail-info interface for nodes built in one of two ways: the catalog-and-vehicle
 * constructor fills only those two ids, and the five-argument constructor fills the leaf flag,
 * SSD, category id, code and title. The catalog and vehicle ids have no accessors, so they are set
 * only through the constructor and carried along only by clone(). The group id is set only through
 * its setter. clone() copies every field into a new instance.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

public class VinFrameProducerDetailInfo implements VinFrameDetailInfo {

    public VinFrameProducerDetailInfo() {}

    public VinFrameProducerDetailInfo(String catalogId, String vehicleId)
    {
        mCatalogId = catalogId;
        mVehicleId = vehicleId;
    }

    /**
     * Leaves the catalog id, vehicle id and group id null.
     */
    public VinFrameProducerDetailInfo(boolean isLeaf, String SSD, String categoryId, String code, String title)
    {
        this.isLeaf = isLeaf;
        this.mSSD = SSD;
        this.mCategoryId = categoryId;
        this.mCode = code;
        this.mTitle = title;
    }

    private boolean isLeaf;
    private String mTitle;
    private String mSSD;
    private String mCategoryId;
    private String mCode;

    private String mCatalogId;
    private String mVehicleId;
    private String mGroupId;

    public String getSSD() {
        return mSSD;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getCode() {
        return mCode;
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public void setGroupId(String groupId) { mGroupId = groupId; }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public boolean isLeaf() {
        return isLeaf;
    }

    @Override
    public void setLeaf(boolean leaf) { isLeaf = leaf; }

    public void setSSD(String SSD) {
        mSSD = SSD;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public void setCode(String code) {
        mCode = code;
    }

    @Override
    public Object clone(){
        // The catalog and vehicle ids have no setters, so they pass through the constructor. The
        // remaining fields are copied with setters, including the group id, which no constructor
        // sets.
        VinFrameProducerDetailInfo vinFrameNodeDetailInfo = new VinFrameProducerDetailInfo(mCatalogId, mVehicleId);
        vinFrameNodeDetailInfo.setLeaf(isLeaf);
        vinFrameNodeDetailInfo.setSSD(mSSD);
        vinFrameNodeDetailInfo.setTitle(mTitle);
        vinFrameNodeDetailInfo.setCode(mCode);
        vinFrameNodeDetailInfo.setCategoryId(mCategoryId);
        vinFrameNodeDetailInfo.setGroupId(mGroupId);
        return vinFrameNodeDetailInfo;
    }
}
