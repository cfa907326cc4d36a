/*
 * Product card price row that copies the price, maximum and old price, discount info, marketing
 * action info and used flag from an OEM item's product, and keeps the item itself. update re-reads
 * all of these at once, so calling it again refreshes the row from a new item.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.view.View;

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.marketing.DiscountInfo;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionInfo;

public class ItemPCHeaderPrice implements ItemProductCard
{
    private final States mState = States.PRICE_CARD_ITEM_STATE;
    private boolean isVisible = true;
    private boolean isUsed;
    private boolean isBonusSystemEnabled;
    private double mPrice;
    private double mMaxPrice;
    private double mOldPrice;
    private OEMItem oemItem;

    private DiscountInfo mDiscountInfo;

    private EMarketingActionInfo marketingActionInfo;


    private View.OnClickListener onItemClickListener;

    /**
     * The item is stored first, then dereferenced. A null item or a null product therefore throws
     * NullPointerException before any price field changes. The constructor calls this as well.
     */
    public void update(OEMItem oemItem)
    {
        this.oemItem = oemItem;
        mPrice = oemItem.getProduct().getPrice();
        mMaxPrice = oemItem.getProduct().getMaxPrice();
        mOldPrice = oemItem.getProduct().getOldPrice();
        mDiscountInfo = oemItem.getProduct().getDiscountInfo();
        marketingActionInfo = oemItem.getProduct().getMarketingActionInfo();
        isUsed = oemItem.getProduct().isUsed();
    }

    ItemPCHeaderPrice(OEMItem oemItem)
    {
        update(oemItem);
    }

    public double getPrice()
    {
        return mPrice;
    }

    public double getMaxPrice()
    {
        return mMaxPrice;
    }

    public double getOldPrice() {
        return mOldPrice;
    }

    public DiscountInfo getDiscountInfo()
    {
        return mDiscountInfo;
    }

    public EMarketingActionInfo getMarketingInfo() {
        return marketingActionInfo;
    }

    public OEMItem getOemItem() {
        return oemItem;
    }

    public boolean hasMarketingInfo()
    {
        // Marketing info counts only when it is present and its action id is above zero, so an id
        // of 0 is treated as none.
        return marketingActionInfo != null && marketingActionInfo.getMarketingActionId() > 0;
    }

    @Override
    public States getState()
    {
        return mState;
    }

    @Override
    public View.OnClickListener getOnItemClickListener()
    {
        return onItemClickListener;
    }

    @Override
    public boolean isVisible()
    {
        return isVisible;
    }

    public void setVisible(boolean visible)
    {
        isVisible = visible;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public boolean isBonusSystemEnabled() {
        return isBonusSystemEnabled;
    }

    /**
     * A false argument is overridden when the discount has a non-zero self-order discount percent.
     * For example, passing false with a percent of 5 still stores true, while a percent of 0 or no
     * discount stores false. Passing true always stores true.
     */
    public void setBonusSystemEnabled(boolean value)
    {
        if(!value)
        {
            value = mDiscountInfo != null && mDiscountInfo.getSelfOrderDiscountPercent() != 0;
        }
        isBonusSystemEnabled = value;
    }
}
