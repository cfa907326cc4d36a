/*
 * Product card row whose title is taken from the OEM item's product description at construction
 * and may be replaced later. It is visible by default.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.view.View;

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;

public class ItemPCHeaderTitle implements ItemProductCard
{
    private final States mState = States.PRODUCT_DESCRIPTION_CARD_ITEM_STATE;
    private boolean isVisible = true;

    private String mTitle;

    private View.OnClickListener onItemClickListener;

    /**
     * Package-private. It dereferences oemItem and its product, so neither may be null. The click
     * listener is not set here, so it stays null.
     */
    ItemPCHeaderTitle(OEMItem oemItem)
    {
        mTitle = oemItem.getProduct().getDescription();
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle(String title)
    {
        mTitle = title;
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
