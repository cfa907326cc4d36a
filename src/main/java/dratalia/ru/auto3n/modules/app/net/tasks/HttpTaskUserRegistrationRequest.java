/*
 * Registers a legal entity with a POST request whose body is a "LegalEntityRegistrationRequest"
 * object built from a user model and a legal name. setRequestData must run before getRequestData,
 * since the body object starts as null. The response is ignored, and refresh only notifies the
 * observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserRegistrationRequest extends HttpTask {
    private final Types TASK_TYPE = Types.USER_REGISTRATION_REQUEST;
    private final RequestType REQUEST_TYPE = RequestType.POST;
    private final String mUri = "ui-server/v2/service/client/registerLegalEntity";
    private JSONObject mRequestData = null;

    public HttpTaskUserRegistrationRequest(Observer observer) {
        super();
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... values) {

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
     * Both the phone and email lists must be non-null and non-empty: get(size - 1) throws on an
     * empty list and the call chain throws on null. Neither is caught by the JSONException
     * handler.
     */
    public void setRequestData(UsersManager.User user, String legalName) {
        mRequestData = new JSONObject();
        try {
            mRequestData.put("LegalEntityRegistrationRequest", new JSONObject());
            mRequestData.getJSONObject("LegalEntityRegistrationRequest").put("officeId", user.getOfficeId());
            mRequestData.getJSONObject("LegalEntityRegistrationRequest").put("legalName", legalName);
            // The last entry of each list is put as the object itself, so its JSON form is
            // whatever that object yields when org.json stores it.
            mRequestData.getJSONObject("LegalEntityRegistrationRequest").put(
                    "contactPhone", user.getPhoneNumbers().get(user.getPhoneNumbers().size() - 1));
            mRequestData.getJSONObject("LegalEntityRegistrationRequest").put(
                    "contactEmail", user.getEmails().get(user.getEmails().size() - 1));
            // Null first or last names make put remove the key, so the field is simply absent from
            // the body.
            mRequestData.getJSONObject("LegalEntityRegistrationRequest").put("contactFirstName", user.getFirstName());
            mRequestData.getJSONObject("LegalEntityRegistrationRequest").put("contactLastName", user.getLastName());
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
     * Throws if setRequestData was never called.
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
