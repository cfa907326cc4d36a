/*
 * Describes an add row of the user settings page with a title, a click listener and a boolean type
 * flag, with the row type and OK state fixed. The listener lives on the item, so whoever binds the
 * row gets it through getOnClickListener.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page;

import android.view.View;

import androidx.annotation.NonNull;

public class UserSettingsAdderItem implements CabinetPageItem {

    private final CabinetPageItemType CP_STATE = CabinetPageItemType.CABINET_USER_SETTINGS_PAGE_ADD_EMAIL_PHONE;
    private final State mState = State.OK;
    /**
     * Plain flag read by getType and written by setType; no constructor sets it, so it is false
     * until setType is called.
     */
    private boolean mType;
    private String mTitle;
    private View.OnClickListener onClickListener;

    /**
     * Leaves title and listener null, and setTitle and setOnClickListener can fill them later.
     */
    public UserSettingsAdderItem(){};

    public UserSettingsAdderItem(@NonNull String adderTitle){
        this.mTitle = adderTitle;
    };

    public UserSettingsAdderItem(@NonNull String adderTitle, View.OnClickListener onClickListener){
        this.mTitle = adderTitle;
        this.onClickListener = onClickListener;
    };

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public CabinetPageItemType getCabinetPageItemType() {
        return CP_STATE;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setType(boolean type){
        mType = type;
    }

    public boolean getType(){
        return mType;
    }

}
