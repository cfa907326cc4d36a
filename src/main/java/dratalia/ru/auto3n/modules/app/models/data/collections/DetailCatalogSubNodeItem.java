/*
 * Holds one sub-node item of the detail catalog: Auto3N detail data, a list of child items, open
 * state, position, depth, two line flags and a horizontal offset, and it reports the fixed
 * DETAIL_CATALOG_SUB_NODE_ITEM state from getState.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

import java.util.ArrayList;

public class DetailCatalogSubNodeItem implements DetailCatalogItem {
    private static final States DCSNI_STATE = States.DETAIL_CATALOG_SUB_NODE_ITEM;

    private VinFrameAuto3NDetailInfo mDetailInfo;
    private ArrayList<DetailCatalogItem> mSubNodes;
    private boolean isOpen = false;
    /**
     * Stays -1 until setPosition is called.
     */
    private int mPosition = -1;
    private int mLevel = 0;

    private boolean isNeedDownLine = false;
    private boolean isNeedUpLine = false;

    // Horizontal offset
    private int mLeftOffset = 0;

    public DetailCatalogSubNodeItem() {
        super();
        mSubNodes = new ArrayList<>();
    }

    /**
     * Unlike the no-argument constructor, keeps the child list as given, which may be null; the
     * add, remove and set methods then need a non-null list.
     */
    public DetailCatalogSubNodeItem(ArrayList<DetailCatalogItem> childs, VinFrameAuto3NDetailInfo data) {
        this.mSubNodes = childs;
        this.mDetailInfo = data;
    }

    // ----------- Getters / Setters -----------
    public int getLeftOffset() { return mLeftOffset; }
    public void setLeftOffset(int leftOffset) {
        this.mLeftOffset = leftOffset;
    }

    public ArrayList<DetailCatalogItem> getSubNodes() { return mSubNodes; }
    /**
     * Empties the current list in place before swapping in the new one, so any other holder of the
     * old list sees it emptied; passing the current list itself leaves it empty.
     */
    public void setSubNodes(ArrayList<DetailCatalogItem> subNodes) {
        this.mSubNodes.clear();
        this.mSubNodes = subNodes;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void addSubNode(DetailCatalogItem child) { mSubNodes.add(child); }
    /**
     * Returns nothing, so a child not in the list is silently ignored.
     */
    public void rmSubNode(DetailCatalogItem child) {
        mSubNodes.remove(child);
    }
    public void setOpen(boolean value) {
        this.isOpen = value;
    }
    /**
     * Out-of-range positions, negative ones included, return without change instead of throwing.
     */
    public void rmSubNode(int position) {
        if (position < 0 || position >= mSubNodes.size()) return;
        mSubNodes.remove(position);
    }

    public VinFrameAuto3NDetailInfo getData() { return mDetailInfo; }

    public int getPosition() { return mPosition; }
    public int getLevel() { return mLevel; }
    public boolean isOpen() { return  isOpen; }
    public void setData(VinFrameAuto3NDetailInfo data) {
        mDetailInfo = data;
    }
    // ------------------------------------------


    // ---------- Catalog Item Interface ----------
    @Override
    public States getState() {
        return DCSNI_STATE;
    }
    // --------------------------------------------
}
