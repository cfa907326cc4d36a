/*
 * Wraps a ServiceOffice as the office card of the cabinet user-settings page, with a flag and a
 * state that callers may change, unlike the fixed OK state of the email and phone cards.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page;

import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;

public class UserSettingsOfficeItem implements CabinetPageItem, Cloneable {

    private final CabinetPageItemType CP_STATE = CabinetPageItemType.CABINET_USER_SETTINGS_PAGE_OFFICE_CARD;
    private State mState = State.OK;
    private boolean isFlag = false;
    private ServiceOffice mServiceOffice;

    public UserSettingsOfficeItem(ServiceOffice serviceOffice) {
        mServiceOffice = serviceOffice;
    }

    public ServiceOffice getServiceOffice() {
        return mServiceOffice;
    }
    public void setServiceOffice(ServiceOffice serviceOffice) {
        mServiceOffice = serviceOffice;
    }

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }

    public void setState(State state) {
        mState = state;
    }

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public CabinetPageItemType getCabinetPageItemType() {
        return CP_STATE;
    }

    /**
     * Builds the copy through the constructor with a clone of the office, so the copy starts with
     * state OK and flag false whatever this item holds, and a null office throws
     * NullPointerException.
     */
    @Override
    protected UserSettingsOfficeItem clone(){
        try {
            super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return new UserSettingsOfficeItem(mServiceOffice.clone());
    }
}
