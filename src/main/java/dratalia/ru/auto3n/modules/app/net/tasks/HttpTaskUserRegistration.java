/*
 * Registers a new client with a POST request whose body is a "RegistrationRequest" JSON object
 * built from a user model. The caller builds the task with an observer and then calls
 * setRequestData. getRequestData then turns the stored object into the body. The response is not
 * parsed, and refresh only hands the task to the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.AuthorizationMainPageFragment;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.utils.StateSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserRegistration extends HttpTask {
    private final Types TASK_TYPE = Types.USER_REGISTRATION;
    private final RequestType REQUEST_TYPE = RequestType.POST;
    private final String mUri = "ui-server/v2/service/client/registerClient";
    /**
     * Stays null until setRequestData runs. getRequestData calls toString on it, so setRequestData
     * must come first.
     */
    private JSONObject mRequestData = null;

    public HttpTaskUserRegistration(Observer observer) {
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
     * The inputType argument is not read by this method.
     */
    public void setRequestData(UsersManager.User user, AuthorizationMainPageFragment.PrincipalInputType inputType) {
        mRequestData = new JSONObject();
        try {
            mRequestData.put("RegistrationRequest", new JSONObject());
            // Only the most recently added email is sent; with emails [a, b] the body gets b. An
            // empty or null list leaves "email" out.
            if (user.getEmails() != null && !user.getEmails().isEmpty()) {
                mRequestData.getJSONObject("RegistrationRequest").put(
                        "email", user.getEmails().get(user.getEmails().size() - 1).getEmail());
            }
            // Same rule for phones: the last entry is sent, and none means no "mobilePhone" key.
            if (user.getPhoneNumbers() != null && !user.getPhoneNumbers().isEmpty()) {
                mRequestData.getJSONObject("RegistrationRequest").put(
                        "mobilePhone", user.getPhoneNumbers().get(user.getPhoneNumbers().size() - 1).getPhone());
            }
            // loginType is always "BOTH", and password is put as is, whether or not a phone or
            // email was added.
            mRequestData.getJSONObject("RegistrationRequest").put("loginType", "BOTH");
            mRequestData.getJSONObject("RegistrationRequest").put("password", user.getPassword());

            // Each name part is trimmed and sent only when non-null. An empty string is still sent
            // after trimming.
            String name = user.getFullName();
            if (name != null)
                mRequestData.getJSONObject("RegistrationRequest").put("name", name.trim());

            String first_name = user.getFirstName();
            if (first_name != null)
                mRequestData.getJSONObject("RegistrationRequest").put("firstName", first_name.trim());

            String last_name = user.getLastName();
            if (last_name != null)
                mRequestData.getJSONObject("RegistrationRequest").put("lastName", last_name.trim());

            String middle_name = user.getMiddleName();
            if (middle_name != null)
                mRequestData.getJSONObject("RegistrationRequest").put("middleName", middle_name.trim());

            // An officeId of -1 means no office was picked, so both settlementId and officeId are
            // left out.
            if (user.getOfficeId() != -1) {
                int settlement_id;
                // Any null link in the chain from the suggested office to its settlement throws an
                // NPE. That NPE is caught here so the stored settings settlement id is used
                // instead.
                try {
                    settlement_id = user.getSuggestedServiceOffice().getDeliveryPoint().getAddressInfo().getSettlement().getId();
                } catch (NullPointerException e) {
                    settlement_id = StateSettings.getSettlementId();
                }
                mRequestData.getJSONObject("RegistrationRequest").put("settlementId", settlement_id);
                mRequestData.getJSONObject("RegistrationRequest").put("officeId", user.getOfficeId());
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
    public RequestType getRequestType() {
        return REQUEST_TYPE;
    }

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
