/*
 * Sends a POST that completes a phone password reset with a code and secret. It either sets a new
 * password or, when none is given, asks only for a dry run. No field is read from the response
 * body, so the code stored by setResponseCode is the only result kept. refresh then notifies the
 * observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserFinishResetPassword extends HttpTask {

    private final Types TASK_TYPE = Types.USER_FINISH_RESET_PASSWROD;
    private final RequestType REQUEST_TYPE = RequestType.POST;

    private final String mUri = "ui-server/v2/service/client/resetPhonePassword";
    private JSONObject mRequestData = null;

    public HttpTaskUserFinishResetPassword(Observer observer) {
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... ResponseSubJSON) {

    }

    @Override
    public void refresh() {
        if (mObserver != null) mObserver.update(HttpTaskUserFinishResetPassword.this, null);
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    public void setRequestData(String code, String secret, String password) {
        mRequestData = new JSONObject();
        try {
            mRequestData.put("PhonePasswordResetRequest", new JSONObject());
            mRequestData.getJSONObject("PhonePasswordResetRequest").put("code", code);
            mRequestData.getJSONObject("PhonePasswordResetRequest").put("secret", secret);
            // A null password turns the request into a check: password is omitted and dryRun true
            // is sent in its place inside PhonePasswordResetRequest.
            if (password != null) {
                mRequestData.getJSONObject("PhonePasswordResetRequest").put("password", password);
            } else {
                mRequestData.getJSONObject("PhonePasswordResetRequest").put("dryRun", true);
            }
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
        // setRequestData must have run first, because mRequestData starts as null.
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
}
