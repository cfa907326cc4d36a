/*
 * Models one field of the user settings page: its value, hint, error message, which field it is,
 * and whether it can be changed or shows a button. Type and OK state are fixed, and every other
 * field can be changed through its setter after construction.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page;

public class CabinetPageUserSettingsFieldItem implements CabinetPageItem {
    private final CabinetPageItemType CP_STATE = CabinetPageItemType.CABINET_USER_SETTINGS_PAGE_FIELD;
    private final State mState = State.OK;
    /**
     * Defaults to true, so a field is editable unless setChangeable(false) is called, while
     * hasButton defaults to false.
     */
    private boolean isChangeable = true;
    private boolean hasButton;
    /**
     * UNDEFINED unless set through the FieldType constructor or setType; the value-only and
     * no-argument constructors keep this default.
     */
    private FieldType type = FieldType.UNDEFINED;

    private String mParameterValue;
    private String mParameterHint;

    private String errorMessage;

    public CabinetPageUserSettingsFieldItem(){
    };

    /**
     * Sets only the value; hint and error message stay null and the type stays UNDEFINED.
     */
    public CabinetPageUserSettingsFieldItem(String value){
        this.mParameterValue = value;
    };

    public CabinetPageUserSettingsFieldItem(FieldType type){
        this.type = type;
    };

    public String getParameterValue() {
        return mParameterValue;
    }

    public String getParameterHint(){
        return mParameterHint;
    }

    public void setParameterValue(String value){
        mParameterValue = value;
    }

    public void setParameterHint(String parameterHint){
        this.mParameterHint = parameterHint;
    }


    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isChangeable() {
        return isChangeable;
    }

    public void setChangeable(boolean changeable) {
        isChangeable = changeable;
    }

    public boolean hasButton() {
        return hasButton;
    }

    public void setHasButton(boolean hasButton) {
        this.hasButton = hasButton;
    }

    public FieldType getType() {
        return type;
    }

    public void setType(FieldType type) {
        this.type = type;
    }

    @Override
    public CabinetPageItemType getCabinetPageItemType() {
        return CP_STATE;
    }

    @Override
    public State getState() {
        return mState;
    }

    /**
     * Names which user field a row edits, covering the name parts, phone, email and address parts,
     * with UNDEFINED as the default.
     */
    public enum FieldType {
        SECOND_NAME,
        FIRST_NAME,
        PATRONYMIC,
        PHONE_FIELD,
        EMAIL_FIELD,
        REGION,
        AREA,
        SETTLEMENT,
        STREET,
        HOUSE,
        APARTMENT,
        UNDEFINED
    }
}
