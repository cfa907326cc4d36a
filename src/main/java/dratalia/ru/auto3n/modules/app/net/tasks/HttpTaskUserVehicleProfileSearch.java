/*
 * Searches the user's garage for vehicle profiles that match given identifiers, such as VIN,
 * frame, engine or chassis numbers and catalog codes. The caller fills any of the eight criteria
 * arrays through the setters. getURI then turns each non-null element into a repeated query
 * parameter of a GET request. execute reads total and passes the ListInfo data array to
 * HttpTaskUserGetVehicleList.getVehicleList. refresh hands this task to the observer, which reads
 * getVehicleList, total, and the single VIN or frame number that was searched.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Задание по проверке принадлежности vin номера к автомобилям пользователя
 */
public class HttpTaskUserVehicleProfileSearch extends HttpTaskUser {

    private final Types TASK_TYPE = Types.USER_VEHICLE_PROFILE_SEARCH;
    private final RequestType mRequestType = RequestType.GET;

    private final String mUri = "ui-server/v2/service/garage/vehicleProfile/search";

    /**
     * Each criteria array may be null or may hold null elements; both are skipped when the URI is
     * built, so an unset criterion adds nothing to the query.
     */
    private String[] maintenanceModificationCodeArray;
    private String[] catalogsCatalogIdArray;
    private String[] catalogsVehicleIdArray;
    private String[] catalogsModificationSsdArray;
    private String[] vinArray;
    private String[] frameNoArray;
    private String[] engineNoArray;
    private String[] chassisNoArray;
    /**
     * Starts empty, so getVehicleList returns an empty list, not null, before a response arrives.
     */
    private ArrayList<VehicleProfile> vehicleProfiles;
    private int mTotal;

    /**
     * Конструктор
     *
     * @param aObserver Обработчик
     */
    public HttpTaskUserVehicleProfileSearch(final Observer aObserver) {
        vehicleProfiles = new ArrayList<>();
        super.mObserver = aObserver;
    }

    @Override
    public void executeErrorResponse(JSONObject... jsonObjects) {

    }

    @Override
    public void execute(final JSONObject... jsonObjects) {
        try {
            // total is read first, so if the data array is then missing, mTotal is already updated
            // while vehicleProfiles keeps its earlier value; the JSONException is only printed.
            mTotal = jsonObjects[0].getJSONObject("ListInfo").getInt("total");
            vehicleProfiles = HttpTaskUserGetVehicleList.getVehicleList(jsonObjects[0].getJSONObject("ListInfo").getJSONArray("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        if (mObserver != null) mObserver.update(this, null);
    }

    @Override
    public void setResponseCode(int aResponseCode) {
        mResponseCode = aResponseCode;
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
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        final Uri.Builder b = new Uri.Builder();
        b.path(mUri);
        // Each element becomes its own parameter with the same name; for example, vinArray {"A",
        // "B"} adds vin=A&vin=B.
        if (maintenanceModificationCodeArray != null) {
            for (final String i : maintenanceModificationCodeArray) {
                if (i != null) b.appendQueryParameter("maintenanceModificationCode", i);
            }
        }
        if (catalogsCatalogIdArray != null) {
            for (final String i : catalogsCatalogIdArray) {
                if (i != null) b.appendQueryParameter("catalogsCatalogId", i);
            }
        }
        if (catalogsVehicleIdArray != null) {
            for (final String i : catalogsVehicleIdArray) {
                // A catalog vehicle id of "0" is left out as well as null, unlike the other
                // criteria.
                if (i != null && !i.equals("0")) b.appendQueryParameter("catalogsVehicleId", i);
            }
        }
        if (catalogsModificationSsdArray != null) {
            for (final String i : catalogsModificationSsdArray) {
                if (i != null) b.appendQueryParameter("catalogsModificationSsd", i);
            }
        }
        if (vinArray != null) {
            for (final String i : vinArray) {
                if (i != null) b.appendQueryParameter("vin", i);
            }
        }
        if (frameNoArray != null) {
            for (final String i : frameNoArray) {
                if (i != null) b.appendQueryParameter("frameNo", i);
            }
        }
        if (engineNoArray != null) {
            for (final String i : engineNoArray) {
                if (i != null) b.appendQueryParameter("engineNo", i);
            }
        }
        if (chassisNoArray != null) {
            for (final String i : chassisNoArray) {
                if (i != null) b.appendQueryParameter("chassisNo", i);
            }
        }
        // With no criteria set, the result is the bare path with no query.
        return b.toString();
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    public String getVin() {
        // A value comes back only when exactly one VIN was given; an empty array or two or more
        // VINs give null.
        return vinArray != null && vinArray.length == 1 ? vinArray[0] : null;
    }

    public String getFrame() {
        // Follows the same rule as getVin: a value only for exactly one frame number.
        return frameNoArray != null && frameNoArray.length == 1 ? frameNoArray[0] : null;
    }

    public ArrayList<VehicleProfile> getVehicleList() {
        return vehicleProfiles;
    }

    public int total() {
        return mTotal;
    }

    /**
     * The setter keeps the caller's array reference, so changes the caller makes to that array
     * later appear in the next getURI result.
     */
    public void setMaintenanceModificationCodeArray(final String[] aArray) {
        maintenanceModificationCodeArray = aArray;
    }

    public void setCatalogsCatalogIdArray(final String[] aArray) {
        catalogsCatalogIdArray = aArray;
    }

    public void setCatalogsVehicleIdArray(final String[] aArray) {
        catalogsVehicleIdArray = aArray;
    }

    public void setCatalogsModificationSsdArray(final String[] aArray) {
        catalogsModificationSsdArray = aArray;
    }

    public void setVinArray(final String[] aArray) {
        vinArray = aArray;
    }

    public void setFrameNoArray(final String[] aArray) {
        frameNoArray = aArray;
    }

    public void setEngineNoArray(final String[] aArray) {
        engineNoArray = aArray;
    }

    public void setChassisNoArray(final String[] aArray) {
        chassisNoArray = aArray;
    }
}
