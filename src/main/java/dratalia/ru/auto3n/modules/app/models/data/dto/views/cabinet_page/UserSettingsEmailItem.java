/*
 * Holds an email address and whether it is confirmed, as the email card of the cabinet
 * user-settings page; its state is fixed at OK and its item type at the email card.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page;

public class UserSettingsEmailItem implements CabinetPageItem {

    private final CabinetPageItemType CP_STATE = CabinetPageItemType.CABINET_USER_SETTINGS_PAGE_EMAIL_CARD;
    private final State mState = State.OK;

    private String mEmail;
    private boolean isConfirmed = false;

    /**
     * The no-argument constructor leaves the email null and the flag false until the setters are
     * called.
     */
    public UserSettingsEmailItem(){}

    public UserSettingsEmailItem(String email, boolean isConfirmed) {
        mEmail = email;
        this.isConfirmed = isConfirmed;
    }

    public String getEmail() {
        return mEmail;
    }
    public void setEmail(String email) {
        mEmail = email;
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
