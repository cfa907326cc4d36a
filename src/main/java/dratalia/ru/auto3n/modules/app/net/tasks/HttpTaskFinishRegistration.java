/*
 * Finishes device registration: setRequestData builds a POST body carrying the registration token,
 * and getRequestData serializes it. execute reads the device token and the registration status
 * from the reply, and refresh hands the device token to the observer passed to it. The endpoint,
 * method and task type are fixed final fields.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskFinishRegistration extends HttpTaskAuthorization {

    @Override
    public void execute(JSONObject... json) {
        try {
            // Reads the DeviceRegistrationId object; if it or its status is missing, the
            // JSONException is caught below and the token and status keep their previous values.
            JSONObject jsonDeviceRegistrationId = json[0].getJSONObject("DeviceRegistrationId");
            // A status outside the three cases matches nothing, so mDeviceTokenStatus stays as it
            // was (UNDEFINED on a fresh task) and mDeviceToken is left untouched.
            switch (jsonDeviceRegistrationId.getString("status")) {
                case "COMPLETE":
                    // Only a COMPLETE reply carries a device token; for the other statuses,
                    // refresh passes along whatever mDeviceToken already held.
                    mDeviceToken = jsonDeviceRegistrationId.getString("deviceToken");
                    mDeviceTokenStatus = Status.COMPLETE;
                    break;
                case "IN_PROGRESS":
                    mDeviceTokenStatus = Status.IN_PROGRESS;
                    break;
                case "NOT_FOUND":
                    mDeviceTokenStatus = Status.NOT_FOUND;
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh(Observer observer) {
        observer.update(this, mDeviceToken);
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    /**
     * Builds the body {"DeviceRegistrationToken":{"token":...}} that getRequestData returns as
     * text, replacing any earlier body.
     */
    public void setRequestData(String deviceRegToken) {
        mRequestData = new JSONObject();
        try {
            mRequestData.put("DeviceRegistrationToken", new JSONObject());
            mRequestData.getJSONObject("DeviceRegistrationToken").put("token", deviceRegToken);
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

    public String getDeviceToken() {
        return mDeviceToken;
    }

    enum Status {

        COMPLETE(0x00),
        IN_PROGRESS(0x01),
        NOT_FOUND(0x10),
        UNDEFINED(0x11111111);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /**
         * Reverse of toInt: 0, 1 and 16 (0x10) map back to their constants, and every other value,
         * including UNDEFINED's own value, yields UNDEFINED.
         */
        public static Status byInt(int value) {
            Status s;
            switch (value) {
                case 0: s = COMPLETE; break;
                case 1: s = IN_PROGRESS; break;
                case 16: s = NOT_FOUND; break;
                default: s = UNDEFINED;
            }

            return s;
        }
    }

    @Override
    public String getURI() {
        return URI;
    }

    private final HttpTaskAuthorization.States TASK_TYPE = HttpTaskAuthorization.States.FINISH_REGISTRATION;
    private final RequestType REQUEST_TYPE = RequestType.POST;
    private final String URI = "ui-server/v2/service/registration/finishDeviceRegistration";

    private String mDeviceToken;
    private Status mDeviceTokenStatus = Status.UNDEFINED;
}
