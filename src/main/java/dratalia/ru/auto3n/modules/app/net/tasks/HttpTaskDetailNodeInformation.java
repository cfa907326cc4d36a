/*
 * Requests one unit of a vehicle from a catalog and parses the response into a VehicleUnit with
 * its details, attributes and image positions. getURI builds a slash-separated path from the
 * catalog code, vehicle id, unit id and SSD, and adds an optional groupId query. execute reads
 * args[0] and replaces mVehicleUnit, which getVehicleUnit exposes and clear drops. The two
 * constructors differ only in whether they store an observer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.LinkedHashMap;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskDetailNodeInformation extends HttpTask {
    private static final String LOG_TAG = "DetailNodeInformation";
    private final HttpTask.Types TASK_TYPE = HttpTask.Types.DETAIL_NODE_INFORMATION_TASK;
    private final String mUri = "ui-server/v2/service/catalogs/getUnit/";
    private final RequestType mRequestType = RequestType.GET;
    private static final String groupId = "groupId=";
    private String mSSD;
    private VehicleUnit mVehicleUnit;
    private String mGroupIdValue;
    private String mUnitId;
    private String mCatalogCode;
    private String mVehicleId;

    public HttpTaskDetailNodeInformation(String catalogCode, String vehicleId, String unitId, String ssd, String groupIdValue) {
        this.mCatalogCode = catalogCode;
        this.mVehicleId = vehicleId;
        this.mUnitId = unitId;
        this.mSSD = ssd;
        this.mGroupIdValue = groupIdValue;
    }

    public HttpTaskDetailNodeInformation(String catalogCode, String vehicleId, String unitId, String ssd, Observer observer, String groupIdValue) {
        this.mCatalogCode = catalogCode;
        this.mVehicleId = vehicleId;
        this.mUnitId = unitId;
        this.mSSD = ssd;
        this.mObserver = observer;
        this.mGroupIdValue = groupIdValue;
    }

    @Override
    public HttpTask.Types getType() {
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
        StringBuilder stringBuilder = new StringBuilder();
        // A null or empty vehicle id is sent as "0", so the path keeps all its segments. For
        // example, catalog "C", vehicle null, unit "U", SSD "S" and group "7" give
        // "ui-server/v2/service/catalogs/getUnit/C/0/U/S?groupId=7".
        String vehicleId = mVehicleId;
        if (vehicleId == null || vehicleId.isEmpty()) {
            vehicleId = "0";
        }

        // mUri already ends in "/". The values are appended as they are, without escaping.
        stringBuilder.append(mUri)
                .append(mCatalogCode)
                .append("/")
                .append(vehicleId)
                .append("/")
                .append(mUnitId)
                .append("/")
                .append(mSSD);

        // A null or empty group value leaves out the query entirely.
        if (this.mGroupIdValue != null && this.mGroupIdValue.length() > 0) {
            stringBuilder.append("?").append(groupId).append(this.mGroupIdValue);
        }
        return stringBuilder.toString();
    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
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

    @Override
    public void execute(JSONObject... args) {
        new LinkedHashMap<String, String>();

        Log.d("d","d");
        try {
            JSONObject object = args[0];

            JSONObject commonJSONObject = object.getJSONObject("VehicleUnit");
            mVehicleUnit = new VehicleUnit();
            mVehicleUnit.setCatalogId(commonJSONObject.getString("catalogId"));
            mVehicleUnit.setVehicleId(commonJSONObject.getString("vehicleId"));
            mVehicleUnit.setUnitId(commonJSONObject.getString("unitId"));
            mVehicleUnit.setSSD(commonJSONObject.getString("ssd"));
            mVehicleUnit.setCode(commonJSONObject.getString("code"));
            mVehicleUnit.setName(commonJSONObject.getString("name"));
            // The thumbnail and image addresses are kept as Uri objects, not as strings.
            mVehicleUnit.setThumbnailImage(Uri.parse(commonJSONObject.getString("thumbnailUrl")));
            mVehicleUnit.setImage(Uri.parse(commonJSONObject.getString("imageUrl")));

            JSONArray detailsJsonArray = commonJSONObject.getJSONArray("details");
            for (int i = 0; i < detailsJsonArray.length(); i++) {
                // Each array element wraps its data in a "VehicleDetail" object. The brand, oem
                // and name sit two levels deeper, under detail.Detail.
                JSONObject detailsJSONObject = detailsJsonArray.getJSONObject(i).getJSONObject("VehicleDetail");


                JSONObject tmpDetailsJSONObject = detailsJSONObject.getJSONObject("detail").getJSONObject("Detail");
                VehicleUnit.VehicleDetail vehicleDetail = new VehicleUnit.VehicleDetail();

                vehicleDetail.setSSD(detailsJSONObject.getString("ssd"));

                vehicleDetail.setDetail(new VehicleUnit.VehicleDetail.Detail(
                        tmpDetailsJSONObject.getString("brand"),
                        tmpDetailsJSONObject.getString("oem"),
                        tmpDetailsJSONObject.getString("name")));


                vehicleDetail.setMatch(detailsJSONObject.getBoolean("match"));
                // filter is optional. When it is absent, setFilter is not called.
                if (detailsJSONObject.has("filter")) {
                    vehicleDetail.setFilter(detailsJSONObject.getString("filter"));
                }

                // Errors in attributes are caught for each detail separately. A missing or
                // malformed attributes array keeps the attributes added before the failure and
                // still keeps the detail.
                try {
                    JSONArray attribs = detailsJSONObject.getJSONArray("attributes");
                    for (int a = 0; a < attribs.length(); a++) {
                        JSONObject jsonObject = attribs.getJSONObject(a).getJSONObject("Attribute");
                        VehicleUnit.Attribute attribute = new VehicleUnit.Attribute();
                        attribute.setKey(jsonObject.getString("key"));
                        attribute.setName(jsonObject.getString("name"));
                        attribute.setValue(jsonObject.getString("value"));
                        vehicleDetail.addAttribute(attribute);
                    }
                } catch (JSONException e) {
                    Log.e(LOG_TAG, this.getClass().getSimpleName() + ": exception in parsing attributes: \n" + e.getLocalizedMessage());
                }

                try {
                    if (detailsJSONObject.has("imagePositions")) {
                        JSONArray imagePositions = detailsJSONObject.getJSONArray("imagePositions");
                        for (int i1 = 0; i1 < imagePositions.length(); i1++) {
                            JSONObject jsonObject = imagePositions.getJSONObject(i1).getJSONObject("ImagePosition");
                            Log.i("HttpTaskDetail", imagePositions.toString());
                            VehicleUnit.VehicleDetail.ImagePosition imagePosition = new VehicleUnit.VehicleDetail.ImagePosition();
                            // A missing coordinate or type is only printed. The position keeps
                            // whatever fields were set before the failure and can still be
                            // attached.
                            try {
                                imagePosition.setX1(jsonObject.getInt("x1"));
                                imagePosition.setX2(jsonObject.getInt("x2"));
                                imagePosition.setY1(jsonObject.getInt("y1"));
                                imagePosition.setY2(jsonObject.getInt("y2"));
                                imagePosition.setType(jsonObject.getString("type"));

                            } catch (JSONException localException) {
                                localException.printStackTrace();
                            }

                            // Only positions that carry a code are attached to the detail. The
                            // others are discarded.
                            if (jsonObject.has("code")) {
                                imagePosition.setCode(jsonObject.getString("code"));

                                vehicleDetail.addImagePosition(imagePosition);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A failure here skips the remaining positions of this detail, but the detail
                    // is still added below.
                    Log.e(LOG_TAG, this.getClass().getSimpleName() + ": exception in parsing imagePositions: \n" + e.getLocalizedMessage());
                }
                mVehicleUnit.addDetail(vehicleDetail);
            }

            // group() runs only after every detail has been added and only when no exception
            // reached the outer catch.
            mVehicleUnit.group();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public VehicleUnit getVehicleUnit() {
        return mVehicleUnit;
    }

    /**
     * After this, getVehicleUnit returns null until execute parses a new response.
     */
    public void clear() {
        if (mVehicleUnit != null) {
            mVehicleUnit = null;
        }
    }
}
