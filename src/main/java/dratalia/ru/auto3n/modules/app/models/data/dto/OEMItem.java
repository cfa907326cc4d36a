/*
 * A catalogue and basket item identified by a model code and carrying a Product. It also holds a
 * quantity, warehouse ids, a server basket id, notes, bonus amounts, context info and a status.
 * equals and hashCode use only the model code and the product, so two items that differ in
 * quantity or notes are equal. clone copies the model code, analog count, item count, basket id
 * and a cloned product, and leaves every other field at its default.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

import dratalia.ru.auto3n.modules.app.enums.ItemIdentifierType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ItemContextInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;

public class OEMItem extends Item {

    /**
     * Always CIT_MODEL_CODE; it is also the seed of hashCode.
     */
    private final ItemIdentifierType M_ITEM_IDENTIFIER_TYPE = ItemIdentifierType.CIT_MODEL_CODE;
    /**
     * Held per instance, so setting it on one item does not change what other items return.
     */
    private int mAnalogCount = -1;
    private String mModelCode;
    private Product mProduct;
    /**
     * Read and written through getItems and setItems, and starts at zero.
     */
    private int mItemsCount = 0;
    /**
     * Created lazily by addWarehouseId and null until the first id is added.
     */
    private HashSet<Integer> mWarehousesIds;
    private int serverBasketId;
    private String note;
    private String customerNote = null;
    private ItemContextInfo contextInfo;
    private double bonusSpentAmountAllowed;
    private double bonusAcquired;
    private double bonusSpent;
    private double plannedBonusAcquired;
    private ItemStatus status;

    /**
     * Both this constructor and the next one create an empty Product, so equals and hashCode,
     * which call methods on mProduct, have an object to work with.
     */
    public OEMItem() {
        mProduct = new Product();
    }

    public OEMItem(String oemModelCode) {
        mModelCode = oemModelCode;
        mProduct = new Product();
    }

    public OEMItem(String modelCode, Product product) {
        mModelCode = modelCode;
        // A null product is replaced with an empty one, keeping the same non-null product as the
        // other constructors.
        mProduct = product == null ? new Product() : product;
    }

    public String getNote() {
        return note;
    }

    public void setCustomerNote(String customerNote) {
        this.customerNote = customerNote;
    }

    public String getCustomerNote() {
        return customerNote;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public ItemStatus getStatus() {
        return status;
    }

    public void setStatus(ItemStatus status) {
        this.status = status;
    }

    public String getModelCode() {
        return mModelCode;
    }

    public void setModelCode(String modelCode) {
        mModelCode = modelCode;
    }

    public Product getProduct() {
        return mProduct;
    }

    /**
     * Stores the argument as given; unlike the three-argument constructor, null is not replaced
     * here.
     */
    public void setProduct(Product product) {
        mProduct = product;
    }

    public int getAnalogCount() {
        return mAnalogCount;
    }

    public void setAnalogCount(int analogCount) {
        mAnalogCount = analogCount;
    }

    public int getItems() {
        return mItemsCount;
    }

    public void setItems(int items) {
        mItemsCount = items;
    }

    public int getServerBasketId() {
        return serverBasketId;
    }

    public void setServerBasketId(int serverBasketId) {
        this.serverBasketId = serverBasketId;
    }

    public HashSet<Integer> getWarehousesIds() {
        // Before any id is added, each call returns a new empty set, so ids added to that set are
        // not kept. Once the field exists, the set itself is returned and changes to it are
        // visible in this item.
        return mWarehousesIds == null ? new HashSet<Integer>() : mWarehousesIds;
    }

    /**
     * The HashSet drops duplicate ids, so adding 3 twice leaves one entry.
     */
    public void addWarehouseId(Integer warehouseId) {
        if (mWarehousesIds == null) {
            mWarehousesIds = new HashSet<>();
        }
        mWarehousesIds.add(warehouseId);
    }

    /**
     * Adds to any ids already held instead of replacing them; a null list makes the for-each loop
     * throw NullPointerException.
     */
    public void processWarehousedIds(List<Integer> warehousesIds) {
        for (Integer warehouseId : warehousesIds) {
            addWarehouseId(warehouseId);
        }
    }

    public ItemContextInfo getContextInfo() {
        return contextInfo;
    }

    public void setContextInfo(ItemContextInfo contextInfo) {
        this.contextInfo = contextInfo;
    }

    public double getBonusSpentAmountAllowed() {
        return bonusSpentAmountAllowed;
    }

    public void setBonusSpentAmountAllowed(double bonusSpentAmountAllowed) {
        this.bonusSpentAmountAllowed = bonusSpentAmountAllowed;
    }

    public double getBonusAcquired() {
        return bonusAcquired;
    }

    public void setBonusAcquired(double bonusAcquired) {
        this.bonusAcquired = bonusAcquired;
    }

    public double getBonusSpent() {
        return bonusSpent;
    }

    public void setBonusSpent(double bonusSpent) {
        this.bonusSpent = bonusSpent;
    }

    public double getPlannedBonusAcquired() {
        return plannedBonusAcquired;
    }

    public void setPlannedBonusAcquired(double plannedBonusAcquired) {
        this.plannedBonusAcquired = plannedBonusAcquired;
    }

    @Override
    public ItemIdentifierType getIdentifierType() {
        return M_ITEM_IDENTIFIER_TYPE;
    }

    @Override
    public OEMItem clone() throws CloneNotSupportedException {
        // Starts with an empty Product, which is replaced below only when mProduct is non-null.
        // Notes, status, warehouse ids, bonuses and context info are not copied.
        OEMItem clone = new OEMItem(mModelCode, new Product());
        clone.setAnalogCount(mAnalogCount);
        clone.setItems(mItemsCount);
        clone.setServerBasketId(serverBasketId);
        if (mProduct != null) {
            clone.setProduct(mProduct.clone());
        }
        return clone;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OEMItem)) {
            return false;
        }

        OEMItem oemItem = (OEMItem) object;

        // Compares model codes safely when they are null: two null codes count as equal, and a
        // null code never equals a non-null one.
        if (mModelCode != null ? !mModelCode.equals(oemItem.mModelCode) : oemItem.mModelCode != null) {
            return false;
        }

        // The last check delegates to Product.equals, so the product must be non-null on this
        // side.
        return mProduct.equals(oemItem.mProduct);
    }

    @Override
    public int hashCode() {
        // Every OEMItem starts from the same constant, so only the model code and the product make
        // hashes differ. They are mixed with the usual multiplier of 31, which matches the fields
        // compared in equals.
        int result = M_ITEM_IDENTIFIER_TYPE.hashCode();
        result = 31 * result + (mModelCode != null ? mModelCode.hashCode() : 0);
        result = 31 * result + mProduct.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // With brand "ABC", code "123" and a price of 10.5, the result is "ABC 123, price:10.5". A
        // null model code is appended as "null".
        StringBuilder stringBuilder = new StringBuilder();

        if (getProduct() != null) {
            stringBuilder.append(getProduct().getBrand()).append(" ");
        }

        stringBuilder.append(getModelCode());

        if (getProduct() != null) {
            stringBuilder.append(", price:").append(getProduct().getPrice());
        }

        return stringBuilder.toString();
    }

    /**
     * Id, code and name of an item status, made serializable so it can be stored with the
     * serializable OEMItem.
     */
    public static class ItemStatus implements Serializable {

        public final static int STATUS_CANCELED = 7;

        private int id;
        private String code;
        private String name;

        public ItemStatus(){}

        public ItemStatus(int id, String code, String name) {
            this.id = id;
            this.code = code;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
