/*
 * Binds a maintenance modification code to a vehicle profile over POST. One constructor takes a
 * bare profile id and code and wraps them in a new VehicleProfile so getURI can read the id. The
 * other constructor takes a full profile and reads the code from it. Both paths send the same
 * body, and getURI appends the id and "modification" to the base path. execute swaps in the
 * profile parsed from the response, and error responses are ignored.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserTieMaintenanceModificationToVehicle extends HttpTaskUser {

    private final Types TASK_TYPE = Types.USER_TIE_MAINTENANCE_MODIFICATION_TO_VEHICLE;
    private final RequestType mRequestType = RequestType.POST;
    private final String mUri = "ui-server/v2/service/garage/vehicleProfile";
    private VehicleProfile mVehicleProfile;

    public HttpTaskUserTieMaintenanceModificationToVehicle(Observer observer, int vehicleProfileId, String code) {
        mObserver = observer;
        // This profile carries only the id and code; the body is built from the code string, not
        // from this object.
        mVehicleProfile = new VehicleProfile(vehicleProfileId);
        mVehicleProfile.setMaintenanceModificationCode(code);
        setRequestedData(code);
    }

    public HttpTaskUserTieMaintenanceModificationToVehicle(Observer observer, VehicleProfile vehicleProfile) {
        mObserver = observer;
        setRequestedData(vehicleProfile);
    }

    @Override
    public void execute(JSONObject... response) {
        try {
            // On a parse failure the earlier profile stays in place, which may be the minimal one
            // built from an id.
            mVehicleProfile = HttpTaskUserGetVehicleProfile.parseVehicleProfile(response[0].getJSONObject("VehicleProfile"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        if (mObserver != null)
            mObserver.update(this, null);
    }

    @Override
    public void setResponseCode(final int responseCode) {
        this.mResponseCode = responseCode;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        // For profile id 7 the path becomes
        // ui-server/v2/service/garage/vehicleProfile/7/modification.
        if (mVehicleProfile != null) {
            builder.appendPath(String.valueOf(mVehicleProfile.getId()));
            builder.appendPath("modification");
        }
        return builder.toString();
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public int getResponseCode() {
        return this.mResponseCode;
    }

    @Override
    public String getRequestData() {
        return mRequestData.toString();
    }

    public void setRequestedData(VehicleProfile vehicleProfile) {
        mVehicleProfile = vehicleProfile;
        // A null profile skips building the body, so mRequestData keeps whatever it held before.
        if (mVehicleProfile != null) {
            try {
                mRequestData = getVehicleProfileBindModificationRequest(mVehicleProfile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the profile overload, this leaves mVehicleProfile as it is, so the id used by getURI
     * must be set separately, as the id-and-code constructor does.
     */
    public void setRequestedData(String maintenanceModificationCode) {
        try {
            mRequestData = getVehicleProfileBindModificationRequest(maintenanceModificationCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both overloads produce {"VehicleProfileBindModificationRequest":{"modificationCode":code}}.
     */
    public static JSONObject getVehicleProfileBindModificationRequest(VehicleProfile vehicleProfile) throws JSONException {
        JSONObject root = new JSONObject();
        JSONObject requestData = new JSONObject();
        requestData.put("modificationCode", vehicleProfile.getMaintenanceModificationCode());
        root.put("VehicleProfileBindModificationRequest", requestData);
        return root;
    }

    public static JSONObject getVehicleProfileBindModificationRequest(String maintenanceModificationCode) throws JSONException {
        JSONObject root = new JSONObject();
        JSONObject requestData = new JSONObject();
        requestData.put("modificationCode", maintenanceModificationCode);
        root.put("VehicleProfileBindModificationRequest", requestData);
        return root;
    }

    public VehicleProfile getVehicleProfile() {
        return mVehicleProfile;
    }

    /**
     * Empty, so an error response leaves no error object behind for callers to inspect.
     */
    @Override
    public void executeErrorResponse(JSONObject... response) {
    }
}
