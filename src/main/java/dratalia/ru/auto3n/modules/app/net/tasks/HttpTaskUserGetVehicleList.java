/*
 * Requests one page of the user's garage vehicle profiles with a GET carrying skip and limit query
 * parameters, then turns the "ListInfo" reply into VehicleProfile objects. execute reads the
 * server total and the "data" array and hands each element's "VehicleProfileInfo" object to
 * HttpTaskUserGetVehicleProfile.parseVehicleProfile through the static getVehicleList. refresh
 * then notifies the single observer, which reads the list, its size and the total.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserGetVehicleList extends HttpTaskUser {

    private final Types TASK_TYPE = Types.USER_VEHICLE_LIST;
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri = "ui-server/v2/service/garage/vehicleProfile";
    private static final int DELTA = 1;
    private int mSkip = 0;
    private int mLimit = 0;
    /**
     * Count the server reports for the whole collection, which can exceed the number of profiles
     * in this page; it stays 0 if "ListInfo" or "total" is missing.
     */
    private int mTotal;
    /**
     * Starts empty so size() and isVehicleListEmpty() work before execute runs or when parsing
     * fails.
     */
    private ArrayList<VehicleProfile> mVehicleList = new ArrayList<>();

    public HttpTaskUserGetVehicleList(int skip, int limit, Observer observer) {
        this.mSkip = skip;
        this.mLimit = limit;
        this.mObserver = observer;
    }

    /**
     * Asks for everything from offset 0, so the URI carries limit=2147483647.
     */
    public HttpTaskUserGetVehicleList(Observer observer) {
        this.mLimit = Integer.MAX_VALUE;
        this.mObserver = observer;
    }

    @Override
    public void execute(JSONObject... jsonObjects) {

        try {
            mTotal = jsonObjects[0].getJSONObject("ListInfo").getInt("total");
            // Replaces the list rather than appending, so running execute twice keeps only the
            // latest page.
            mVehicleList = getVehicleList(jsonObjects[0].getJSONObject("ListInfo").getJSONArray("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Static so other code can parse a "data" array without building a task.
     */
    public static ArrayList<VehicleProfile> getVehicleList(JSONArray vehicleArray) {
        ArrayList<VehicleProfile> vehicleList = new ArrayList<>();
        for (int i = 0; i < vehicleArray.length(); i++) {
            try {
                // The try sits inside the loop, so a bad element is logged and skipped while the
                // rest are kept; with three entries where the second lacks "VehicleProfileInfo",
                // the result holds two profiles.
                vehicleList.add(HttpTaskUserGetVehicleProfile.parseVehicleProfile(vehicleArray.getJSONObject(i).getJSONObject("VehicleProfileInfo")));
            } catch (JSONException e) {
                Log.e("getVehicleList", e.getLocalizedMessage());
            }
        }

        return vehicleList;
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
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        // The builder has no scheme or host, so the result is a relative string such as
        // "ui-server/v2/service/garage/vehicleProfile?skip=0&limit=20".
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        builder.appendQueryParameter("skip", String.valueOf(mSkip));
        builder.appendQueryParameter("limit", String.valueOf(mLimit));
        return builder.toString();
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public void executeErrorResponse(JSONObject... jsonObjects) {

    }

    @Override
    public String getRequestData() {
        return null;
    }

    public ArrayList<VehicleProfile> getVehicleList() {
        return mVehicleList;
    }

    public int size() {
        return mVehicleList.size();
    }

    public int total() {
        return mTotal;
    }

    public boolean isVehicleListEmpty() {
        return mVehicleList.size() > 0 ? false : true;
    }

    /**
     * Returns the constant 1 regardless of any request state.
     */
    public int getDelta() {
        return DELTA;
    }
}
