/*
 * Button row for the other-variants list. It holds a button type code given by the caller, plus a
 * title and click listener that are set together after construction.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.other_variants_model_chassis;

import android.view.View;

public class ItemOVButton implements ItemOtherVariants
{
    private int mBtnType;

    private String mTitle;

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    private View.OnClickListener onClickListener;

    public ItemOVButton(int btnType) {
        mBtnType = btnType;
    }

    /**
     * Title and listener are replaced as a pair, and until this runs both are null.
     */
    public void setOnClickListener(View.OnClickListener listener, String title) {
        onClickListener = listener;
        mTitle = title;
    }

    @Override
    public ItemType getType()
    {
        return ItemType.BUTTON;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getBtnType() {
        return mBtnType;
    }
}
