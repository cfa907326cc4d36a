/*
 * Holds the delivery and stock details shown on a product card's description row: preliminary
 * delay, delivery date, statistics, minimum purchase, stock count, warehouse ids and settlement.
 * It also keeps flags for delivery statistics, air shipping, returns and pickup-only. Values are
 * filled through setters after construction, while the click listener is fixed by the
 * package-private constructor, so only code in this package creates the row.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.view.View;

import java.util.HashSet;

import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;

public class ItemPCHeaderDescription implements ItemProductCard
{

    private final States mState = States.DESCRIPTION_CARD_ITEM_STATE;
    private boolean isVisible = true;
    private boolean hasDeliveryStatisticInfo = false;
    private boolean hasAvia = false;
    /**
     * Returns count as allowed until told otherwise, while the other flags start false.
     */
    private boolean hasReturnsAllowed = true;
    private boolean pickupOnly = false;

    public boolean isPickupOnly()
    {
        return pickupOnly;
    }

    public void setPickupOnly(boolean pickupOnly)
    {
        this.pickupOnly = pickupOnly;
    }

    /**
     * Tells a zero delay apart from no delay by checking for null, whereas getPreliminary reports
     * 0 in both cases.
     */
    public boolean hasPreliminary() {
        return preliminary != null;
    }

    public void setHasDeliveryStatisticInfo(boolean hasDeliveryStatisticInfo) {
        this.hasDeliveryStatisticInfo = hasDeliveryStatisticInfo;
    }

    public void setHasReturnsAllowed(boolean hasReturnsAllowed) {
        this.hasReturnsAllowed = hasReturnsAllowed;
    }

    public void setHasAvia(boolean hasAvia) {
        this.hasAvia = hasAvia;
    }

    /**
     * Nullable, and null means no preliminary value was set.
     */
    private Long preliminary;
    private Delivery mDeliveryDate;
    private int mStatistics;
    private int mMinBuy;
    private int mInStock;
    /**
     * The setter keeps the caller's set itself rather than a copy, and the getter hands out that
     * same set.
     */
    private HashSet<Integer> mWarehousesIds;
    private String mSettlement;

    private View.OnClickListener onItemClickListener;

    ItemPCHeaderDescription(View.OnClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    public long getPreliminary()
    {
        return preliminary != null ? preliminary : 0;
    }


    /**
     * Integer division by 86,400,000, the number of milliseconds in one day, truncates toward
     * zero. For example, 129,600,000 gives 1, anything below 86,400,000 gives 0, and null also
     * gives 0.
     */
    public long getPreliminaryAsDays()
    {
        return preliminary != null ? preliminary / 86400000 : 0;
    }

    public void setPreliminary(Long preliminary)
    {
        this.preliminary = preliminary;
    }

    public Delivery getDeliveryDate()
    {
        return mDeliveryDate;
    }


    public void setDeliveryDate(Delivery deliveryDate)
    {
        mDeliveryDate = deliveryDate;
    }

    public int getStatistics()
    {
        return mStatistics;
    }

    public boolean hasDeliveryStatisticInfo()
    {
        return hasDeliveryStatisticInfo;
    }

    public boolean hasReturnsAllowed() {
        return hasReturnsAllowed;
    }

    public boolean hasAvia() {
        return hasAvia;
    }


    public void setStatistics(int statistics)
    {
        mStatistics = statistics;
    }

    public int getMinBuy() {
        return mMinBuy;
    }

    public void setMinBuy(int minBuy) {
        mMinBuy = minBuy;
    }

    public int getInStock()
    {
        return mInStock;
    }

    public void setInStock(int inStock)
    {
        mInStock = inStock;
    }

    public HashSet<Integer> getWarehousesIds()
    {
        return mWarehousesIds;
    }

    public void setWarehousesIds(HashSet<Integer> warehousesIds)
    {
        mWarehousesIds = warehousesIds;
    }

    public String getSettlement() {
        return mSettlement;
    }

    public void setSettlement( String settlement) {
        mSettlement = settlement;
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

}
