/*
 * Sends the user's new address to the server as an EditClientAddressRequest POST. The body comes
 * from one of two setRequestData overloads: one copies the address fields of a UsersManager.User,
 * the other sends only a settlement id, and each call replaces the previous body. A success reply
 * is only logged, while an error reply's errorCode is mapped through NetError.byString into
 * mMessageCode. refresh then notifies the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.NetError;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserChangeAddress extends HttpTaskUser {
    private static final String LOG_TAG = "TaskUserChangeAddress ";

    private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.USER_CHANGE_ADDRESS;
    private final RequestType mRequestType =RequestType.POST;
    private final String mUri = "ui-server/v2/service/client/editClientAddress";

    /**
     * This class declares its own mRequestData, which hides any field of that name in
     * HttpTaskUser; both setters and getRequestData use this one. It starts null, so a
     * setRequestData overload must run before getRequestData.
     */
    private JSONObject mRequestData = null;

    public HttpTaskUserChangeAddress(Observer observer) {
        mObserver = observer;
    }
    public HttpTaskUserChangeAddress(Observer observer, int settlementId) {
        mObserver = observer;
        setRequestData(settlementId);
    }

    @Override
    public void execute(JSONObject... params) {
        Log.i(LOG_TAG,"execute" + params[0].toString());

    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void executeErrorResponse(JSONObject... params) {
        try {
            JSONObject errorObject = params[0].getJSONObject("Error");
            String errorCode = errorObject.getString("errorCode");
            // A missing Error object or errorCode leaves mMessageCode as it was.
            mMessageCode = NetError.byString(errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    public  void setRequestData(UsersManager.User user) {
        mRequestData = new JSONObject();
        try {
            mRequestData.put("EditClientAddressRequest", new JSONObject());
            // Each line fetches the same nested object, so all fields land in one
            // EditClientAddressRequest; location takes the user's area and settlement takes the
            // settlement name.
            mRequestData.getJSONObject("EditClientAddressRequest").put("country", user.getCountry());
            mRequestData.getJSONObject("EditClientAddressRequest").put("region", user.getRegion());
            mRequestData.getJSONObject("EditClientAddressRequest").put("location", user.getArea());
            mRequestData.getJSONObject("EditClientAddressRequest").put("settlement", user.getSettlementName());
            mRequestData.getJSONObject("EditClientAddressRequest").put("street", user.getStreet());
            mRequestData.getJSONObject("EditClientAddressRequest").put("house", user.getHouse());
            mRequestData.getJSONObject("EditClientAddressRequest").put("apartment", user.getApartment());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setRequestData(int settlementId) {
        mRequestData = new JSONObject();
        try {
            mRequestData.put("EditClientAddressRequest", new JSONObject());
            // The id is sent as text: 42 becomes
            // {"EditClientAddressRequest":{"settlementId":"42"}}.
            mRequestData.getJSONObject("EditClientAddressRequest").put("settlementId", String.valueOf(settlementId));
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
        return mRequestType;
    }

    @Override
    public String getRequestData() {
        return mRequestData.toString();
    }

    @Override
    public HttpTaskUser.Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        return mUri;
    }
}
