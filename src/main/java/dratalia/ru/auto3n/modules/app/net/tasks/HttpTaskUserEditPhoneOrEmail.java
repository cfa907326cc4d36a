/*
 * Asks the server, through a POST, to replace the user's login phone number or email with a new
 * value. setRequestData must be called before the request is read. It builds the
 * EditAuthRecordRequest body and records which kind of principal changed and its new value, which
 * the observer can read through isEmail and getNewValue after refresh. The reply body is not
 * parsed; the outcome is the response code.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserEditPhoneOrEmail extends HttpTaskUser {
    private final Types TASK_TYPE = Types.USER_EDIT_PHONE_OR_EMAIL;
    private final RequestType REQUEST_TYPE = RequestType.POST;
    private final String mUri = "ui-server/v2/service/client/editAuthRecord";
    /**
     * Declared here, so it hides the inherited mRequestData; getRequestData reads only this field.
     */
    private JSONObject mRequestData = null;
    private boolean isEmail;
    private String newValue;

    @Override
    public void execute(JSONObject... parms) {
        // Only writes a debug log entry; nothing from the success reply is kept.
        Log.d("d", "");
    }

    @Override
    public void executeErrorResponse(JSONObject... parms) {

    }

    public HttpTaskUserEditPhoneOrEmail(Observer currentClass) {
        mObserver = currentClass;
    }


    @Override
    public void refresh() {
        if (mObserver != null) mObserver.update(this, null);
    }


    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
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
        return mUri;
    }

    @Override
    public String getRequestData() {
        // Throws NullPointerException if setRequestData has not run first.
        return mRequestData.toString();
    }

    public void setRequestData(boolean isEmail, String oldValue, String newValue) {
        this.isEmail = isEmail;
        // Stored before the body is built, so the getters reflect the call even if building the
        // JSON fails.
        this.newValue = newValue;
        //{"EditAuthRecordRequest": {"newPrincipal": "12345", "principal": "77777", "principalType": "MOBILE"}}
        mRequestData = new JSONObject();
        try {
            mRequestData.put("EditAuthRecordRequest", new JSONObject());
            mRequestData.getJSONObject("EditAuthRecordRequest").put("principal", oldValue);
            mRequestData.getJSONObject("EditAuthRecordRequest").put("newPrincipal", newValue);
            // The flag chooses principalType EMAIL; otherwise the type is MOBILE.
            if (isEmail) {
                mRequestData.getJSONObject("EditAuthRecordRequest").put("principalType", "EMAIL");
            } else {
                mRequestData.getJSONObject("EditAuthRecordRequest").put("principalType", "MOBILE");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    public boolean isEmail() {
        return isEmail;
    }

    public String getNewValue() {
        return newValue;
    }
}
