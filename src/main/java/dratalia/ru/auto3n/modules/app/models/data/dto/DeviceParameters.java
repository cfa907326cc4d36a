/*
 * Holds five strings that describe a device, its user and its operating system. They are filled
 * either all at once by the five-argument constructor or one at a time through the setters after
 * the empty constructor. No value is checked, so each getter returns null until its field has been
 * set.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

public class DeviceParameters {

    private String mDeviceID;

    private String mUserID;

    private String mDeviceType;

    private String mOSName;

    private String mOSVersion;

    /**
     * Leaves every field null, so the setters must fill whichever values the caller needs.
     */
    public DeviceParameters() {

    }

    /**
     * Arguments are stored as given and in field order, so swapping two of the string arguments
     * still compiles but puts the values in the wrong fields.
     */
    public DeviceParameters(String deviceID, String userID, String deviceType, String osName, String osVersion) {
        mDeviceID = deviceID;
        mUserID = userID;
        mDeviceType = deviceType;
        mOSName = osName;
        mOSVersion = osVersion;
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public void setDeviceID(String mDeviceID) {
        this.mDeviceID = mDeviceID;
    }

    public String getUserID() {
        return mUserID;
    }

    public void setUserID(String mUserID) {
        this.mUserID = mUserID;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(String mDeviceType) {
        this.mDeviceType = mDeviceType;
    }

    public String getOSName() {
        return mOSName;
    }

    public void setOSName(String mOSName) {
        this.mOSName = mOSName;
    }

    public String getOSVersion() {
        return mOSVersion;
    }

    public void setOSVersion(String mOSVersion) {
        this.mOSVersion = mOSVersion;
    }
}
