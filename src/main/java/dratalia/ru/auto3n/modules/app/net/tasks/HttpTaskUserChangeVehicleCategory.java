/*
 * Moves a vehicle profile into a category with a POST to the profile's category path, then stores
 * the updated profile the server sends back. The constructor fixes the profile id used in the URI
 * and builds the body from the category id at once, so the task is ready to send as soon as it is
 * built. execute hands the VehicleProfile object from the response to
 * HttpTaskUserGetVehicleProfile.parseVehicleProfile, and getVehicleProfile returns that result.
 * refresh then reports this task to the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserChangeVehicleCategory extends HttpTaskUser {

    /**
     * Members variables
     */
    private final Types TASK_TYPE = Types.USER_CHANGE_VEHICLE_CATEGORY;
    private final String mUri = "ui-server/v2/service/garage/vehicleProfile";
    private final RequestType mRequestType = RequestType.POST;
    private int mVehicleProfileId;
    private int mCategoryId;
    private VehicleProfile mVehicleProfile;

    /**
     * Class constructor.
     */
    public HttpTaskUserChangeVehicleCategory(int vehicleProfileId, int categoryId, Observer observer) {
        super();
        mVehicleProfileId = vehicleProfileId;
        setRequestedData(categoryId);
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... data) {

        try {

            // A response missing the VehicleProfile key throws; the exception is printed and
            // mVehicleProfile stays null.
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
        builder.appendPath("category");
        // For profile 12 this gives ui-server/v2/service/garage/vehicleProfile/12/category.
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
     * @param categoryId category id
     */
    public void setRequestedData(int categoryId) {
        try {
            mRequestData = new JSONObject();
            mRequestData.put("VehicleProfileChangeCategoryRequest", new JSONObject());
            // Zero and positive ids are sent as numbers. A negative id, such as -1, puts null
            // instead, which org.json treats as removing the key, so the nested request object
            // goes out without categoryId.
            if (categoryId >= 0) {
                mRequestData.getJSONObject("VehicleProfileChangeCategoryRequest").put("categoryId", categoryId);
            } else {
                mRequestData.getJSONObject("VehicleProfileChangeCategoryRequest").put("categoryId", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public VehicleProfile getVehicleProfile() {

        return mVehicleProfile;
    }
}
