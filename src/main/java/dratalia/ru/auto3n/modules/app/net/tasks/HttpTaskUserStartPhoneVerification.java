/*
 * Starts phone verification. setRequestData stores the phone and builds the POST body, and execute
 * reads the server's current time, expiry time and secret from the reply. setRequestData has to be
 * called before getRequestData, because the body object starts as null. getFormattedInterval
 * passes the two time strings to TextUtils, so it is only meaningful once a reply has been parsed.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserStartPhoneVerification extends HttpTask {
    private final Types TASK_TYPE = Types.USER_START_PHONE_VERIFICATION;
    private final String mUri = "ui-server/v2/service/client/startPhoneVerification";
    private final RequestType REQUEST_TYPE = RequestType.POST;

    private String serverTime, expiredTime, secret;
    private String phone;
    private JSONObject mRequestData = null;

    public HttpTaskUserStartPhoneVerification(Observer observer) {
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... params) {
        JSONObject jsonObject = params[0];

        try {
            // Fields are read in order. If a later key is missing, the earlier ones are already
            // updated and the rest keep their previous values, which are null on a new task.
            jsonObject = jsonObject.getJSONObject("StartPhoneVerificationResult");
            serverTime = jsonObject.getString("now");
            expiredTime = jsonObject.getString("expiredAt");
            secret = jsonObject.getString("secret");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        if(mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        this.mResponseCode = responseCode;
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

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getSecret() {
        return secret;
    }

    public String getPhone() {
        return phone;
    }

    public String getFormattedInterval() {
        return TextUtils.getFormattedIntervalText(serverTime, expiredTime);
    }

    //region Request data
    public void setRequestData(String phone) {
        // Builds {"StartPhoneVerificationRequest":{"phone":phone}} with the phone exactly as
        // given; no formatting or checking happens here.
        mRequestData = new JSONObject();
        this.phone = phone;
        try {
            mRequestData.put("StartPhoneVerificationRequest", new JSONObject());
            mRequestData.getJSONObject("StartPhoneVerificationRequest").put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //endregion
}
