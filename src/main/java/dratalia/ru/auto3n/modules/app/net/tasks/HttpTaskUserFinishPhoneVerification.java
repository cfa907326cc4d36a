/*
 * Sends a POST to the phone verification endpoint carrying a verification code and secret, and
 * keeps the auth token the server may return. setRequestData must run before getRequestData,
 * because the body object starts as null. execute parses the reply, and refresh hands the task to
 * the observer, which can then read getAuthToken.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserFinishPhoneVerification extends HttpTask {

    private final Types TASK_TYPE = Types.USER_FINISH_PHONE_VERIFICATION;
    private final RequestType REQUEST_TYPE = RequestType.POST;

    private final String mUri = "ui-server/v2/service/client/verifyPhone";
    private String authToken;
    private JSONObject mRequestData = null;

    public HttpTaskUserFinishPhoneVerification(Observer observer) {
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... ResponseSubJSON) {
        try {
            // Throws JSONException when PhoneVerificationResult is missing; it is caught below and
            // authToken is left unchanged.
            JSONObject PhoneVerificationResultSub = ResponseSubJSON[0].getJSONObject("PhoneVerificationResult");
            // The token is optional in the reply; when it is absent, authToken keeps its earlier
            // value, which is null on a fresh task.
            if (PhoneVerificationResultSub.has("authToken"))
                authToken = PhoneVerificationResultSub.getString("authToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void refresh() {
        // Passes this task as the subject and null as the argument, so the observer must read the
        // results through the task's getters.
        if (mObserver != null) mObserver.update(HttpTaskUserFinishPhoneVerification.this, null);
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    public void setRequestData(String code, String secret, boolean requestAuthToken) {
        // Builds {"PhoneVerificationRequest":{"code":…,"secret":…,"requestAuthToken":…}}; each
        // call replaces any earlier body.
        mRequestData = new JSONObject();
        try {
            mRequestData.put("PhoneVerificationRequest", new JSONObject());
            mRequestData.getJSONObject("PhoneVerificationRequest").put("code", code);
            mRequestData.getJSONObject("PhoneVerificationRequest").put("secret", secret);
            mRequestData.getJSONObject("PhoneVerificationRequest").put("requestAuthToken", requestAuthToken);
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
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        return mUri;
    }

    public String getAuthToken() {
        return authToken;
    }
}
