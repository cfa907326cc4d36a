/*
 * Registers a captcha token with a GET request whose path ends with the token. setToken must be
 * called before getURI. setRequestData builds the token body separately from that path token.
 * execute only logs the response, and refresh hands the stored token to the observer passed in.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskCapchaRegistration extends HttpTaskAuthorization {
    private final States TASK_TYPE = States.CAPCHA_REGISTRATION;
    private final RequestType REQUEST_TYPE = RequestType.GET;
    private final String URI = "ui-server/v2/service/registration/captcha/";
    private String mToken;


    @Override
    public void execute(JSONObject... result) {
        Log.i("CapchaRegistration", result[0].toString());
    }

    @Override
    public void refresh(Observer observer) {
        // The observer comes in as an argument rather than from a field, and it receives mToken as
        // the update data.
        observer.update(this, mToken);
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    public void setRequestData(String token) {
        mRequestData = new JSONObject();
        try {
            // Produces a body of the form {"DeviceRegistrationToken":{"token":...}}. The nested
            // object is created first, then read back and filled.
            mRequestData.put("DeviceRegistrationToken", new JSONObject());
            mRequestData.getJSONObject("DeviceRegistrationToken").put("token", token);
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
    public String getURI() {
        // For example, token "abc" gives ui-server/v2/service/registration/captcha/abc. A null
        // token appends the text "null" through string concatenation.
        return URI + mToken;
    }

    @Override
    public String getRequestData() {
        return mRequestData.toString();
    }

    @Override
    public States getType() {
        return TASK_TYPE;
    }

    public void setToken(String token){ mToken = token; }

    public String getToken(){ return mToken; }

}
