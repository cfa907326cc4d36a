/*
 * Requests the vehicle modifications matching a catalog code and an SSD string, and parses the
 * VehicleModificationGroup reply into a CarsContainer. The group's brand, catalog, title and
 * common attributes form one CarInfo that becomes the container's car, tagged with the same SSD
 * and catalog code used in the URI. Each VehicleModification entry becomes a further CarInfo, with
 * its own ssd and vehicleId, added as a modification. getCarContainer returns null before execute,
 * and it may return a partly filled container if parsing stops midway.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarBrand;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskModificationByParameters extends HttpTask {
    private final Types TASK_TYPE = Types.MODIFICATIONS_BY_VIN;
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri = "ui-server/v2/service/catalogs/vehicleModificationsByParameters/";
    private String mCatalogCode;
    private String mSSD;
    private CarsContainer mCarContainer;

    /**
     * This constructor does not set mObserver, so refresh skips notification while mObserver is
     * null.
     */
    public HttpTaskModificationByParameters(String catalogCode, String ssd) {
        this.mCatalogCode = catalogCode;
        this.mSSD = ssd;
    }

    public HttpTaskModificationByParameters(String catalogCode, String ssd, Observer observer) {
        this.mCatalogCode = catalogCode;
        this.mSSD = ssd;
        this.mObserver = observer;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    @Override
    public void execute(JSONObject... params) {
        try {
            JSONObject mJObject = params[0].getJSONObject("VehicleModificationGroup");
            // The container is replaced only once VehicleModificationGroup is found. If that key
            // is missing, mCarContainer keeps its earlier value.
            mCarContainer = new CarsContainer();

            CarInfo mGroupCar = new CarInfo();

            mGroupCar.setCarBrand(new CarBrand(mJObject.getString("brand")));
            mGroupCar.setCarCatalog(mJObject.getString("catalog"));
            mGroupCar.setCarTitle(mJObject.getString("title"));

            // Each element of "common" wraps an Attribute with key, name and value, all required
            // strings. A missing one throws and stops parsing, leaving the group car unset in the
            // container.
            for (int i = 0; i < mJObject.getJSONArray("common").length(); i++) {
                JSONObject mAttrObject = mJObject.getJSONArray("common").getJSONObject(i).getJSONObject("Attribute");
                mGroupCar.addAttribute(new Attribute(mAttrObject.getString("key"), mAttrObject.getString("name"), mAttrObject.getString("value")));
            }

            mCarContainer.setCar(mGroupCar);
            // The SSD and catalog code are copied from the request, not from the reply.
            mCarContainer.setSSD(mSSD);
            mCarContainer.setCatalogCode(mCatalogCode);

            JSONArray mModificationArray = mJObject.getJSONArray("modification");
            for (int i = 0; i < mModificationArray.length(); i++) {
                JSONObject mObject = mModificationArray.getJSONObject(i).getJSONObject("VehicleModification");
                CarInfo mCarInfo = new CarInfo();
                mCarInfo.setCarBrand(new CarBrand(mObject.getString("brand")));
                mCarInfo.setCarCatalog(mObject.getString("catalog"));
                mCarInfo.setModificationName(mObject.getString("name"));
                // Each modification carries its own ssd from the reply, separate from the group
                // SSD set on the container.
                mCarInfo.setSSD(mObject.getString("ssd"));
                mCarInfo.setCarModificationId(mObject.getString("vehicleId"));

                for (int j = 0; j < mObject.getJSONArray("attributes").length(); j++) {
                    JSONObject mAttrObject = mObject.getJSONArray("attributes").getJSONObject(j).getJSONObject("Attribute");
                    mCarInfo.addAttribute(new Attribute(mAttrObject.getString("key"), mAttrObject.getString("name"), mAttrObject.getString("value")));
                }
                // Modifications are added in reply order. A malformed entry ends the loop, but the
                // entries added before it stay in the container.
                mCarContainer.addModification(mCarInfo);
            }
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
    public void setResponseCode(int responseCode) {
        this.mResponseCode = responseCode;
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
    public String getURI() {
        // Both parts are appended as given, without URL encoding. Catalog "AB" with SSD "xyz"
        // gives ".../vehicleModificationsByParameters/AB/xyz".
        return mUri + mCatalogCode + "/" + mSSD;
    }

    public CarsContainer getCarContainer() {
        return mCarContainer;
    }

    public void clear() {
    }

}
