/*
 * Renames a garage vehicle category with a PUT to the category path ending in the category id,
 * sending the new name in a JSON body, and keeps the category the server returns. Both
 * constructors store the id and the observer. The one that takes a name also builds the body at
 * once; the other leaves the body to a later setRequestedData call, which getRequestData needs.
 * execute turns the response into a VehicleCategory that getChangedCategory returns, and refresh
 * passes this task to the observer with no extra argument.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategory;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserChangeCategory extends HttpTaskUser {

    /**
     * Members variables
     */
    private final Types TASK_TYPE = Types.USER_CHANGE_CATEGORY;
    private final String mUri = "ui-server/v2/service/garage/category";
    private final RequestType mRequestType = RequestType.PUT;
    private VehicleCategory mVehicleCategory;
    /**
     * Id placed as the last path segment by getURI; it is not part of the JSON body.
     */
    private int mCategoryId;

    /**
     * Class constructor.
     */
    public HttpTaskUserChangeCategory(int categoryId, String categoryName, Observer observer) {
        super();
        setRequestedData(categoryName);
        mCategoryId = categoryId;
        mObserver = observer;
    }

    public HttpTaskUserChangeCategory(int categoryId, Observer observer) {
        super();
        mCategoryId = categoryId;
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... data) {

        try {
            // A response without a VehicleProfileCategory object makes getJSONObject throw, which
            // the catch below prints, so mVehicleCategory keeps its earlier value.
            JSONObject vehicleProfileCategory = data[0].getJSONObject("VehicleProfileCategory");
            if (vehicleProfileCategory == null) {
                return;
            }

            // A new object is made for each response; fields that are absent or null in the JSON
            // keep VehicleCategory's defaults.
            mVehicleCategory = new VehicleCategory();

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
        // For category id 7 this yields ui-server/v2/service/garage/category/7, a relative path
        // with no scheme or host.
        builder.appendPath(String.valueOf(mCategoryId));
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
        // A null name leaves any earlier body untouched, so the task then carries whatever
        // mRequestData already held.
        if (categoryName == null) {
            return;
        }
        try {
            // Builds {"VehicleProfileCategoryUpdateRequest":{"name":categoryName}}, replacing any
            // earlier body.
            mRequestData = new JSONObject();
            mRequestData.put("VehicleProfileCategoryUpdateRequest", new JSONObject());
            mRequestData.getJSONObject("VehicleProfileCategoryUpdateRequest").put("name", categoryName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public VehicleCategory getChangedCategory() {
        return mVehicleCategory;
    }
}
