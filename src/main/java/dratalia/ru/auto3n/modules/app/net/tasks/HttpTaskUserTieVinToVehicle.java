/*
 * Binds a VIN to an existing vehicle profile over POST, and also holds the catalog-parameter
 * helper that the frame binding task reuses. The constructor stores the profile and builds the
 * body at once, and getURI then appends the profile id and "vin" to the base path. execute
 * replaces the stored profile with the one parsed from the response. An error response that names
 * the original and maintenance brands leaves them as the error object, which getBrands reads back.
 * The cars container is only stored and returned here.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskUserTieVinFrameToVehicle;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task for binding VIN to vehicle from VIN code
 */
public class HttpTaskUserTieVinToVehicle extends HttpTaskUser implements HttpTaskUserTieVinFrameToVehicle {

    private final Types TASK_TYPE = Types.USER_TIE_VIN_TO_VEHICLE;
    private final RequestType mRequestType = RequestType.POST;
    private final String mUri = "ui-server/v2/service/garage/vehicleProfile";
    private VehicleProfile mVehicleProfile;
    private CarsContainer mCarsContainer;

    public HttpTaskUserTieVinToVehicle(Observer observer, VehicleProfile vehicleProfile, boolean bindCatalogs) {
        mObserver = observer;
        setRequestedData(vehicleProfile, bindCatalogs);
    }

    @Override
    public void execute(JSONObject... response) {
        try {
            // If parsing fails, the exception is printed and the profile given to the constructor
            // remains.
            mVehicleProfile = HttpTaskUserGetVehicleProfile.parseVehicleProfile(response[0].getJSONObject("VehicleProfile"));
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
    public void setResponseCode(final int responseCode) {
        this.mResponseCode = responseCode;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        // Profile id 42 gives ui-server/v2/service/garage/vehicleProfile/42/vin; without a profile
        // only the base path is returned.
        if (mVehicleProfile != null) {
            builder.appendPath(String.valueOf(mVehicleProfile.getId()));
            builder.appendPath("vin");
        }
        return builder.toString();
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public void executeErrorResponse(JSONObject... response) {
        try {
            // The object key must exist and be non-null, and then both originalBrand and
            // maintenanceBrand must be present, or getString throws and nothing is stored.
            if (response[0].has("object") && !response[0].isNull("object")) {
                JSONObject object = response[0].getJSONObject("object");
                if (object.has("VehicleBrands")) {
                    String[] brands = new String[]{object.getJSONObject("VehicleBrands").getString("originalBrand"),
                                                   object.getJSONObject("VehicleBrands").getString("maintenanceBrand")};
                    setErrorObject(brands);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getResponseCode() {
        return this.mResponseCode;
    }

    @Override
    public String getRequestData() {
        return mRequestData.toString();
    }

    public void setRequestedData(VehicleProfile vehicleProfile, boolean bindCatalogs) {
        mVehicleProfile = vehicleProfile;
        // Without a profile no body is built and the URI carries no id segment.
        if (mVehicleProfile != null) {
            try {
                mRequestData = getVehicleProfileBindVinRequest(mVehicleProfile, bindCatalogs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For a profile with a VIN and a catalog id set, and bindCatalogs true, the result is
     * {"VehicleProfileBindVinRequest":{"vin":...,"catalogsCatalogId":...,"bindCatalogs":true}}.
     */
    public static JSONObject getVehicleProfileBindVinRequest(VehicleProfile vehicleProfile, boolean bindCatalogs) throws JSONException {
        JSONObject root = new JSONObject();
        JSONObject requestData = new JSONObject();
        requestData.put("vin", vehicleProfile.getVin());
        putAdditionalParams(requestData, vehicleProfile, bindCatalogs);
        root.put("VehicleProfileBindVinRequest", requestData);
        return root;
    }

    /**
     * Each catalog field is written only when it is non-null, so absent values leave their keys
     * out, while bindCatalogs is always written; callers must pass a non-null profile. The frame
     * request uses this too, so both bodies carry the same optional fields.
     */
    public static void putAdditionalParams(JSONObject requestData, VehicleProfile vehicleProfile, boolean bindCatalogs) throws JSONException {
        if (vehicleProfile.getCatalogsVehicleId() != null) {
            requestData.put("catalogsVehicleId", vehicleProfile.getCatalogsVehicleId());
        }
        if (vehicleProfile.getCatalogsCatalogId() != null) {
            requestData.put("catalogsCatalogId", vehicleProfile.getCatalogsCatalogId());
        }
        if (vehicleProfile.getCatalogsModificationSsd() != null) {
            requestData.put("catalogsModificationSsd", vehicleProfile.getCatalogsModificationSsd());
        }
        requestData.put("bindCatalogs", bindCatalogs);
    }

    @Override
    public VehicleProfile getVehicleProfile() {
        return mVehicleProfile;
    }

    @Override
    public void setCarsContainer(CarsContainer carsContainer) {
        mCarsContainer = carsContainer;
    }

    @Override
    public CarsContainer getCarsContainer() {
        return mCarsContainer;
    }

    @Override
    public String[] getBrands(){
        // Yields the brand pair only after executeErrorResponse has stored a String array;
        // otherwise returns null.
        Object error = getErrorObject();
        if(error instanceof String[]){
           return (String[])error;
        }
        return null;
    }
}
