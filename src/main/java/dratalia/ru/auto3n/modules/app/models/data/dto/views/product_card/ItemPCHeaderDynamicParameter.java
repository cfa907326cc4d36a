package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.view.View;

/**
 * Attribute row of the card header: a title and its description. This row gets no click listener,
 * so getOnItemClickListener returns null.
 */
public class ItemPCHeaderDynamicParameter implements ItemProductCard
{
    private final States mState = States.DYNAMIC_PARAMETER_CARD_ITEM_STATE;
    private boolean isVisible = true;

    private final String mTitle;
    private final String mDescription;

    private View.OnClickListener onItemClickListener;

    public ItemPCHeaderDynamicParameter(String title, String description)
    {
        mTitle = title;
        mDescription = description;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getDescription()
    {
        return mDescription;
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
}
