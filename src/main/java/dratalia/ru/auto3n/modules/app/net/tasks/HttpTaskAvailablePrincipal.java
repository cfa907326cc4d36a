/*
 * Asks the server, by POST, whether an email or phone principal is free and how it may be used.
 * setRequestData builds the body {"PrincipalInfo":{"principal":…,"principalType":"EMAIL" or
 * "MOBILE"}}, and getRequestData serializes it. execute copies four flags from the
 * PrincipalAvailability reply for the getters, and refresh then notifies the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskAvailablePrincipal extends HttpTask {
    private final HttpTask.Types TASK_TYPE    = HttpTask.Types.USER_AVAILABLE_PRINCIPAL;
    private final RequestType REQUEST_TYPE    = RequestType.POST;
    private final String mUri                 = "ui-server/v2/service/client/checkPrincipalAvailability";

    /**
     * Null until setRequestData runs. getRequestData dereferences it, so setRequestData must be
     * called first.
     */
    private JSONObject mRequestData  = null;

    private boolean   isAvailable    = false;
    private boolean   requiresVerification = false;
    private boolean   verifyOnLogin = false;
    /**
     * Has no initializer, but as a boolean field it still starts false.
     */
    private boolean   canLogin;

    public HttpTaskAvailablePrincipal(Observer observer) {
        super();
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... jsonObjects) {
        try {
            JSONObject object = jsonObjects[0].getJSONObject("PrincipalAvailability");

            // The flags are read in this order. If one key is missing, the flags before it hold
            // new values and the rest keep their previous ones.
            isAvailable             = object.getBoolean("available");
            requiresVerification    = object.getBoolean("requiresVerification");
            canLogin                = object.getBoolean("canLogin");
            verifyOnLogin           = object.getBoolean("verifyOnLogin");
        }
        catch (JSONException e)     {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        if(mObserver!=null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    public void setRequestData(boolean email, String principal) {
        mRequestData = new JSONObject();
        try {
            mRequestData.put("PrincipalInfo", new JSONObject());
            mRequestData.getJSONObject("PrincipalInfo").put("principal",principal);
            // true selects EMAIL and false selects MOBILE; no other principal type is ever
            // produced.
            if(email) {
                mRequestData.getJSONObject("PrincipalInfo").put("principalType", "EMAIL");
            }
            else {
                mRequestData.getJSONObject("PrincipalInfo").put("principalType", "MOBILE");
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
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
    public int getTimeout() {
        // Fixed per-task timeout of 30000, replacing whatever value the base class would return.
        return 30000;
    }

    @Override
    public String getRequestData() {
        return mRequestData.toString();
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean requiresVerification() {
        return requiresVerification;
    }

    public boolean canLogin() {
        return canLogin;
    }

    public boolean isVerifyOnLogin() {
        return verifyOnLogin;
    }

    @Override
    public String  getURI() {
        return mUri;
    }
}
