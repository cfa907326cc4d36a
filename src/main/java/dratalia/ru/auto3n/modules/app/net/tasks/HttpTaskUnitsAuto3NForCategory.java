/*
 * Fetches the units of one vehicle group from a catalogue with a GET whose path carries the
 * catalogue, vehicle, group and ssd values, then flattens the nested reply into VehicleUnit
 * objects. Each unit holds its attributes and its details, and each detail holds its own
 * attributes. execute appends to mDataset, which getDataset exposes and clear empties. refresh
 * only notifies the observer, if one was given, and passes no data.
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

public class HttpTaskUnitsAuto3NForCategory extends HttpTask {

    private final String mUri = "ui-server/v2/service/catalogs/units/";
    private final Types TASK_TYPE = Types.AUTO3N_UNITS_FOR_CATEGORY_TASK;
    private final RequestType mRequestType = RequestType.GET;
    private String mCatalogId;
    private String mVehicleId;
    private String mSSD;
    private String mGroupId;

    private static final String LOG_TAG = "UnitsAuto3NForCategory";

    /**
     * This constructor leaves the observer unset, so refresh does nothing unless an observer is
     * assigned elsewhere.
     */
    public HttpTaskUnitsAuto3NForCategory(String ssd, String groupId, String vehicleId, String catalogId) {
        mSSD = ssd;
        mGroupId = groupId;
        mVehicleId = vehicleId;
        mCatalogId = catalogId;
    }

    public HttpTaskUnitsAuto3NForCategory(String ssd, String groupId, String vehicleId, String catalogId, Observer mObserver) {
        mSSD = ssd;
        mGroupId = groupId;
        mVehicleId = vehicleId;
        mCatalogId = catalogId;
        this.mObserver = mObserver;

    }

    /**
     * Results build up across execute calls because execute never resets this list; clear is the
     * only way to empty it.
     */
    private ArrayList<VehicleUnit> mDataset = new ArrayList<VehicleUnit>();

    @Override
    public void execute(JSONObject... args) {
        try {
            JSONArray categories = args[0].getJSONObject("VehicleUnitCategoriesInfo").getJSONArray("categories");
            // An empty categories array ends parsing with nothing added; a missing key throws into
            // the outer catch instead.
            if (categories.length() == 0) return;

            for (int i = 0; i < categories.length(); i++) {

                JSONArray units = categories.getJSONObject(i).getJSONObject("VehicleUnitCategory").getJSONArray("units");
                for (int j = 0; j < units.length(); j++) {
                    JSONObject unit = units.getJSONObject(j).getJSONObject("VehicleUnit");

                    VehicleUnit unitObject = new VehicleUnit();

                    // The group id comes from the task, not from the reply, while catalogId,
                    // vehicleId and ssd are taken from each unit in the reply.
                    unitObject.setGroupId(mGroupId);
                    unitObject.setCatalogId(unit.getString("catalogId"));
                    unitObject.setVehicleId(unit.getString("vehicleId"));
                    unitObject.setUnitId(unit.getString("unitId"));
                    unitObject.setSSD(unit.getString("ssd"));
                    unitObject.setCode(unit.getString("code"));
                    unitObject.setName(unit.getString("name"));
                    // Uri.parse does not check the address, so any string the server returns
                    // becomes the thumbnail and image Uri.
                    unitObject.setThumbnailImage(Uri.parse(unit.getString("thumbnailUrl")));
                    unitObject.setImage(Uri.parse(unit.getString("imageUrl")));

                    // attributes and details are required on every unit. If either is missing, the
                    // outer catch stops all remaining parsing, and units already added stay in
                    // mDataset.
                    JSONArray unitAttributes = unit.getJSONArray("attributes");
                    for (int k = 0; k < unitAttributes.length(); k++) {
                        JSONObject attribute = unitAttributes.getJSONObject(k).getJSONObject("Attribute");

                        VehicleUnit.Attribute attributeObject = new VehicleUnit.Attribute();
                        attributeObject.setKey(attribute.getString("key"));
                        attributeObject.setName(attribute.getString("name"));
                        attributeObject.setValue(attribute.getString("value"));

                        unitObject.addAttribute(attributeObject);
                    }

                    JSONArray details = unit.getJSONArray("details");
                    for (int k = 0; k < details.length(); k++) {
                        JSONObject vehicleDetail = details.getJSONObject(k).getJSONObject("VehicleDetail");
                        // Each detail is wrapped twice, VehicleDetail then detail then Detail, and
                        // brand, oem and name must all be present.
                        JSONObject detail = vehicleDetail.getJSONObject("detail").getJSONObject("Detail");

                        VehicleUnit.VehicleDetail vehicleDetailObject = new VehicleUnit.VehicleDetail();
                        vehicleDetailObject.setSSD(vehicleDetail.getString("ssd"));

                        vehicleDetailObject.setDetail(new VehicleUnit.VehicleDetail.Detail(
                                detail.getString("brand"),
                                detail.getString("oem"),
                                detail.getString("name")
                        ));

                        vehicleDetailObject.setMatch(vehicleDetail.getBoolean("match"));

                        // filter and codeOnImage are checked with has, so they are set only when
                        // the key exists in the reply.
                        if (vehicleDetail.has("filter"))
                            vehicleDetailObject.setFilter(vehicleDetail.getString("filter"));
                        if (vehicleDetail.has("codeOnImage"))
                            vehicleDetailObject.setCodeOnImage(vehicleDetail.getString("codeOnImage"));


                        Log.i(LOG_TAG, vehicleDetail.toString());
                            // This has its own catch, so a detail with no usable attributes array
                            // keeps the attributes read so far and is still added to the unit.
                            try {
                                JSONArray vehicleDetailAttributes = vehicleDetail.getJSONArray("attributes");
                                for (int l = 0; l < vehicleDetailAttributes.length(); l++) {
                                    JSONObject vehicleDetailAttr = vehicleDetailAttributes.getJSONObject(l).getJSONObject("Attribute");

                                    VehicleUnit.Attribute vehicleDetailAttribute = new VehicleUnit.Attribute();
                                    vehicleDetailAttribute.setKey(vehicleDetailAttr.getString("key"));
                                    vehicleDetailAttribute.setName(vehicleDetailAttr.getString("name"));
                                    vehicleDetailAttribute.setValue(vehicleDetailAttr.getString("value"));

                                    vehicleDetailObject.addAttribute(vehicleDetailAttribute);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        // A unit is added to mDataset only after all its details are parsed, so a
                        // failure in one of them drops that unit along with everything after it.
                        unitObject.addDetail(vehicleDetailObject);
                    }

                    mDataset.add(unitObject);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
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
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getURI() {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.path(mUri);
        // Each value is added as its own encoded path segment in the order catalogue, vehicle,
        // group, ssd. Example: "C1", "V2", "G3", "S9" give
        // "ui-server/v2/service/catalogs/units/C1/V2/G3/S9".
        uriBuilder.appendPath(mCatalogId);
        uriBuilder.appendPath(mVehicleId);
        uriBuilder.appendPath(mGroupId);
        uriBuilder.appendPath(mSSD);

        return uriBuilder.toString();
    }

    @Override
    public String getRequestData() {
        return null;
    }

    /**
     * Returns the live list, which later execute calls keep adding to.
     */
    public ArrayList<VehicleUnit> getDataset() {
        return mDataset;
    }

    public void clear() {

        if (mDataset != null) {
            // The old list is emptied before it is replaced, so a list obtained earlier from
            // getDataset becomes empty too, while later results go into the new list.
            mDataset.clear();
            mDataset = new ArrayList<VehicleUnit>();
        }
    }

}
