/*
 * Sends a DELETE for one vehicle profile named by a string id, with no body and no parsing of
 * either reply. refresh notifies the main observer first and then the inherited additional
 * observers. They can read getVehicleProfileId and getResponseCode to learn which profile the
 * result concerns.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONObject;

public class HttpTaskUserDeleteVehicleProfile extends HttpTaskUser {

    private final Types TASK_TYPE = Types.USER_DELETE_VEHICLE_PROFILE;

    private final String mUri = "ui-server/v2/service/garage/vehicleProfile";

    private final RequestType mRequestType = RequestType.DELETE;

    /**
     * Kept as a String and passed to appendPath, which percent-encodes it, so a value containing
     * '/' stays a single path segment.
     */
    private String mVehicleProfileId;

    public HttpTaskUserDeleteVehicleProfile(String vehicleProfileId, Observer mObserver) {

        this.mVehicleProfileId = vehicleProfileId;
        this.mObserver = mObserver;
    }

    @Override
    public void refresh() {
        if (mObserver != null) mObserver.update(this, null);
        refreshAdditionalObservers();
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
        // Profile "abc" gives "ui-server/v2/service/garage/vehicleProfile/abc", a relative path
        // with no scheme or host.
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        builder.appendPath(mVehicleProfileId);
        return builder.toString();
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public void execute(JSONObject... parms) {
    }

    @Override
    public void executeErrorResponse(JSONObject... parms) {

    }

    public String getVehicleProfileId() {
        return mVehicleProfileId;
    }
}
