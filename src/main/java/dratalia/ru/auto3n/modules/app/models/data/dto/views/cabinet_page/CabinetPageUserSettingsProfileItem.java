/*
 * Holds the profile header of the user settings page: the name parts, a full name and a special
 * name set on their own, and an optional avatar Uri. Type and OK state are fixed; the other fields
 * are plain values that can change, with no logic linking them.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.cabinet_page;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CabinetPageUserSettingsProfileItem implements CabinetPageItem {

    private final CabinetPageItemType CP_STATE = CabinetPageItemType.CABINET_USER_SETTINGS_PAGE_PROFILE;
    private final State mState = State.OK;

    private String mName;
    private String mSecondName;
    private String mPatronymicName;
    /**
     * Neither constructor sets this; only setSpecialName fills it.
     */
    private String mSpecialName;

    /**
     * Not built from the name parts: only setFullName stores it and it stays null otherwise, so it
     * can differ from mName, mSecondName and mPatronymicName.
     */
    private String fullName;

    private Uri mProfileAvatar;

    /**
     * Leaves every field null, including the name parts that the other constructor marks as
     * NonNull.
     */
    public CabinetPageUserSettingsProfileItem(){};

    /**
     * CabinetPageUserSettingsProfileItem Constructor
     * @param mName name
     * @param mSecondName second name
     * @param mPatronymicName Patronymic
     * @param mProfileAvatar profile Avatar
     */


    public CabinetPageUserSettingsProfileItem(@NonNull String mName,
                                              @NonNull String mSecondName,
                                              @NonNull String mPatronymicName,
                                              @Nullable Uri mProfileAvatar) {
        // The NonNull and Nullable annotations are lint hints only and are not checked at run
        // time, so null names are stored as given, and the avatar may be null.
        this.mName = mName;
        this.mSecondName = mSecondName;
        this.mPatronymicName = mPatronymicName;
        this.mProfileAvatar = mProfileAvatar;
    }

    public String getName() {
        return mName;
    }

    public String getSecondName() {
        return mSecondName;
    }

    public String getPatronymicName() {
        return mPatronymicName;
    }

    public Uri getProfileAvatar() {
        return mProfileAvatar;
    }

    /**
     * getSpecialName
     * @return String mSpecialName
     */

    public String getSpecialName() {
        return mSpecialName;
    }

    public void setName(@NonNull String name) {
        this.mName = name;
    }

    public void setSpecialName(@NonNull String specialName) {
        this.mSpecialName = specialName;
    }

    public void setSecondName(@NonNull String secondName) {
        this.mSecondName = secondName;
    }

    public void setPatronymicName(@NonNull String patronymicName) {
        this.mPatronymicName = patronymicName;
    }

    /**
     * Passing null clears the avatar.
     */
    public void setProfileAvatar(@Nullable Uri mProfileAvatar) {
        this.mProfileAvatar = mProfileAvatar;
    }

    public String getFullName(){
        return fullName;
    }

    public void setFullName(String fullName){
        this.fullName = fullName;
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
