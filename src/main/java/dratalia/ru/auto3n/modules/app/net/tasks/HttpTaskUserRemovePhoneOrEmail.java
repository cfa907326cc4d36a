/*
 * Blocks one auth record, either an email or a mobile phone, through a POST request with a
 * "BlockAuthRecordRequest" body. The caller must call setRequestData before getRequestData, since
 * the body starts as null. execute does nothing with the response beyond an empty debug log, and
 * refresh passes the task to the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserRemovePhoneOrEmail extends HttpTaskUser {
    private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.USER_REMOVE_PHONE_OR_EMAIL;
    private final RequestType REQUEST_TYPE = RequestType.POST;
    private final String mUri = "ui-server/v2/service/client/blockAuthRecord";
    private JSONObject mRequestData = null;

    public HttpTaskUserRemovePhoneOrEmail(Observer observer) {
        super();
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... values) {
        Log.d("", "");
    }

    @Override
    public void executeErrorResponse(JSONObject... values) {

    }

    @Override
    public void refresh() {
        if (mObserver != null)
            mObserver.update(this, null);
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    /**
     * For isEmail true and some identifier, the body becomes
     * {"BlockAuthRecordRequest":{"principal":identifier,"principalType":"EMAIL"}}.
     */
    public void setRequestData(boolean isEmail, String identifier) {
        mRequestData = new JSONObject();
        try {
            mRequestData.put("BlockAuthRecordRequest", new JSONObject());
            mRequestData.getJSONObject("BlockAuthRecordRequest").put("principal", identifier);
            // Any false value means "MOBILE", and the identifier is not checked against the chosen
            // type.
            if (isEmail)
                mRequestData.getJSONObject("BlockAuthRecordRequest").put("principalType", "EMAIL");
            else
                mRequestData.getJSONObject("BlockAuthRecordRequest").put("principalType", "MOBILE");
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

    /**
     * Throws if setRequestData has not been called, because the body is null until then.
     */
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
}
