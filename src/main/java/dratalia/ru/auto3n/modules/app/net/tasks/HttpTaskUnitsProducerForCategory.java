/*
 * Requests the units of one catalog category for a vehicle and turns the JSON reply into a list of
 * VehicleUnit objects, each with its attributes and details. getURI builds the GET path from the
 * catalog, vehicle, category and ssd values given to a constructor. execute parses the first
 * response object and appends to mDataset, and refresh tells the observer, if one was given, that
 * the task is done. Callers then read the list through getDataset and can empty it with clear
 * before the task is reused.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUnitsProducerForCategory extends HttpTask {

    private final static String LOG_TAG = "UnitsProducerForCat";
    private final HttpTask.Types TASK_TYPE = HttpTask.Types.PRODUCER_UNITS_FOR_CATEGORY_TASK;
    /**
     * Relative base path. getURI appends four encoded segments to it, so it has no leading slash
     * or host.
     */
    private final String mUri = "ui-server/v2/service/catalogs/category";
    private final RequestType mRequestType = RequestType.GET;
    /**
     * Grows with every execute call and is emptied only by clear, so parsing twice without clear
     * leaves each unit in the list twice.
     */
    private ArrayList<VehicleUnit> mDataset = new ArrayList<>();
    private String mSSD;
    private String mCategoryId;
    private String mVehicleId;
    private String mCatalogId;
    /**
     * Set only by the six-argument constructor and copied into every parsed unit, since the
     * response does not carry it; with the four-argument constructor it stays null.
     */
    private String mGroupId;

    /**
     * Leaves the observer and group id unset, so refresh notifies nobody unless an observer is
     * supplied some other way.
     */
    public HttpTaskUnitsProducerForCategory(String catalogId, String vehicleId, String categoryId, String ssd) {
        this.mSSD = ssd;
        this.mCategoryId = categoryId;
        this.mVehicleId = vehicleId;
        this.mCatalogId = catalogId;
    }

    /**
     * The observer given here is the one refresh notifies once the response has been parsed.
     */
    public HttpTaskUnitsProducerForCategory(String catalogId, String groupId, String vehicleId, String categoryId, String ssd, Observer mapUpdateHandler) {
        this.mSSD = ssd;
        this.mCategoryId = categoryId;
        this.mVehicleId = vehicleId;
        this.mCatalogId = catalogId;
        this.mObserver = mapUpdateHandler;
        this.mGroupId = groupId;
    }


    @Override
    public void execute(JSONObject... jsonObjects) {
        try {
            // Only the first object is read. The reply must wrap the list as
            // VehicleUnitCategory.units, and each entry is wrapped again as VehicleUnit, so every
            // level is unwrapped by key.
            JSONObject vehicleUnitCategoty = jsonObjects[0].getJSONObject("VehicleUnitCategory");
            JSONArray jsonVehicleUnits = vehicleUnitCategoty.getJSONArray("units");
            if (jsonVehicleUnits.length() != 0) {
                for (int i = 0; i < jsonVehicleUnits.length(); i++) {
                    JSONObject jsonObjectVehicleUnit = jsonVehicleUnits.getJSONObject(i);
                    JSONObject jsonVehicleUnit = jsonObjectVehicleUnit.getJSONObject("VehicleUnit");
                    VehicleUnit vehicleUnit = new VehicleUnit();

                    vehicleUnit.setGroupId(mGroupId);
                    // getString throws JSONException when a key is absent, so these fields are
                    // required; a single unit missing one ends the whole parse.
                    vehicleUnit.setCatalogId(jsonVehicleUnit.getString("catalogId"));
                    vehicleUnit.setVehicleId(jsonVehicleUnit.getString("vehicleId"));
                    vehicleUnit.setUnitId(jsonVehicleUnit.getString("unitId"));
                    vehicleUnit.setSSD(jsonVehicleUnit.getString("ssd"));
                    vehicleUnit.setCode(jsonVehicleUnit.getString("code"));
                    vehicleUnit.setName(jsonVehicleUnit.getString("name"));

                    // Both image addresses are stored as Uri objects rather than strings.
                    vehicleUnit.setThumbnailImage(Uri.parse(jsonVehicleUnit.getString("thumbnailUrl")));
                    vehicleUnit.setImage(Uri.parse(jsonVehicleUnit.getString("imageUrl")));

                    JSONArray jsonAttributes = jsonVehicleUnit.getJSONArray("attributes");
                    for (int j = 0; j < jsonAttributes.length(); j++) {
                        JSONObject jsonObjectAttribute = jsonAttributes.getJSONObject(j);
                        JSONObject jsonAttribute = jsonObjectAttribute.getJSONObject("Attribute");

                        VehicleUnit.Attribute attribute = new VehicleUnit.Attribute();
                        attribute.setKey(jsonAttribute.getString("key"));
                        attribute.setName(jsonAttribute.getString("name"));
                        attribute.setValue(jsonAttribute.getString("value"));

                        vehicleUnit.addAttribute(attribute);
                    }

                    JSONArray jsonDetails = jsonVehicleUnit.getJSONArray("details");
                    for (int j = 0; j < jsonDetails.length(); j++) {
                        JSONObject jsonDetailObject = jsonDetails.getJSONObject(j);
                        // Each detail is nested twice: VehicleDetail wraps a "detail" object,
                        // which wraps a Detail object that holds brand, oem and name.
                        JSONObject jsonDetail = jsonDetailObject.getJSONObject("VehicleDetail");
                        JSONObject jsonDetailInternal = jsonDetail.getJSONObject("detail").getJSONObject("Detail");

                        if (jsonDetail.has("filter")) {
                            // Logs the raw JSON of details that carry a filter and changes no
                            // data.
                            Log.i(LOG_TAG, jsonDetail.toString());
                        }

                        VehicleUnit.VehicleDetail vehicleDetail = new VehicleUnit.VehicleDetail();
                        vehicleDetail.setSSD(jsonDetail.getString("ssd"));
                        vehicleDetail.setDetail(new VehicleUnit.VehicleDetail.Detail(
                                jsonDetailInternal.getString("brand"),
                                jsonDetailInternal.getString("oem"),
                                jsonDetailInternal.getString("name")
                        ));
                        vehicleDetail.setMatch(jsonDetail.getBoolean("match"));

                        // filter and codeOnImage are optional and are set only when present, while
                        // ssd, match and attributes are required.
                        if (jsonDetail.has("filter")) {
                            vehicleDetail.setFilter(jsonDetail.getString("filter"));
                        }
                        if (jsonDetail.has("codeOnImage")) {
                            vehicleDetail.setCodeOnImage(jsonDetail.getString("codeOnImage"));
                        }

                        JSONArray jsonDetailAttributes = jsonDetail.getJSONArray("attributes");
                        for (int k = 0; k < jsonDetailAttributes.length(); k++) {
                            JSONObject jsonObjectAttribute = jsonDetailAttributes.getJSONObject(k);
                            JSONObject jsonAttribute = jsonObjectAttribute.getJSONObject("Attribute");

                            VehicleUnit.Attribute attribute = new VehicleUnit.Attribute();
                            attribute.setKey(jsonAttribute.getString("key"));
                            attribute.setName(jsonAttribute.getString("name"));
                            attribute.setValue(jsonAttribute.getString("value"));

                            vehicleDetail.addAttribute(attribute);
                        }

                        vehicleUnit.addDetail(vehicleDetail);
                    }

                    // A unit is added only after all its attributes and details have parsed.
                    this.mDataset.add(vehicleUnit);
                }
            }

        } catch (JSONException e) {
            // The exception is printed, not rethrown. Units parsed before the failure stay in
            // mDataset, so the caller may get a partial list with no error flag.
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        // Passes this task itself to the observer, which reads the results back through
        // getDataset.
        if (mObserver != null) mObserver.update(this, null);
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }


    @Override
    public String getRequestData() {
        // A GET request has no body.
        return null;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    /**
     * Uri.Builder.appendPath encodes each segment, so a slash inside a value becomes %2F instead
     * of adding a level. For example, catalog "c1", vehicle "v2", category "7" and ssd "x" give
     * ui-server/v2/service/catalogs/category/c1/v2/7/x.
     */
    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        builder.appendPath(mCatalogId);
        builder.appendPath(mVehicleId);
        builder.appendPath(mCategoryId);
        builder.appendPath(mSSD);

        return builder.toString();
    }

    public ArrayList<VehicleUnit> getDataset() {
        return mDataset;
    }

    /**
     * The old list is emptied before it is replaced, so a caller still holding the list from an
     * earlier getDataset call sees it empty as well.
     */
    public void clear() {
        if (mDataset != null) {
            mDataset.clear();
            mDataset = new ArrayList<>();
        }
    }
}
