/*
 * Sends the client's first, last and middle names with a POST to a fixed editClientName path. The
 * caller builds the body from a UsersManager.User through setRequestData before the task is sent,
 * because the body field starts null and getRequestData reads it directly. The success and error
 * handlers do nothing, so the only outcome passed on is the response code. refresh reports this
 * task to the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserChangeName extends HttpTaskUser {

    private final Types TASK_TYPE = Types.USER_CHANGE_NAME;
    private final RequestType REQUEST_TYPE = RequestType.POST;
    private final String mUri = "ui-server/v2/service/client/editClientName";

    /**
     * Body built by setRequestData; it is null until that call.
     */
    private JSONObject mRequestData = null;

    public HttpTaskUserChangeName(Observer observer) {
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
    public void executeErrorResponse(JSONObject... data) {

    }

    @Override
    public String getURI() {
        return mUri;
    }

    @Override
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

    public void setRequestData(UsersManager.User user) {

        // Each call replaces the previous body, so the body reflects only the latest user passed
        // in.
        mRequestData = new JSONObject();

        try {
            mRequestData.put("EditClientNameRequest", new JSONObject());

            String firstName = user.getFirstName();
            // Null names are left out of the body rather than sent as empty; present ones are
            // trimmed, so a name with leading or trailing spaces goes out without them.
            if(firstName != null) {
                mRequestData.getJSONObject("EditClientNameRequest").put("firstName", firstName.trim());
            }

            String lastName = user.getLastName();
            if(lastName != null) {
                mRequestData.getJSONObject("EditClientNameRequest").put("lastName", lastName.trim());
            }

            String middleName = user.getMiddleName();
            if(middleName != null) {
                mRequestData.getJSONObject("EditClientNameRequest").put("middleName", middleName.trim());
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
    public String getRequestData() {
        return mRequestData.toString();
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }
}
