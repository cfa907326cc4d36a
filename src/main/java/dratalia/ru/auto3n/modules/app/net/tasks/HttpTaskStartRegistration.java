/*
 * Sends this device's details as a POST to start device registration and keeps the token that
 * comes back. setRequestData must be called before getRequestData, because getRequestData
 * serialises the mRequestData object it builds. execute stores the token from the reply, and
 * refresh passes that token straight to the observer it is given.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.DeviceParameters;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskStartRegistration extends HttpTaskAuthorization {

    private String mDeviceRegistrationToken;
    private final States TASK_TYPE = States.START_REGISTRATION;
    private final RequestType REQUEST_TYPE = RequestType.POST;
    private final String URI = "ui-server/v2/service/registration/startDeviceRegistration";
    /**
     * Only stored and exposed through its accessors; nothing in this class reads it when building
     * or parsing the request.
     */
    private boolean isEasyWay = false;


    @Override
    public void execute(JSONObject... args) {
        try {
            // If DeviceRegistrationToken or token is missing, the exception is printed and the
            // token keeps its earlier value, null on a fresh task.
            JSONObject obj = args[0].getJSONObject("DeviceRegistrationToken");
            if (obj != null) {
                mDeviceRegistrationToken =obj.getString("token");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void refresh(Observer obs) {
        // Unlike the lookup tasks, this sends the token itself as the update argument, to an
        // observer given by the caller rather than a stored one.
        obs.update(this, mDeviceRegistrationToken);
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    public void setRequestData(DeviceParameters params) {
        // Each call replaces the whole body, so fields from an earlier call do not carry over.
        mRequestData = new JSONObject();

        try {
            mRequestData.put("DeviceInfo", new JSONObject());
            mRequestData.getJSONObject("DeviceInfo").put("deviceId", params.getDeviceID());
            mRequestData.getJSONObject("DeviceInfo").put("userId", params.getUserID());
            mRequestData.getJSONObject("DeviceInfo").put("deviceType", params.getDeviceType());
            mRequestData.getJSONObject("DeviceInfo").put("osName", params.getOSName());
            mRequestData.getJSONObject("DeviceInfo").put("osVersion", params.getOSVersion());
            // Fixed value sent on every request, independent of the DeviceParameters passed in.
            mRequestData.getJSONObject("DeviceInfo").put("captchaType", "RELAXED");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public String getRequestData() {
        return mRequestData.toString();
    }

    @Override
    public States getType() {
        return TASK_TYPE;
    }

    public String getToken() {
        return mDeviceRegistrationToken;
    }

    public boolean isEasyWay() {
        return isEasyWay;
    }

    public void setEasyWay(boolean easyWay) {
        isEasyWay = easyWay;
    }

    @Override
    public String getURI() {
        return URI;
    }
}
