/*
 * Holds a parts-catalog tree: a root node, its top-level children as the dataset, and the catalog
 * id, vehicle id and SSD the nodes share. findEntries walks the dataset depth-first, collects
 * clones of nodes whose title or synonyms contain the query, and marks the hit in each clone's
 * title with an HTML font tag; callers then read getFilteredDataSet. clear empties the dataset and
 * the root node.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

import java.util.ArrayList;

public class DetailCatalogTree {
    /**
     * Same list object as the root's children, assigned in setRoot.
     */
    private ArrayList<DetailCatalogNode>    mDataset;
    private ArrayList<DetailCatalogNode>    mFilteredDataSet;
    private DetailCatalogNode               mRoot;
    private String                          mCatalogId;
    private String                          mVehicleId;
    private String                          mSSD;

    public DetailCatalogTree() {

    }

    /**
     * A null node clears the root but leaves the previous dataset in place.
     */
    public void setRoot(DetailCatalogNode node) {
        this.mRoot = node;
        if (mRoot != null)
            mDataset = mRoot.getSubnodes();
    }

    public ArrayList<DetailCatalogNode> getFilteredDataSet() {
        return mFilteredDataSet;
    }

    /**
     * Replaces earlier results on every call; a query with no hits leaves an empty, non-null list.
     * A CloneNotSupportedException is printed and the results gathered so far are kept.
     */
    public void findEntries(String entryTitle) {
        mFilteredDataSet = new ArrayList<>();
        try {
            searchInList(mDataset, entryTitle, mFilteredDataSet);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * A node matching by title, or by synonyms when its data is VinFrameAuto3NDetailInfo, is added
     * as a clone and its children are skipped; only non-matching nodes are descended into, so a
     * match nested under another match is not listed.
     */
    private void searchInList(ArrayList<DetailCatalogNode> scopedDataSet, final String entryTitle, ArrayList<DetailCatalogNode> coll) throws CloneNotSupportedException {
        if (scopedDataSet == null || scopedDataSet.isEmpty() || coll == null)
            return;
        for (int i = 0; i < scopedDataSet.size(); i++) {
            DetailCatalogNode node = scopedDataSet.get(i);
            DetailCatalogNode entry = getEntry(node.getData().getTitle(), entryTitle, node);
            if (entry == null)  {
                if (node.getData() instanceof VinFrameAuto3NDetailInfo)
                    entry = getEntry(((VinFrameAuto3NDetailInfo)node.getData()).getSynonyms(), entryTitle, node);
            }
            if (entry != null) {
                coll.add(entry);
            } else {
                searchInList(node.getSubnodes(), entryTitle, coll);
            }
        }
    }

    private DetailCatalogNode getEntry(String concatenatedTitles, String entryTitle, DetailCatalogNode node)
            throws CloneNotSupportedException {
        // The query is compared as given against the lowercased text, so only a lowercase query
        // matches letters there.
        if (concatenatedTitles != null && concatenatedTitles.toLowerCase().contains(entryTitle) && node != null) {
            DetailCatalogNode dsNode = node.clone();
            dsNode.setFiltered(true);
            dsNode.setOpen(false);

            // Finds the query in the title ignoring case; a hit found only in the synonyms leaves
            // start at -1 and returns the clone unmarked.
            int start = dsNode.getData().getTitle().toLowerCase().indexOf(entryTitle.toLowerCase());
            if (start == -1) return dsNode;
            // High light title
            String concatenated = dsNode.getData().getTitle().substring(0, start);
            int length = entryTitle.length();
            // Example: title "Brake Disc" with query "disc" gives start 6 and length 4, so the
            // result is "Brake " plus the tag-wrapped "Disc", keeping the title's own casing.
            concatenated += "<font color=\"#ff7121\">" + dsNode.getData().getTitle().substring(start, start  + length) + "</font>";
            concatenated += dsNode.getData().getTitle().substring(start + length);

            // Set new string
            dsNode.getData().setTitle(concatenated);

            return dsNode;
        }
        return null;
    }

    public ArrayList<DetailCatalogNode> getDataset() {
        return mDataset;
    }

    // Getting a sub tree by specific node
    public ArrayList<DetailCatalogNode> getSubnodesBy(DetailCatalogNode node) {
        return mRoot != null ? mRoot.getSubnodes(node) : null;
    }

    public String getCatalogId() {
        return mCatalogId;
    }

    public void setCatalogId(String catalogId) {
        this.mCatalogId = catalogId;
    }

    public String getVehicleId() {
        return mVehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.mVehicleId = vehicleId;
    }

    public String getSSD() {
        return mSSD;
    }

    public void setSSD(String ssd) {
        this.mSSD = ssd;
    }

    /**
     * Clearing mDataset also empties the root's child list, since setRoot shares it; the root then
     * drops its data and list.
     */
    public void clear() {
        if (mDataset != null) {
            mDataset.clear();
            mDataset = null;
        }
        if (mRoot != null)
            mRoot.clear();
    }

}
