/*
 * Changes the client's password with a POST to a fixed changePassword path, carrying the old and
 * new password in a ChangePasswordRequest body built by setRequestData. A successful response is
 * not read. On an error response, the server's error code is mapped to a NetError in mMessageCode,
 * which the observer can read after refresh passes this task to it.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserChangePassword extends HttpTaskUser {

    private final Types TASK_TYPE = Types.USER_CHANGE_PASSWORD;
    private final RequestType REQUEST_TYPE = RequestType.POST;
    private final String mUri = "ui-server/v2/service/client/changePassword";

    /**
     * Null until setRequestData runs, and getRequestData depends on it.
     */
    private JSONObject mRequestData = null;

    public HttpTaskUserChangePassword(Observer observer) {
        mObserver = observer;
    }

    /**
     * Calls observers update list routine
     */
    @Override
    public void refresh() {

        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int code) {
        mResponseCode = code;
    }

    @Override
    public void execute(JSONObject... data) {

    }

    @Override
    public void executeErrorResponse(JSONObject... errorData) {

        try {
            // Expects an error body shaped as {"Error":{"errorCode":...}}; if either key is
            // missing, the JSONException is printed and mMessageCode keeps its prior value.
            mMessageCode = NetError.byString(errorData[0].getJSONObject("Error").getString("errorCode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getURI() {
        return mUri;
    }

    @Override
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

    public void setRequestData(String oldPassword, String newPassword) {

        // Both passwords are put in as given, without trimming or checks.
        mRequestData = new JSONObject();

        try {
            mRequestData.put("ChangePasswordRequest", new JSONObject());
            mRequestData.getJSONObject("ChangePasswordRequest").put("oldPassword", oldPassword);
            mRequestData.getJSONObject("ChangePasswordRequest").put("newPassword", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String getRequestData() {
        return mRequestData.toString();
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }
}
