/*
 * Asks the server to start a password reset by email and records the server time and expiry it
 * returns. setRequestData takes the address from the user and must run before getRequestData,
 * because the body starts as null. execute then reads now and expiredAt from the
 * StartEmailPasswordResetResult object.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserStartResetPasswordEmail extends HttpTask {
    private final Types TASK_TYPE = Types.USER_START_EMAIL_PASSWROD_RESET;
    private final String mUri = "ui-server/v2/service/client/startEmailPasswordReset";
    private final RequestType REQUEST_TYPE = RequestType.POST;
    private String serverTime, expiredTime;
    private JSONObject mRequestData = null;

    public HttpTaskUserStartResetPasswordEmail(Observer observer) {
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... params) {
        JSONObject jsonObject = params[0];

        try {
            // If the result object or now is missing, both times stay as they were. If only
            // expiredAt is missing, serverTime is updated and expiredTime is not.
            jsonObject = jsonObject.getJSONObject("StartEmailPasswordResetResult");
            serverTime = jsonObject.getString("now");
            expiredTime = jsonObject.getString("expiredAt");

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

    //region Request data
    public void setRequestData(UsersManager.User user) {
        // Sends the last entry of the user's email list, so with two addresses the second one is
        // used. An empty list makes get(-1) throw IndexOutOfBoundsException, which the
        // JSONException handler below does not catch.
        mRequestData = new JSONObject();
        try {
            mRequestData.put("StartEmailPasswordResetRequest", new JSONObject());
            mRequestData.getJSONObject("StartEmailPasswordResetRequest").put("email",
                    user.getEmails().get(user.getEmails().size() - 1).getEmail());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //endregion
}
