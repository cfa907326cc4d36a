/*
 * Identifies a catalog offer by price list id and offer id, both of which may be null. equals and
 * hashCode use exactly these two fields with null-safe comparisons, so equal items hash alike and
 * behave consistently as map keys or set members. clone copies both fields into a new instance.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import java.io.Serializable;

public class CatalogItem implements Serializable{

    public Integer mPriceListId;
    public String mOfferId;

    public CatalogItem() {
    }

    public CatalogItem(Integer priceListId, String offerId) {
        this.mPriceListId = priceListId;
        this.mOfferId = offerId;
    }

    public Integer getPriceListId() {
        return mPriceListId;
    }

    public void setPriceListId(Integer priceListId) {
        this.mPriceListId = priceListId;
    }

    public String getOfferId() {
        return mOfferId;
    }

    public void setOfferId(String offerId) {
        this.mOfferId = offerId;
    }


    @Override
    public CatalogItem clone() throws CloneNotSupportedException{
        CatalogItem catalogItem = new CatalogItem();
        catalogItem.setOfferId(this.mOfferId);
        catalogItem.setPriceListId(this.mPriceListId);
        return catalogItem;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof CatalogItem)) return false;

        CatalogItem that = (CatalogItem) o;

        if (mPriceListId != null ? !mPriceListId.equals(that.mPriceListId) : that.mPriceListId != null)
            return false;
        return mOfferId != null ? mOfferId.equals(that.mOfferId) : that.mOfferId == null;
    }

    @Override
    public int hashCode() {
        // For example, price list 5 with a null offer id hashes to 31 * 5 + 0 = 155.
        int result = mPriceListId != null ? mPriceListId.hashCode() : 0;
        result = 31 * result + (mOfferId != null ? mOfferId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints two lines, and null fields appear as the word null.
        return "PriceListId: " + mPriceListId + "\nOfferId: " + mOfferId;
    }
}
