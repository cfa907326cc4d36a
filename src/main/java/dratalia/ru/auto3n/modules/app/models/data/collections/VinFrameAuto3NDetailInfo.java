/*
 * Implements the detail-info interface with a title, a group id and a leaf flag, plus a synonyms
 * string that is outside the interface. clone() copies all four fields into a new instance through
 * setters.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

public class VinFrameAuto3NDetailInfo implements VinFrameDetailInfo{

    public VinFrameAuto3NDetailInfo() {}

    public VinFrameAuto3NDetailInfo(boolean isLeaf, String title, String groupId)
    {
        this.isLeaf = isLeaf;
        this.mTitle = title;
        this.mGroupId = groupId;
    }

    private String mTitle;
    private String mGroupId;
    private boolean isLeaf;
    private String mSynonyms;

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public boolean isLeaf() {
        return isLeaf;
    }

    @Override
    public void setLeaf(boolean leaf) { isLeaf = leaf; }

    @Override
    public void setTitle(String title) { mTitle = title; }

    @Override
    public void setGroupId(String groupId) { mGroupId = groupId; }

    public String getSynonyms() { return mSynonyms; }

    public void setSynonyms(String synonyms) { mSynonyms = synonyms; }

    /**
     * Builds a new instance instead of calling Object.clone, so the class needs no Cloneable. Any
     * new field must be copied here, or clones lose it.
     */
    @Override
    public Object clone(){
        VinFrameAuto3NDetailInfo vinFrameNodeDetailInfo = new VinFrameAuto3NDetailInfo();
        vinFrameNodeDetailInfo.setGroupId(mGroupId);
        vinFrameNodeDetailInfo.setTitle(mTitle);
        vinFrameNodeDetailInfo.setLeaf(isLeaf);
        vinFrameNodeDetailInfo.setSynonyms(mSynonyms);
        return vinFrameNodeDetailInfo;
    }
}
