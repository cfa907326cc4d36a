/*
 * Parses a "VehicleModificationGroup" reply into a CarsContainer for the subclasses that search
 * catalogs by chassis or by model code. The brand, catalog, title and "common" attributes of the
 * group form one CarInfo. Each "modification" entry becomes its own CarInfo added to the
 * container, and the group CarInfo is set as the container's car last. Subclasses supply getURI
 * and label the container after calling super.execute. refresh passes the task to the observer,
 * which reads getCarContainer.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarBrand;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Оригинальные каталоги: Получение списка автомобилей соотв vin или frame вин код для декодирования VIN
 */

public abstract class HttpTaskSearchInOriginalCatalogs extends HttpTask {
    /**
     * Every subclass reports MODIFICATIONS_BY_VIN as its type.
     */
    private final HttpTask.Types TASK_TYPE = HttpTask.Types.MODIFICATIONS_BY_VIN;

    private final RequestType mRequestType = RequestType.GET;

    /**
     * Replaced on every execute; it is protected so subclasses can label it after parsing.
     */
    protected CarsContainer mCarContainer;
    /**
     * Catalog code that subclasses put in the request path; it stays empty until a subclass
     * constructor sets it.
     */
    protected String mCatalogCode = "";


    @Override
    public void execute(JSONObject... jsonObject) {
        try {
            JSONObject group = jsonObject[0].getJSONObject("VehicleModificationGroup");
            // Created only after the group object is found, so a reply without
            // "VehicleModificationGroup" leaves the earlier container, if any, in place.
            mCarContainer = new CarsContainer();
            CarInfo carInfo = new CarInfo();
            carInfo.setCarBrand(new CarBrand(group.getString("brand")));
            carInfo.setCarCatalog(group.getString("catalog"));
            carInfo.setCarTitle(group.getString("title"));

            JSONArray commonArray = group.getJSONArray("common");
            for (int i = 0; i < commonArray.length(); i++) {
                JSONObject commonObject = commonArray.getJSONObject(i);
                JSONObject attr = commonObject.getJSONObject("Attribute");
                // key, name and value are all required, and one missing field aborts the whole
                // parse.
                carInfo.addAttribute(new Attribute(attr.getString("key"), attr.getString("name"), attr.getString("value")));
            }

            JSONArray modificationArray = group.getJSONArray("modification");
            for (int i = 0; i < modificationArray.length(); i++) {
                JSONObject modificationObject = modificationArray.getJSONObject(i);
                JSONObject modification = modificationObject.getJSONObject("VehicleModification");
                CarInfo ci = new CarInfo();
                ci.setCarCatalog(modification.getString("catalog"));
                ci.setCarBrand(new CarBrand(modification.getString("brand")));
                ci.setModificationName(modification.getString("name"));
                // Each modification keeps its own ssd and vehicleId along with its catalog, brand
                // and name.
                ci.setSSD(modification.getString("ssd"));
                ci.setCarModificationId(modification.getString("vehicleId"));
                JSONArray attributeArray = modification.getJSONArray("attributes");
                for (int j = 0; j < attributeArray.length(); j++) {
                    JSONObject attributeObj = attributeArray.getJSONObject(j);
                    JSONObject attr = attributeObj.getJSONObject("Attribute");
                    ci.addAttribute(new Attribute(attr.getString("key"), attr.getString("name"), attr.getString("value")));
                }
                mCarContainer.addModification(ci);
            }
            // setCar comes after both loops, so if any entry fails, the container holds the
            // modifications parsed so far but no car.
            mCarContainer.setCar(carInfo);
        } catch (JSONException e) {
            // Errors are only printed and are not passed on to the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            mObserver.update(this, null);
        }
    }

    public CarsContainer getCarContainer() {
        return mCarContainer;
    }

    @Override
    public void setResponseCode(int code) {
        mResponseCode = code;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public HttpTask.Types getType() {
        return TASK_TYPE;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getRequestData() {
        return null;
    }
}
