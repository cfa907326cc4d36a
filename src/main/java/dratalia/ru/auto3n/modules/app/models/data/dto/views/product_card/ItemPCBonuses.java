package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.view.View;

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;

public class ItemPCBonuses implements ItemProductCard
{

    private final int value;

    /**
     * Private so that rows come only from newInstance.
     */
    private ItemPCBonuses(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    @Override
    public States getState()
    {
        return States.BONUSES_ITEM;
    }

    @Override
    public View.OnClickListener getOnItemClickListener()
    {
        return null;
    }

    @Override
    public boolean isVisible()
    {
        return true;
    }

    /**
     * Null when there is no item or the acquired bonus, once cast to int, is not above zero, so a bonus row always
     * holds a positive value. The int cast narrows the bonus and drops any fractional part.
     */
    public static ItemPCBonuses newInstance(OEMItem oemItem)
    {
        if (oemItem != null && (int) oemItem.getBonusAcquired() > 0)
        {
            return new ItemPCBonuses((int) oemItem.getBonusAcquired());
        }
        else
        {
            return null;
        }
    }
}
