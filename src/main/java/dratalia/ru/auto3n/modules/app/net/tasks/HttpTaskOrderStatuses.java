/*
 * Fetches the list of order status codes with a GET request whose response is a JSON array.
 * executeAsArray turns each element's "code" string into an int and appends it to statusesArray.
 * The object-based execute does nothing. refresh passes this task to the observer, which reads the
 * codes through getArray.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskOrderStatuses extends HttpTaskUser {

    private final RequestType mRequestType = RequestType.GET;
    private static final String mUri = "ui-server/v2/service/orders/search/statuses";

    /**
     * Never cleared, so each call to executeAsArray appends to the codes already held.
     */
    private ArrayList<Integer> statusesArray = new ArrayList<>();

    public HttpTaskOrderStatuses(Observer observer) {
        this.mObserver = observer;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override

    public String getURI() {
        final Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        return builder.toString();
    }

    @Override
    public void execute(JSONObject... jsonData) {

    }

    @Override
    public void executeAsArray(JSONArray jsonData) {
        // Both catches sit outside the loop, so the first bad element ends parsing and keeps the
        // codes read so far. For [{"code":"3"},{"code":"x"},{"code":"5"}] the list becomes [3],
        // since "x" throws NumberFormatException.
        try {
            for (int i = 0; i < jsonData.length(); i ++) {
                JSONObject statusData = jsonData.getJSONObject(i);
                int code = Integer.parseInt(statusData.getString("code"));
                statusesArray.add(code);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        super.mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return super.mResponseCode;
    }

    @Override
    public HttpTaskUser.Types getType() {
        return HttpTaskUser.Types.ORDER_STATUSES;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    /**
     * Returns the live list itself, so a caller's changes show in this task too.
     */
    public ArrayList<Integer> getArray() {
        return statusesArray;
    }
}
