/*
 * Sends either a feedback message or a call-back request as a POST, chosen by the isEmail flag
 * passed to the constructor. getURI adds "sendFeedback" or "requestCall" to the feedback path.
 * setRequestData wraps the filtered fields in a "FeedbackRequest" or "CallRequest" object to
 * match. getRequestData throws NullPointerException unless setRequestData has run first. Neither
 * success nor error responses are read.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskFeedback extends HttpTaskUser {
    private static final String LOG_TAG = "HttpTaskSendFeedback";
    private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.FEEDBACK;
    private final RequestType mRequestType = RequestType.POST;

    private final String mUri = "ui-server/v2/service/feedback/";
    private final boolean isEmail;

    public static final String NAME = "name";
    public static final String PHONE = "phone";
    public static final String EMAIL = "email";
    public static final String MESSAGE = "message";

    private static final String requestTypeEmail = "sendFeedback";
    private static final String requestTypePhone = "requestCall";

    private JSONObject requestData;

    public HttpTaskFeedback(Observer observer, boolean isEmail) {
        this.mObserver = observer;
        this.isEmail = isEmail;
    }

    @Override
    public String getURI() {
        // With isEmail true this gives "ui-server/v2/service/feedback/sendFeedback", and with
        // false it gives "ui-server/v2/service/feedback/requestCall".
        return mUri.concat(isEmail ? requestTypeEmail : requestTypePhone);
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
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
    public void execute(JSONObject... args) {

    }

    @Override
    public void executeErrorResponse(JSONObject... args) {

    }

    @Override
    public String getRequestData() {
        return requestData.toString();
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    public void setRequestData(HashMap<String, String> requestData) {

        try {
            // The body is rebuilt on each call, so no earlier fields carry over. If a
            // JSONException occurs, requestData is left as the new, possibly incomplete object.
            this.requestData = new JSONObject();
            JSONObject object = new JSONObject();

            // Only the keys name, phone, email and message are copied. Any other key is logged and
            // skipped. A null key would make the string switch throw NullPointerException.
            for (Map.Entry entry : requestData.entrySet()) {
                boolean isRequestDataValid = true;
                switch ((String) entry.getKey()) {
                    case NAME:
                        break;
                    case PHONE:
                        break;
                    case EMAIL:
                        break;
                    case MESSAGE:
                        break;
                    default:
                        isRequestDataValid = false;
                        break;
                }
                if (isRequestDataValid) {
                    object.put((String) entry.getKey(), entry.getValue());
                } else {
                    Log.e(LOG_TAG, "Wrong key format: " + (String) entry.getKey());
                }
            }

            // anonymous users are bound to their suggested service office
            if (UsersManager.getInstance().getFocusedUser().getUserToken() == null
                    && UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice() != null) {
                // agentId is the office id of the focused user's suggested office. A user with a
                // token, or with no suggested office, sends no agentId.
                object.put("agentId",
                        UsersManager.getInstance().getFocusedUser().getSuggestedServiceOffice().getOfficeId());
            }

            // Both this wrapper name and the endpoint in getURI come from isEmail, so they always
            // match. For example, isEmail false gives {"CallRequest":{"name":...,"phone":...}}.
            String tmpRequestData = isEmail ? "FeedbackRequest" : "CallRequest";
            this.requestData.put(tmpRequestData, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
