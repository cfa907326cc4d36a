/*
 * Stands for the disconnect and password change row of the settings page; it carries no data, and
 * every instance reports the same fixed type and the OK state.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page;

public class CabinetPageUserSettingsDisconnectAndChangePassItem implements CabinetPageItem {
    private final CabinetPageItemType CP_STATE = CabinetPageItemType.CABINET_USER_SETTINGS_PAGE_DISCONNECT_AND_CHANGE_PASS;
    private final State mState = State.OK;

    public CabinetPageUserSettingsDisconnectAndChangePassItem(){

    };

    @Override
    public CabinetPageItemType getCabinetPageItemType() {
        return CP_STATE;
    }

    @Override
    public State getState() {
        return mState;
    }
}
