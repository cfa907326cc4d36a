/*
 * Starts a password reset for a phone number: setRequestData stores the phone and builds the POST
 * body, and execute later pulls the server's current time, expiry time and secret out of the
 * response into fields that the getters expose. refresh hands the task itself to the single
 * observer, which reads those fields, and it does so without checking the response code.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserStartResetPasswordPhone extends HttpTask {
    private final HttpTask.Types TASK_TYPE = HttpTask.Types.USER_START_RESET_PASSWROD;
    private final RequestType REQUEST_TYPE = RequestType.POST;
    private final String mUri = "ui-server/v2/service/client/startPhonePasswordReset";
    /**
     * Stays null until setRequestData runs, so getRequestData needs that call first.
     */
    private JSONObject mRequestData = null;
    private String serverTime;
    private String expiredTime;
    private String phone;
    private String secret;

    public HttpTaskUserStartResetPasswordPhone(Observer observer) {
        this.mObserver = observer;
    }

    @Override
    public void execute(JSONObject... response) {
        try {
            // Fields are read in the order now, expiredAt, secret; a missing key throws at that
            // point, so fields already read keep their new values and the later ones keep their
            // old ones, which is null on a fresh task.
            JSONObject startPhonePasswordResetResultJsonObject = response[0].getJSONObject("StartPhonePasswordResetResult");
            serverTime = startPhonePasswordResetResultJsonObject.getString("now");
            expiredTime = startPhonePasswordResetResultJsonObject.getString("expiredAt");
            secret = startPhonePasswordResetResultJsonObject.getString("secret");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        if (mObserver != null)
            mObserver.update(this, null);
    }

    @Override
    public void setResponseCode(final int responseCode) {
        this.mResponseCode = responseCode;
    }

    /**
     * Builds {"StartPhonePasswordResetRequest":{"phone":phone}}, replacing any earlier body; the
     * phone is also kept for getPhone.
     */
    public void setRequestData(final String phone) {
        mRequestData = new JSONObject();
        this.phone = phone;
        try {
            mRequestData.put("StartPhonePasswordResetRequest", new JSONObject());
            mRequestData.getJSONObject("StartPhonePasswordResetRequest").put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getResponseCode() {
        return this.mResponseCode;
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
    public String getURI() {
        return mUri;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    @Override
    public HttpTask.Types getType() {
        return TASK_TYPE;
    }

    public String getSecret() {
        return secret;
    }

    public String getFormattedInterval() {
        // Both arguments are the raw strings from the response, so the result only means something
        // after execute has filled them.
        return TextUtils.getFormattedIntervalText(serverTime, expiredTime);
    }

    public String getPhone() {
        return phone;
    }
}
