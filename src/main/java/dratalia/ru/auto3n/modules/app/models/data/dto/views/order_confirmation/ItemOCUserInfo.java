/*
 * Order confirmation row with the user's full name and phone number, both replaceable through
 * setters, and a click listener given only at construction, with no setter to change it.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.order_confirmation;

import android.view.View;

// order confirmation user info
public class ItemOCUserInfo implements ItemOrderConfirmation {

    private String fullName;
    private String phoneNumber;
    /**
     * Not final, yet only the constructor assigns it.
     */
    private View.OnClickListener onClickListener;


    /**
     * Each of the three arguments is stored exactly as passed, including null.
     */
    public ItemOCUserInfo(String fullName,
                          String phoneNumber,
                          View.OnClickListener onClickListener) {
        this.fullName = fullName;
        this.phoneNumber = phoneNumber;
        this.onClickListener = onClickListener;
    }


    public String getFullName() {
        return fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }


    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }


    //region Overrides ItemOrderConfirmation

    @Override
    public ItemOrderConfirmationType getItemOrderConfirmationType() {
        return ItemOrderConfirmationType.USER_INFO;
    }

    //endregion
}
