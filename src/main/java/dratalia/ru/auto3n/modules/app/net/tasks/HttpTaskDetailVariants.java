/*
 * Requests the variants of one detail and fills a VehicleDetailVariantsInfo that the constructor
 * creates from the catalog, vehicle, group and unit ids. getURI reads those ids back from that
 * object and appends them, together with the filter and the SSD, as escaped path segments. execute
 * sets the title and adds one variant for each array element. getVariantsInfo returns that same
 * object, so callers see however far the parse got.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleDetailVariantsInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskDetailVariants extends HttpTask {
    private final HttpTask.Types TASK_TYPE = HttpTask.Types.DETAIL_VARIANTS;
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri = "ui-server/v2/service/catalogs/detailVariants/";
    private String mFilter;
    private String mSSD;
    private VehicleDetailVariantsInfo variantsInfo;

    public HttpTaskDetailVariants(String catalogId, String vehicleId, String groupId, String unitId, String filter, String ssd, Observer observer) {
        this.mObserver = observer;
        this.mFilter = filter;
        this.mSSD = ssd;
        // The info object exists before any request is made. That lets getURI read the ids from
        // it, and getVariantsInfo never returns null.
        this.variantsInfo = new VehicleDetailVariantsInfo(catalogId, vehicleId, groupId, unitId);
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
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getURI() {
        final Uri.Builder uriBuilder = new Uri.Builder();
        // The path order is catalogId/vehicleId/groupId/unitId/filter/ssd. appendPath escapes each
        // segment, so a filter containing "/" becomes "%2F" instead of adding an extra segment.
        uriBuilder.path(mUri);
        uriBuilder.appendPath(variantsInfo.getCatalogId());
        uriBuilder.appendPath(variantsInfo.getVehicleId());
        uriBuilder.appendPath(variantsInfo.getGroupId());
        uriBuilder.appendPath(variantsInfo.getUnitId());
        uriBuilder.appendPath(mFilter);
        uriBuilder.appendPath(mSSD);

        return uriBuilder.toString();
    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    @Override
    public void execute(JSONObject... args) {
        try {
            // On a JSONException the loop stops. The title and any variants added before the
            // failure stay in variantsInfo.
            JSONObject root = args[0].getJSONObject("VehicleDetailVariantsInfo");
            variantsInfo.setTitle(root.getString("title"));

            JSONArray variantsArray = root.getJSONArray("variants");
            for (int i = 0; i < variantsArray.length(); i++) {
                // Each element wraps its name and SSD in a "VehicleDetailVariant" object.
                JSONObject tmpObject = variantsArray.getJSONObject(i).getJSONObject("VehicleDetailVariant");
                String variantName = tmpObject.getString("name");
                String variantSsd = tmpObject.getString("ssd");

                VehicleDetailVariantsInfo.VehicleDetailVariant variant = new VehicleDetailVariantsInfo.VehicleDetailVariant(variantName, variantSsd);
                variantsInfo.addVariant(variant);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    public VehicleDetailVariantsInfo getVariantsInfo() {
        return variantsInfo;
    }
}
