/*
 * Posts the messaging id to the registration service and ignores the reply body. A caller sets the
 * request data, either from an id string or from a ready JSON object, before the request is sent;
 * getRequestData serializes it and refresh notifies the observer when the task is done.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * implementation HttpTaskUserMessagingInfo. Sends the messaging id to the registration service
 *
 */
public class HttpTaskUserMessagingInfo extends HttpTaskUser {

    private final Types TASK_TYPE = Types.USER_MESSAGING_INFO;
    private final RequestType REQUEST_TYPE = RequestType.POST;

    private final String mUri = "ui-server/v2/service/registration/messagingInfo";
    private JSONObject mRequestData = null;

    public HttpTaskUserMessagingInfo(Observer observer) {
        super();
        mObserver = observer;
    }


    /**
     * A success reply carries nothing this task reads, so there is nothing to parse.
     */
    @Override
    public void execute(JSONObject... data) {

    }

    @Override
    public void executeErrorResponse(JSONObject... data){

    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    /**
     * Builds {"MessagingInfo":{"messagingId":id}}, replacing any earlier request data.
     */
    public void setRequestData(String messagingId) {
        mRequestData = new JSONObject();
        try {
            JSONObject messagingInfo = new JSONObject();
            mRequestData.put("MessagingInfo", messagingInfo);
            messagingInfo.put("messagingId", messagingId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void setRequestData(JSONObject json) {
        mRequestData = json;
    }
    @Override
    public String getURI() {
        return mUri;
    }

    @Override
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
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
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    /**
     * Equality rests only on the task type, which is the same for every instance, so any two
     * messaging-info tasks are equal whatever their data, and a set or duplicate check holds at
     * most one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HttpTaskUserMessagingInfo)) return false;
        HttpTaskUserMessagingInfo that = (HttpTaskUserMessagingInfo) o;
        return TASK_TYPE == that.TASK_TYPE;
    }

    @Override
    public int hashCode() {
        return TASK_TYPE.hashCode();
    }
}
