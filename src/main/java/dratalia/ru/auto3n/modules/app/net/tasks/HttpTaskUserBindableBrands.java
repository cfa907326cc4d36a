/*
 * Asks which catalogs and maintenance brands a given vehicle profile can be bound to, and parses
 * the answer into a VehicleProfileBindableBrands. The profile id from the constructor goes into
 * the GET path built by getURI. execute reads up to four optional parts of the reply, parsing
 * catalogs with HttpTaskCarBrandsCatalog.parseCatalog and brands with
 * HttpTaskUserMaintenanceCatalogsBrands.parseMaintenanceBrand. getBindableBrands returns the
 * result, and refresh notifies the observer with the task itself.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.collections.CarCatalog;
import dratalia.ru.auto3n.modules.app.models.data.dto.MaintenanceBrand;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfileBindableBrands;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserBindableBrands extends HttpTaskUser {

    private VehicleProfileBindableBrands bindableBrands;
    private int mVehicleProfileId;

    private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.BINDABLE_BRANDS;
    private final RequestType mRequestType =RequestType.GET;
    private final String mUri = "ui-server/v2/service/garage/vehicleProfile";

    public HttpTaskUserBindableBrands(int profileId,Observer observer) {
        mVehicleProfileId = profileId;
        mObserver = observer;
    }

    /**
     * A value set here is replaced by a new object as soon as execute finds
     * VehicleProfileBindableBrands in the reply; if that key is missing it is kept.
     */
    public void setBindableBrands(VehicleProfileBindableBrands mBindableBrands) {
        this.bindableBrands = mBindableBrands;
    }

    @Override
    public void execute(JSONObject... params) {
        try {
            JSONObject vehicleProfileBindableBrands = params[0].getJSONObject("VehicleProfileBindableBrands");
            // A fresh result is made for each reply, so nothing from an earlier reply carries
            // over; if a later key fails to parse, the parts read so far are kept.
            bindableBrands = new VehicleProfileBindableBrands();
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // just leaves that part unset.
            if (!vehicleProfileBindableBrands.isNull("canBindToOriginalCatalog")) {
                JSONObject catalog = vehicleProfileBindableBrands.getJSONObject("canBindToOriginalCatalog");
                CarCatalog carCatalog = HttpTaskCarBrandsCatalog.parseCatalog(catalog);
                bindableBrands.setCarCatalog(carCatalog);
            }
            if (!vehicleProfileBindableBrands.isNull("canBindToMaintenanceBrand")) {
                JSONObject maintenanceBrand = vehicleProfileBindableBrands.getJSONObject("canBindToMaintenanceBrand");
                MaintenanceBrand carCatalog = HttpTaskUserMaintenanceCatalogsBrands.parseMaintenanceBrand(maintenanceBrand);
                bindableBrands.setMaintenanceBrand(carCatalog);
            }

            if (!vehicleProfileBindableBrands.isNull("canBindToOriginalCatalogList")) {
                JSONArray cars = vehicleProfileBindableBrands.getJSONArray("canBindToOriginalCatalogList");
                if (cars.length() > 0) {
                    for (int i = 0; i < cars.length(); i++) {
                        JSONObject carData = cars.getJSONObject(i);
                        CarCatalog carCatalog = HttpTaskCarBrandsCatalog.parseCatalog(carData);
                        // Entries the parser returns as null are skipped instead of being added to
                        // the list.
                        if (carCatalog != null) {
                            bindableBrands.addCatalog(carCatalog);
                        }
                    }
                }

            }
            if (!vehicleProfileBindableBrands.isNull("canBindToMaintenanceBrandList")) {
                JSONArray cars = vehicleProfileBindableBrands.getJSONArray("canBindToMaintenanceBrandList");
                if (cars.length() > 0) {
                    for (int i = 0; i < cars.length(); i++) {
                        JSONObject carData = cars.getJSONObject(i);
                        MaintenanceBrand maintenanceBrand = HttpTaskUserMaintenanceCatalogsBrands.parseMaintenanceBrand(carData);
                        if (maintenanceBrand != null) {
                            bindableBrands.addMaintenanceBrand(maintenanceBrand);
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        // Example: profile id 42 gives the relative path
        // "ui-server/v2/service/garage/vehicleProfile/42/bindableBrands"; appendPath encodes each
        // added segment and puts a slash before it.
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        builder.appendPath(String.valueOf(mVehicleProfileId));
        builder.appendPath("bindableBrands");
        return builder.toString();
    }

    @Override
    public String getRequestData() {
        // This GET carries no body, so null is returned.
        return null;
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
    public void executeErrorResponse(JSONObject... params) {

    }

    public VehicleProfileBindableBrands getBindableBrands() {
        return bindableBrands;
    }
}
