/*
 * Starts email verification with a POST. setRequestData builds the JSON body by nesting the given
 * address as {"StartEmailVerificationRequest":{"email":...}}. The constructor leaves the body
 * null, so setRequestData must run before getRequestData, which would otherwise throw
 * NullPointerException. execute does not read the response.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskEmailVerification extends HttpTask {
    private final HttpTask.Types TASK_TYPE = HttpTask.Types.USER_EMAIL_VERIFICATION;
    private final RequestType REQUEST_TYPE = RequestType.POST;
    private final String mUri = "ui-server/v2/service/client/startEmailVerification";
    private JSONObject mRequestData;

    public HttpTaskEmailVerification(Observer observer) {
        mObserver = observer;
        mRequestData = null;
    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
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
    public String getURI() {
        return mUri;
    }

    @Override
    public RequestType getRequestType(){
        return REQUEST_TYPE;
    }

    @Override
    public String getRequestData() {
        return mRequestData.toString();
    }

    @Override
    public void execute(JSONObject... args) {

    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    /**
     * Each call rebuilds the body from scratch, so only the latest address is sent.
     */
    public void setRequestData(String requestData) {
            mRequestData = new JSONObject();
            try {
                mRequestData.put("StartEmailVerificationRequest", new JSONObject());
                mRequestData.getJSONObject("StartEmailVerificationRequest").put("email", requestData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
