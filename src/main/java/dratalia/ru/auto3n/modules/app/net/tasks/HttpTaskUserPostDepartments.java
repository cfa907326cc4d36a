/*
 * Asks for postal delivery points near a coordinate and splits the parsed response into "nearest"
 * and "other" lists. The constructor stores the observer and coordinates, getURI builds a GET path
 * with those coordinates plus the focused user's locality, and execute fills both lists from
 * "DeliveryZipCodesSearchResult". Entries without coordinates are dropped. refresh then gives the
 * task to the observer, which reads the two lists through the getters.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMPostDepartment;
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserPostDepartments extends HttpTaskUser {
    private static final String LOG_TAG = "TaskUserPostDepartments";

    private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.USER_POST_DEPARTMENTS;
    private static final String mUri = "ui-server/v2/service/orders/deliveryZipCodes";
    private final RequestType mRequestType = RequestType.GET;
    private final double latitudeValue;
    private final double longitudeValue;
    /**
     * Both lists are created once and execute only appends to them. A second execute call on the
     * same task would add duplicates.
     */
    private ArrayList<ItemSMPostDepartment> nearest = new ArrayList<>();
    private ArrayList<ItemSMPostDepartment> other = new ArrayList<>();

    public HttpTaskUserPostDepartments(Observer observer, double latitude, double longitude) {
        mObserver = observer;
        latitudeValue = latitude;
        longitudeValue = longitude;
    }

    @Override
    public void execute(JSONObject... values) {
        try {
            // Both arrays must exist under this key. A missing key throws before any entry is
            // added.
            JSONObject jDepartments = values[0].getJSONObject("DeliveryZipCodesSearchResult");
            JSONArray nearestArr = jDepartments.getJSONArray("nearest");
            for (int i = 0; i < nearestArr.length(); i++) {
                // Each array element wraps its fields in a "ZipCode" object. id, zipCode, name,
                // address and workTime are all required, and a missing one aborts the whole parse.
                JSONObject jData = nearestArr.getJSONObject(i).getJSONObject("ZipCode");
                Log.i(LOG_TAG, jData.toString());
                int id = jData.getInt("id");
                int zipCode = jData.getInt("zipCode");
                String name = jData.getString("name");
                String address = jData.getString("address");
                String workTime = jData.getString("workTime");

                // org.json's getString returns the text "null" for a JSON null, so this drops
                // departments lacking either coordinate rather than letting getDouble throw on
                // them.
                if (!jData.getString("latitude").equals("null")
                    && !jData.getString("longitude").equals("null")) {
                    double latitude = jData.getDouble("latitude");
                    double longitude = jData.getDouble("longitude");
                    ItemSMPostDepartment item = new ItemSMPostDepartment(
                            id, zipCode, latitude, longitude, address);
                    item.setName(name);
                    item.setWorkTime(workTime);
                    nearest.add(item);
                }
            }

            // Parsed exactly like "nearest". Because both loops share one try block, a bad entry
            // in "nearest" also leaves "other" empty.
            JSONArray otherArr = jDepartments.getJSONArray("other");
            for (int i = 0; i < otherArr.length(); i++) {
                JSONObject jData = otherArr.getJSONObject(i).getJSONObject("ZipCode");
                Log.i(LOG_TAG, jData.toString());
                int id = jData.getInt("id");
                int zipCode = jData.getInt("zipCode");
                String name = jData.getString("name");
                String address = jData.getString("address");
                String workTime = jData.getString("workTime");
                if (!jData.getString("latitude").equals("null")
                    && !jData.getString("longitude").equals("null")) {
                    double latitude = jData.getDouble("latitude");
                    double longitude = jData.getDouble("longitude");
                    ItemSMPostDepartment item = new ItemSMPostDepartment(
                            id, zipCode, latitude, longitude, address);
                    item.setName(name);
                    item.setWorkTime(workTime);
                    other.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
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

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public String getURI() {
        // The builder has no scheme or authority, so the string is just path and query. For
        // example, 55.75 and 37.62 give
        // "ui-server/v2/service/orders/deliveryZipCodes?latitude=55.75&longitude=37.62", followed
        // by whatever locality parameters come next.
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.path(mUri);
        uriBuilder.appendQueryParameter("latitude", String.valueOf(latitudeValue));
        uriBuilder.appendQueryParameter("longitude", String.valueOf(longitudeValue));
        // The returned builder replaces the local one, so any parameters appendLocalityInfo adds
        // appear after latitude and longitude.
        uriBuilder = UriBuilderUtil.appendLocalityInfo(uriBuilder, UsersManager.getInstance().getFocusedUser());
        return uriBuilder.toString();
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes affect the task's state.
     */
    public ArrayList<ItemSMPostDepartment> getNearest() {
        return nearest;
    }

    public ArrayList<ItemSMPostDepartment> getOther() {
        return other;
    }
}
