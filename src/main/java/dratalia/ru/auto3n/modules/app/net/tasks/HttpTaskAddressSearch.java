/*
 * Carries one address search. setRequestData stores the free-text query and builds the body
 * {"AddressSearchRequest":{"address":...}}, sent with the GET type and the address search URI. The
 * reply goes to execute, which reads its "AddressInfo" object into plain region, area, street and
 * house strings. It also builds a Settlement when both the settlement name and id are present,
 * plus a full AddressInfo through parseAddressInfo. refresh then passes the task to its observer,
 * which reads the results through the getters, so these hold data only after execute has run.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskSettlement;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.AddressInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Area;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Country;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.House;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Region;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Street;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskAddressSearch extends HttpTask implements HttpTaskSettlement {

    private static final String LOG_TAG = "HttpTaskAddressSearch";
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri = "ui-server/v2/service/address/search";
    /**
     * Null until setRequestData is called, so getRequestData returns null before then.
     */
    private JSONObject mRequestData = null;
    private Settlement settlement;
    /**
     * Flags start false and the parsed strings null; execute reassigns them.
     */
    private boolean isSettlementRecognized;
    private boolean isStreetRecognized;
    private String street;
    private String house;
    private AddressInfo addressInfo;
    private String region;
    private String area;
    private String query;

    public HttpTaskAddressSearch(Observer aObserver) {
        super();
        mObserver = aObserver;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public void execute(JSONObject... args) {
        try {
            // args must hold at least one object with an "AddressInfo" member. A missing member
            // throws a JSONException that is printed and leaves every field as it was. An
            // exception later in parsing leaves only the fields after that point unchanged.
            JSONObject parsedJSONObject = args[0];
            JSONObject addressObject = parsedJSONObject.getJSONObject("AddressInfo");
            // isNull is also true for an absent key, so a missing region or location clears the
            // field to null.
            if (!addressObject.isNull("region")) {
                region = addressObject.getString("region");
            } else {
                region = null;
            }
            if (!addressObject.isNull("location")) {
                area = addressObject.getString("location");
            }else{
                area = null;
            }
            // A settlement counts only when both its name and id are non-null. Otherwise the
            // settlement field is not touched and keeps its earlier value, which is null on a new
            // task.
            isSettlementRecognized = !addressObject.isNull("settlement") && !addressObject.isNull("settlementId");
            if (isSettlementRecognized) {
                String name = addressObject.getString("settlement");
                int id = addressObject.getInt("settlementId");
                settlement = new Settlement(id, name);
                if (!addressObject.isNull("areaId")) {
                    settlement.setAreaId(addressObject.getInt("areaId"));
                }
                if (!addressObject.isNull("regionId")) {
                    int regionId = addressObject.getInt("regionId");
                    settlement.setRegionId(regionId);
                }
                // The names come from the strings just read, so a settlement without a region gets
                // a null region name.
                settlement.setRegionName(region);
                settlement.setAreaName(area);
            }
            isStreetRecognized = addressObject.has("street") && !addressObject.isNull("street");

            street = isStreetRecognized ? addressObject.getString("street") : null;

            boolean isHouseRecognized = addressObject.has("house") && !addressObject.isNull("house");

            house = isHouseRecognized ? addressObject.getString("house") : null;

            // Reads the same object again to build typed components with their ids. It catches its
            // own JSONException, so addressInfo is set even when a component fails.
            addressInfo = parseAddressInfo(addressObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds each component only when its name key is present and non-null, reading the matching
     * ids with getInt. Region needs regionId and countryId, area needs areaId and regionId, and
     * street needs streetId and settlementId. A missing or non-numeric id throws a JSONException,
     * which is logged and stops parsing, so the returned info keeps only the components built
     * before it.
     */
    public static AddressInfo parseAddressInfo(JSONObject houseObject) {
        AddressInfo info = new AddressInfo();
        try {

            if (houseObject.has("country") && !houseObject.isNull("country")) {
                Country country = new Country(houseObject.getInt("countryId"), houseObject.getString("country"));
                info.setCountry(country);
            }

            if (houseObject.has("region") && !houseObject.isNull("region")) {
                Region region = new Region(houseObject.getInt("regionId"), houseObject.getString("region"), houseObject.getInt("countryId"));
                info.setRegion(region);
            }

            if (houseObject.has("location") && !houseObject.isNull("location")) {
                Area area = new Area(houseObject.getInt("areaId"), houseObject.getString("location"), houseObject.getInt("regionId"));
                info.setArea(area);
            }

            // The settlement takes its region and area ids and names from the components built
            // above, not from the raw fields, so region and area must be parsed before it.
            if (houseObject.has("settlement") && !houseObject.isNull("settlement")) {
                Settlement settlement = new Settlement(houseObject.getInt("settlementId"), houseObject.getString("settlement"));
                if (info.getRegion() != null) {
                    settlement.setRegionId(info.getRegion().getId());
                    settlement.setRegionName(info.getRegion().getName());
                }
                if (info.getArea() != null) {
                    settlement.setAreaId(info.getArea().getId());
                    settlement.setAreaName(info.getArea().getName());
                }
                info.setSettlement(settlement);
            }
            if (houseObject.has("street") && !houseObject.isNull("street")) {
                Street street = new Street(houseObject.getInt("streetId"), houseObject.getString("street"), houseObject.getInt("settlementId"));
                if (houseObject.has("streetCanonical") && !houseObject.isNull("streetCanonical")) {
                    street.setCanonicalName(houseObject.getString("streetCanonical"));
                }
                if (houseObject.has("streetShort") && !houseObject.isNull("streetShort")) {
                    street.setShortName(houseObject.getString("streetShort"));
                }
                info.setStreet(street);
            }

            // -1 marks "no zip code". With zipCode 101000 both info and house get it; without one,
            // the house gets none.
            int zipCode = -1;
            if (houseObject.has("zipCode") && !houseObject.isNull("zipCode")) {
                zipCode = houseObject.getInt("zipCode");
                info.setZipCode(zipCode);
            }

            if (houseObject.has("house") && !houseObject.isNull("house")) {
                // The house is built even with a null houseId, but isHouseRecognized then reports
                // false.
                String houseId = houseObject.isNull("houseId") ? null : houseObject.getString("houseId");
                House house = new House(houseObject.getString("house"), houseId);
                if (zipCode != -1) {
                    house.setZipCode(zipCode);
                }
                info.setHouse(house);
            }
        } catch (JSONException e) {
            Log.e("parseAddressInfo", e.getLocalizedMessage());
        }
        return info;
    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            // No argument is passed, so the observer reads results from the task itself.
            mObserver.update(this, null);
        }
    }

    @Override
    public void setResponseCode(int aCode) {
        mResponseCode = aCode;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String getRequestData() {
        if (mRequestData != null) {
            return mRequestData.toString();
        }
        return null;
    }

    @Override
    public Types getType() {
        return Types.ADDRESS_SEARCH;
    }

    @Override
    public String getURI() {
        return mUri;
    }

    public void setRequestData(String address) {
        query = address;
        mRequestData = new JSONObject();
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("address", address);
            mRequestData.put("AddressSearchRequest", paramsObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(LOG_TAG, mRequestData.toString());
    }

    public boolean isSettlementRecognized() {
        return this.isSettlementRecognized;
    }

    public boolean isStreetRecognized() {
        return isStreetRecognized;
    }

    /**
     * Stricter than the house string: with house "12" but no houseId, getHouse returns "12" while
     * this returns false.
     */
    public boolean isHouseRecognized() {
        return addressInfo != null && addressInfo.getHouse() != null &&
                addressInfo.getHouse().getHouseId() != null;
    }

    public String getHouse() {
        return house;
    }

    public String getStreet() {
        return street;
    }

    public String getSettlementName() {
        if (settlement != null) {
            return settlement.getName();
        }
        return null;
    }

    @Override
    public Settlement getSettlement() {
        return settlement;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Changes only the plain string; the Settlement built by execute keeps the region name it was
     * given then.
     */
    public void setRegion(String region) {
        this.region = region;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public String getQuery() {
        return query;
    }
}
