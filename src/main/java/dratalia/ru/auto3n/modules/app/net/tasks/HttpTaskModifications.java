/*
 * Turns a vehicle-modification search response into a list of CarsContainer objects and offers
 * lookups over that list. execute takes the groups array out of the response, passes it to
 * parseCarsContainer and stores the result in mCarsContainer, which the lookup methods and
 * subclasses then read. Subclasses supply the searched code through getCode and write it onto
 * containers through setCode after parsing. execute must therefore run before any getCarsContainer
 * call can return data.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarBrand;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarYear;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;
import dratalia.ru.auto3n.modules.app.utils.VinFrameUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Базовый класс задачи для получения списка модификаций автомобилей
 *
 */
public abstract class HttpTaskModifications extends HttpTask {
    private static final String TAG = "HttpTaskModifications";

    /**
     * Null until execute parses successfully, and a failed parse leaves the previous value in
     * place. When set, it is the ArrayList built by parseCarsContainer, which is why
     * getCarsContainer() can cast it and returns null before a successful execute.
     */
    protected List<CarsContainer> mCarsContainer;

    protected final RequestType mRequestType = RequestType.GET;

    @Override
    public void execute(JSONObject... jsonObject) {
        try {
            // A missing VehicleModificationSearchResult or groups key throws here and is only
            // printed, so mCarsContainer is not replaced.
            mCarsContainer = parseCarsContainer(jsonObject[0].getJSONObject("VehicleModificationSearchResult")
                    .getJSONArray("groups"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one CarsContainer per group. Each holds a CarInfo made from the group's brand,
     * catalog, title and common attributes, plus one CarInfo per modification entry. For example,
     * one group holding two modifications yields a single container with two modifications. A
     * single try wraps the whole loop, so the first JSONException ends parsing: the method returns
     * only the groups finished before it and drops the group being built.
     */
    public static List<CarsContainer> parseCarsContainer(JSONArray jsGroups) {
        List<CarsContainer> carsContainerList = new ArrayList<>();
        try {
            for (int i = 0; i < jsGroups.length(); i++) {
                JSONObject jsGroup = jsGroups.getJSONObject(i).getJSONObject("VehicleModificationGroup");

                CarsContainer carsContainer = new CarsContainer();

                CarInfo carInfo = new CarInfo();
                carInfo.setCarBrand(new CarBrand(jsGroup.getString("brand")));
                carInfo.setCarCatalog(jsGroup.getString("catalog"));
                carInfo.setCarTitle(jsGroup.getString("title"));

                for (int y = 0; y < jsGroup.getJSONArray("common").length(); y++) {
                    JSONObject jsAttribute = jsGroup.getJSONArray("common").getJSONObject(y).
                            getJSONObject("Attribute");
                    // Common attributes accept an absent or JSON-null key, name or value by using
                    // an empty string instead, so one incomplete attribute does not end the parse.
                    String key = jsAttribute.has("key") && !jsAttribute.isNull("key") ? jsAttribute.getString("key") : "";
                    String name = jsAttribute.has("name") && !jsAttribute.isNull("name") ? jsAttribute.getString("name") : "";
                    String value = jsAttribute.has("value") && !jsAttribute.isNull("value") ? jsAttribute.getString("value") : "";
                    carInfo.addAttribute(new Attribute(key, name, value));
                    // The modelYear attribute also sets the car's year; if several appear, the
                    // last one wins.
                    if (key.equals("modelYear")) {
                        carInfo.setCarYear(new CarYear(value));
                    }
                }

                carsContainer.setCar(carInfo);
                JSONArray jsModification = jsGroup.getJSONArray("modification");

                for (int x = 0; x < jsModification.length(); x++) {
                    JSONObject jsMod = jsModification.getJSONObject(x).
                            getJSONObject("VehicleModification");
                    Log.i(TAG, jsMod.toString());

                    CarInfo carInfoMod = new CarInfo();
                    carInfoMod.setCarCatalog(jsMod.getString("catalog"));
                    carInfoMod.setModificationName(jsMod.getString("name"));
                    carInfoMod.setCarBrand(new CarBrand(jsMod.getString("brand")));
                    carInfoMod.setSSD(jsMod.getString("ssd"));
                    // org.json's isNull is true both for an explicit null and for a missing key,
                    // so either case stores a null modification id instead of throwing.
                    carInfoMod.setCarModificationId(jsMod.isNull("vehicleId") ? null : jsMod.getString("vehicleId"));

                    // Unlike the common attributes, each modification attribute must carry key,
                    // name and value; a missing one throws and ends the whole parse.
                    for (int y = 0; y < jsMod.getJSONArray("attributes").length(); y++) {
                        JSONObject jsAttribute = jsMod.getJSONArray("attributes").getJSONObject(y)
                                .getJSONObject("Attribute");
                        carInfoMod.addAttribute(new Attribute(jsAttribute.getString("key"),
                                        jsAttribute.getString("name"),
                                        jsAttribute.getString("value"))
                        );
                    }

                    // A non-empty modification name is added at position 0 of the list returned by
                    // getAttributes, in front of the attributes added above.
                    if (!TextUtils.isEmpty(carInfoMod.getModificationName())) {
                        carInfoMod.getAttributes().add(0,
                                new Attribute("name", "Название", carInfoMod.getModificationName())
                        );
                    }

                    carsContainer.addModification(carInfoMod);
                }
                carsContainerList.add(carsContainer);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return carsContainerList;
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
    public int getTimeout() {
        return 30000;
    }

    /**
     * Получить тип запроса
     *
     * @return тип запроса {@link RequestType}
     */
    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getRequestData() {
        return null;
    }

    /**
     * Получить контейнер с параметрами автомобиля
     *
     * @return параметры автомобиля
     */
    public ArrayList<CarsContainer> getCarsContainer() {
        return (ArrayList<CarsContainer>) mCarsContainer;
    }

    /**
     * Получить контейнер с параметрами автомобиля
     *
     * @return параметры автомобиля
     */
    public CarsContainer getCarsContainer(String catalog) {
        if (mCarsContainer == null)
            return null;

        // Returns the first container whose car has the given catalog; containers with no car are
        // skipped.
        for (int i = 0; i < mCarsContainer.size(); i++) {
            if (mCarsContainer.get(i).getCar() != null &&
                    mCarsContainer.get(i).getCar().getCarCatalog().equals(catalog))
                return mCarsContainer.get(i);
        }
        return null;
    }

    /**
     * Получить контейнер с параметрами автомобиля
     *
     * @return параметры автомобиля
     */
    public CarsContainer getCarsContainer(String brand, String code) {
        if (mCarsContainer == null)
            return null;

        // Returns the first container whose car's brand name matches, but only when this task's
        // own getCode equals the given code; otherwise every match is passed over and null is
        // returned.
        for (int i = 0; i < mCarsContainer.size(); i++) {
            CarsContainer carsContainer = mCarsContainer.get(i);
            if (carsContainer != null && carsContainer.getCar().getCarBrand().mBrandName.equals(brand)) {
                if (getCode().equals(code)) return carsContainer;
            }
        }
        return null;
    }

    /**
     * Passes code through VinFrameUtil.appendVinOrFrameType once and writes the result to both the
     * container and its car. A null container, or a container without a car, is accepted, so
     * callers may pass a lookup result that is null.
     */
    protected void setCode(String code, CarsContainer carsContainer) {
        String codePrefix = VinFrameUtil.appendVinOrFrameType(code);
        if (carsContainer != null) {
            carsContainer.setVinFrameCode(codePrefix);
            if (carsContainer.getCar() != null) {
                carsContainer.getCar().setVinFrame(codePrefix);
            }
        }
    }

    public abstract String getCode();

    public void clear() {

    }
}
