/*
 * Sets a vehicle profile's manufactured year with a POST to the profile's manufacturedYear path
 * and keeps the updated profile from the reply. The constructor takes the year and the profile id
 * and builds the body right away through a private setter, so the year cannot be changed after
 * construction. execute parses the response's VehicleProfile with
 * HttpTaskUserGetVehicleProfile.parseVehicleProfile, and getVehicleProfile returns the result.
 * refresh reports this task to the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserChangeVehicleYear extends HttpTaskUser {

    /**
     * Members variables
     */
    private final Types TASK_TYPE = Types.USER_CHANGE_VEHICLE_YEAR;
    private final String mUri = "ui-server/v2/service/garage/vehicleProfile";
    private final RequestType mRequestType = RequestType.POST;
    private VehicleProfile mVehicleProfile;
    private int mYear;
    private int mVehicleProfileId;

    /**
     * Class constructor.
     */
    public HttpTaskUserChangeVehicleYear(int year, int vehicleProfileId, Observer observer) {
        super();
        mYear = year;
        mVehicleProfileId = vehicleProfileId;
        mObserver = observer;
        setRequestedData(year);
    }

    @Override
    public void execute(JSONObject... data) {

        try {
            // A reply without VehicleProfile throws; the exception is printed and mVehicleProfile
            // stays null.
            JSONObject vehicleProfile = data[0].getJSONObject("VehicleProfile");
            mVehicleProfile = HttpTaskUserGetVehicleProfile.parseVehicleProfile(vehicleProfile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void executeErrorResponse(JSONObject... data) {

    }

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
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        builder.appendPath(String.valueOf(mVehicleProfileId));
        // For profile 12 this gives
        // ui-server/v2/service/garage/vehicleProfile/12/manufacturedYear.
        builder.appendPath("manufacturedYear");
        return builder.toString();
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String getRequestData() {
        return mRequestData.toString();
    }

    /**
     * Custom setter for request data
     *
     * @param year manufactured year
     */
    private void setRequestedData(int year) {
        try {
            mRequestData = new JSONObject();
            JSONObject vehicleProfile = new JSONObject();
            // The year goes in as a JSON number with no range check, so 2015 gives
            // {"VehicleProfileUpdateManufacturedYearRequest":{"manufacturedYear":2015}}.
            vehicleProfile.put("manufacturedYear", year);
            mRequestData.put("VehicleProfileUpdateManufacturedYearRequest", vehicleProfile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public VehicleProfile getVehicleProfile() {
        return mVehicleProfile;
    }
}
