/*
 * Holds a phone number and whether it is confirmed, as the phone card of the cabinet user-settings
 * page; its state is fixed at OK and its item type at the phone card.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page;

public class UserSettingsPhoneItem implements CabinetPageItem {

    private final CabinetPageItemType CP_STATE = CabinetPageItemType.CABINET_USER_SETTINGS_PAGE_PHONE_CARD;
    private final State mState = State.OK;

    private String mPhone;
    private boolean isConfirmed = false;

    /**
     * The no-argument constructor leaves the phone null and the flag false until the setters are
     * called.
     */
    public UserSettingsPhoneItem(){}

    public UserSettingsPhoneItem(String phone, boolean isConfirmed) {
        mPhone = phone;
        this.isConfirmed = isConfirmed;
    }

    public String getPhone() {
        return mPhone;
    }
    public void setPhone(String phone) {
        mPhone = phone;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public CabinetPageItemType getCabinetPageItemType() {
        return CP_STATE;
    }
}
