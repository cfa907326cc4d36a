/*
 * Creates a garage vehicle category with a POST to the fixed category path, sending the name in a
 * VehicleProfileCategoryCreateRequest body, and keeps the category the server returns. The
 * constructor that takes a name builds the body at once; the other expects setRequestedData to be
 * called before getRequestData reads the body. execute reads the id and name of the returned
 * category into a VehicleCategory that getCreatedCategory returns, and refresh passes this task to
 * the observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategory;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserCreateCategory extends HttpTaskUser {

    /**
     * Members variables
     */
    private final Types TASK_TYPE = Types.USER_CREATE_CATEGORY;
    private final String mUri = "ui-server/v2/service/garage/category";
    private final RequestType mRequestType = RequestType.POST;
    private VehicleCategory mVehicleCategory;

    /**
     * Class constructor.
     */
    public HttpTaskUserCreateCategory(String categoryName, Observer observer) {
        super();
        setRequestedData(categoryName);
        mObserver = observer;
    }

    public HttpTaskUserCreateCategory(Observer observer) {
        super();
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... data) {

        try {
            // A reply lacking VehicleProfileCategory throws; the exception is printed and
            // mVehicleCategory stays null.
            JSONObject vehicleProfileCategory = data[0].getJSONObject("VehicleProfileCategory");
            if (vehicleProfileCategory == null) {
                return;
            }

            mVehicleCategory = new VehicleCategory();

            // The id and name are copied only when present and non-null, so a reply with just a
            // name yields a category whose id keeps VehicleCategory's default.
            if (vehicleProfileCategory.has("id") && !vehicleProfileCategory.isNull("id")) {
                mVehicleCategory.setId(vehicleProfileCategory.getInt("id"));
            }

            if (vehicleProfileCategory.has("name") && !vehicleProfileCategory.isNull("name")) {
                mVehicleCategory.setName(vehicleProfileCategory.getString("name"));
            }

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
        // No id segment is added, so the result is just ui-server/v2/service/garage/category.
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
     * @param categoryName category name
     */
    public void setRequestedData(String categoryName) {
        // A null name returns before any body is built, leaving mRequestData as it was.
        if (categoryName == null) {
            return;
        }
        try {
            mRequestData = new JSONObject();
            // For the name Trucks, the body is
            // {"VehicleProfileCategoryCreateRequest":{"name":"Trucks"}}.
            JSONObject vehicleProfileCategoryCreateRequest = new JSONObject();
            vehicleProfileCategoryCreateRequest.put("name", categoryName);
            mRequestData.put("VehicleProfileCategoryCreateRequest", vehicleProfileCategoryCreateRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public VehicleCategory getCreatedCategory() {
        return mVehicleCategory;
    }
}
