/*
 * Builds one node of a parts-catalog tree. Each node holds its detail data, a child list, a parent
 * link, a depth, open and filtered flags, and references to the car container and the owning
 * DetailCatalogTree that it shares with other nodes. Children are added lazily and found by a
 * depth-first walk, and getPath climbs parent links to join ancestor titles. clone() gives
 * DetailCatalogTree search results a copy with cloned data but shared links. restoreFromSavedState
 * rebuilds a bare node and its tree identifiers from a Bundle.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

import android.os.Bundle;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

public class DetailCatalogNode implements DetailCatalogItem, Cloneable {
    private DetailCatalogItem.States    dcnState;
    private VinFrameDetailInfo          mNodeInfo;              // Информация относительно узла.
    private ArrayList<DetailCatalogNode> mSubnodes;             // Дочерние узлы.
    private DetailCatalogNode           mParent;
    private int                         mLevel;             // Глубина вхождения
    private boolean                     isOpen;             // Узел открыт/закрыт.
    private CarsContainer               mCarContainer;      // Контейнер автомобиля
    private DetailCatalogTree           root;               // Хранилище всех узлов
    /**
     * Starts at -1 and is only read through getSubnodesTotal.
     */
    private int                         mTotalSubnodes;
    private Boolean                     fromApplicability;  // Из Входит в
    private boolean                     isFiltered;         // true если это результат поиска

    public DetailCatalogNode(VinFrameDetailInfo data) {
        super();
        dcnState = States.UNDEFINED;
        mLevel = 0;
        mTotalSubnodes = -1;
        fromApplicability = false;

        mNodeInfo = data;
    }

    /**
     * Takes the given child list as is, without setting each child's parent or level.
     */
    public DetailCatalogNode(VinFrameDetailInfo data, ArrayList<DetailCatalogNode> childs) {
        this(data);

        this.mSubnodes = childs;
    }

    public boolean isOpen() { return isOpen; }
    public void setOpen(boolean value) { isOpen = value; }
    public void setLevel(int level) { mLevel = level; }
    public int getLevel() { return mLevel; }
    public boolean isFiltered() { return isFiltered; }
    public void setFiltered(boolean filtered) {
        isFiltered = filtered;
    }

    public void setData(VinFrameDetailInfo data) {
        mNodeInfo = data;
    }

    public void setCarContainer(CarsContainer carContainer) {
        this.mCarContainer = carContainer;
    }

    public DetailCatalogTree getRoot() {
        return root;
    }

    public void setRoot(DetailCatalogTree root) {
        this.root = root;
    }

    public DetailCatalogNode getParent() {
        return mParent;
    }

    public void setParent(DetailCatalogNode parent) {
        mParent = parent;
    }

    public void setSubnodes(ArrayList<DetailCatalogNode> childs) {
        mSubnodes = childs;
    }

    public CarsContainer getCarContainer() {
        return mCarContainer;
    }

    public VinFrameDetailInfo getData() {
        return mNodeInfo;
    }

    /**
     * Creates the child list on first use, so a node made by the one-argument constructor has a
     * null list rather than an empty one until then.
     */
    public void addSubnode(DetailCatalogNode node) {
        if (mSubnodes == null) mSubnodes = new ArrayList<>();
        mSubnodes.add(node);
    }

    /**
     * Returns false both when no child list exists and when the node is not in it.
     */
    public boolean rmSubnode(DetailCatalogNode node) {
        return mSubnodes == null ?
                false : mSubnodes.remove(node);
    }

    public ArrayList<DetailCatalogNode> getSubnodes() { return mSubnodes; }

    /**
     * Depth-first search, by identity, for the given node, returning that node's child list. A
     * match whose own list is null returns null just like a miss, so the walk carries on through
     * later siblings. Example: for root → A → B, root.getSubnodes(B) checks root, descends into A,
     * and returns B's children.
     */
    public ArrayList<DetailCatalogNode> getSubnodes(DetailCatalogNode node) {
        if (this == node) return mSubnodes;
        if (mSubnodes == null) return null;
        ArrayList<DetailCatalogNode> sub = null;
        for (int i = 0; i < mSubnodes.size(); i++) {
            sub = mSubnodes.get(i).getSubnodes(node);
            if (sub != null) break;
        }
        return sub;
    }

    /**
     * Removes by index; a missing list yields null, while an index outside the list throws from
     * ArrayList.remove.
     */
    public DetailCatalogNode rmSubnode(final int positionInSubnodes) {
        return mSubnodes == null ? null : mSubnodes.remove(positionInSubnodes);
    }

    /**
     * Returns null unless the car is in the garage and the data is VinFrameAuto3NDetailInfo;
     * otherwise joins ancestor titles top-down, leaving out this node's own title. Example: parent
     * "Pistons" under "Engine" gives "Pistons", then " /Pistons", then "Engine /Pistons", with no
     * separator before the top title. A node with no parent yields an empty string.
     */
    public String getPath() {
        if (mCarContainer == null || !mCarContainer.isInGarage() ||
                !(getData() instanceof VinFrameAuto3NDetailInfo) ) return null;

        DetailCatalogNode node = getParent();
        String path = "";
        while (node != null) {
            path = node.getData().getTitle().concat(path);
            node = node.getParent();
            if (node != null) path = " /" + path;
        }
        return path;
    }


    // ---------- Catalog Item Interface ----------
    @Override
    public States getState() {
        return dcnState;
    }

    public void setState(States state) {
        this.dcnState = state;
    }
    // --------------------------------------------

    public void clear() {
        if (mNodeInfo != null) {
            mNodeInfo = null;
        }

        if (mSubnodes != null) {
            for (int i = 0; i < mSubnodes.size(); i++) {
                mSubnodes.clear();
            }
            mSubnodes.clear();
            mSubnodes = null;
        }
    }

    // Полученные данные из Входит в
    public void setFromApplicability(Boolean fromApplicability) {
        this.fromApplicability = fromApplicability;
    }

    public Boolean getFromApplicability() {
        return fromApplicability;
    }

    public int getSubnodesTotal() { return mTotalSubnodes; }

    /**
     * Clones the data through its own clone(), but shares the child list, parent, root and car
     * container, so adding or removing children through the copy changes the original's list too.
     * State, level and open flag are copied; filtered flag, fromApplicability and the subnode
     * total fall back to constructor defaults.
     */
    @Override
    public DetailCatalogNode clone() throws CloneNotSupportedException {
        super.clone();
        DetailCatalogNode node = new DetailCatalogNode((VinFrameDetailInfo) mNodeInfo.clone());
        node.setSubnodes(mSubnodes);
        node.setParent(mParent);
        node.setState(dcnState);
        node.setCarContainer(mCarContainer);
        node.setLevel(getLevel());
        node.setOpen(isOpen);
        node.setRoot(root);
        return node;
    }


    /**
     * Returns null for a null Bundle. The IS_FROM_AUTO3N_CATALOG flag picks the data type: the
     * Auto3N branch keeps the SSD on the new tree, the producer branch keeps category id and SSD
     * on the data. Both then set title and group id on the data, vehicle and catalog id on the
     * tree, and restore the car container from the same Bundle; the tree gets no root.
     */
    public static DetailCatalogNode restoreFromSavedState(Bundle savedInstanceState) {
        DetailCatalogNode selectedNode = null;

        if (savedInstanceState != null) {
            // getBoolean yields false for a missing key, so such a Bundle restores a producer
            // node.
            boolean isAuto3n = savedInstanceState.getBoolean("IS_FROM_AUTO3N_CATALOG");
            if (isAuto3n) {
                selectedNode = new DetailCatalogNode(new VinFrameAuto3NDetailInfo());

                selectedNode.setRoot(new DetailCatalogTree());
                selectedNode.getRoot().setSSD(savedInstanceState.getString("VEHICLE_PARAMETER_SSD"));
            } else {
                selectedNode = new DetailCatalogNode(new VinFrameProducerDetailInfo());

                selectedNode.setRoot(new DetailCatalogTree());
                ((VinFrameProducerDetailInfo)selectedNode.getData()).setCategoryId(savedInstanceState.getString("VEHICLE_PARAMETER_CATEGORY_ID"));
                ((VinFrameProducerDetailInfo)selectedNode.getData()).setSSD(savedInstanceState.getString("VEHICLE_PARAMETER_SSD"));
            }

            selectedNode.getData().setTitle(savedInstanceState.getString("VEHICLE_PARAMETER_TITLE"));
            selectedNode.getData().setGroupId(savedInstanceState.getString("VEHICLE_PARAMETER_GROUP_ID"));
            selectedNode.getRoot().setVehicleId(savedInstanceState.getString("VEHICLE_PARAMETER_VEHICLE_ID"));
            selectedNode.getRoot().setCatalogId(savedInstanceState.getString("VEHICLE_PARAMETER_CATALOG_ID"));

            // Set CarContainer
            selectedNode.setCarContainer(CarsContainer.restoreFromSavedState(savedInstanceState));
        }
        return selectedNode;
    }
}
