/*
 * Requests one page of vehicle categories from the garage service; skip and limit are given at
 * construction and put into the query string by getURI. execute reads the page's total and builds
 * a VehicleCategory for each VehicleProfileCategory entry. It copies id and name only when they
 * are present and not JSON null. refresh then notifies the observer, which reads getTotal and
 * getVehicleCategories.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserGetCategoryList extends HttpTaskUser {

    private final Types TASK_TYPE = Types.USER_GET_CATEGORY_LIST;
    private final RequestType mRequestType = RequestType.GET;


    private final String mUri = "ui-server/v2/service/garage/category";

    /**
     * Created once per task and only appended to by execute, so a second execute on the same task
     * adds to the items already held.
     */
    private ArrayList<VehicleCategory> mVehicleCategories = new ArrayList<>();

    private int mSkip;
    private int mLimit;
    private int mTotal;

    public HttpTaskUserGetCategoryList(int skip, int limit, Observer observer) {
        mSkip = skip;
        mLimit = limit;
        mObserver = observer;
    }

    @Override
    public void execute(JSONObject... ResponseSubJSON) {
        try {
            // Both total and data come from ListInfo; if ListInfo is missing, JSONException is
            // thrown before any item is added.
            mTotal = ResponseSubJSON[0].getJSONObject("ListInfo").getInt("total");
            JSONArray dataSub = ResponseSubJSON[0].getJSONObject("ListInfo").getJSONArray("data");
            if (dataSub == null) return;
            for (int i = 0; i < dataSub.length(); i++) {
                JSONObject dataItem = dataSub.getJSONObject(i);

                JSONObject vehicleCategoryObject = dataItem.getJSONObject("VehicleProfileCategory");
                VehicleCategory item = new VehicleCategory();

                // A missing or JSON-null id leaves setId uncalled, and the item is still added;
                // name is handled the same way.
                if (vehicleCategoryObject.has("id") && !vehicleCategoryObject.isNull("id"))
                    item.setId(vehicleCategoryObject.getInt("id"));

                if (vehicleCategoryObject.has("name") && !vehicleCategoryObject.isNull("name"))
                    item.setName(vehicleCategoryObject.getString("name"));

                mVehicleCategories.add(item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {

        if (mObserver != null)
            mObserver.update(HttpTaskUserGetCategoryList.this, null);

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

        // Builds a relative path with a query; for example, skip 20 and limit 10 give
        // "ui-server/v2/service/garage/category?skip=20&limit=10".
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
    public void executeErrorResponse(JSONObject... object) {

    }

    @Override
    public String getRequestData() {
        // A GET carries no body, so no request data is supplied.
        return null;
    }

    public int getTotal() {
        return mTotal;
    }

    public ArrayList<VehicleCategory> getVehicleCategories() {
        return mVehicleCategories;
    }
}
