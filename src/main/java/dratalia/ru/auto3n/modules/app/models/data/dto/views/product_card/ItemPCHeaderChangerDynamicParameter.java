/*
 * Product card row that shows a title for the dynamic-parameter changer. Its kind is fixed, it
 * starts visible, and the title can be replaced later.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.util.Log;
import android.view.View;

public class ItemPCHeaderChangerDynamicParameter implements ItemProductCard
{

    private final States mState = States.CHANGER_STATE_DYNAMIC_PARAMETER_CARD_STATE;

    /**
     * The default listener only writes a debug log line, so a click does nothing else, and no
     * setter exists to replace it.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d("default_d", "item_pc_header_dynamic_parameter_default_onclick_event");
        }
    };

    private boolean isVisible = true;

    private String mTitle;

    public ItemPCHeaderChangerDynamicParameter(String title)
    {
        mTitle = title;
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
