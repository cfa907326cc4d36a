/*
 * Builds and sends the request that creates a vehicle profile in the user's garage, then turns the
 * server's reply into the stored profile. A constructor given a profile calls setRequestedData,
 * which keeps the profile and fills mRequestData with a VehicleProfileCreateRequest body that
 * getRequestData serializes. When the reply arrives, execute parses its VehicleProfile, copies the
 * identifying fields of the requested profile onto it, keeps it and adds it to GarageUtil. refresh
 * then notifies the observer and the additional observers. The one-argument constructor sets
 * neither the profile nor the body, so setRequestedData must run before the task is sent or its
 * reply parsed.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.text.TextUtils;
import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.utils.GarageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserAddVehicleProfile extends HttpTaskUser {

    private final HttpTaskUser.Types TASK_TYPE = HttpTaskUser.Types.USER_ADD_VEHICLE_PROFILE;
    private final RequestType mRequestType =RequestType.POST;
    private final String mUri = "ui-server/v2/service/garage/vehicleProfile";
    /**
     * Holds the profile the request was built from until execute replaces it with the parsed
     * reply; getVehicleProfile returns whichever is current.
     */
    private VehicleProfile mVehicleProfile;

    public HttpTaskUserAddVehicleProfile(Observer observer) {
        mObserver = observer;
    }

    /**
     * Same as the three-argument form with carOnly set to true.
     */
    public HttpTaskUserAddVehicleProfile(Observer observer, VehicleProfile profile) {
        mObserver = observer;
        mVehicleProfile = profile;
        setRequestedData(profile,true);
    }
    public HttpTaskUserAddVehicleProfile(Observer observer, VehicleProfile profile, boolean carOnly) {
        mObserver = observer;
        mVehicleProfile = profile;
        setRequestedData(profile,carOnly);
    }

    @Override
    public void execute(JSONObject... params) {

        try {
            // A missing or non-object VehicleProfile throws into the catch below, so neither this
            // field nor the garage changes.
            JSONObject vehicleProfileObj = params[0].getJSONObject("VehicleProfile");
            VehicleProfile vehicleProfile = HttpTaskUserGetVehicleProfile.parseVehicleProfile(vehicleProfileObj);

            // The five values from the requested profile overwrite whatever the reply parsed for
            // them, so the stored profile keeps the catalog ids, VIN, frame number and maintenance
            // modification code the request was built from. mVehicleProfile must not be null here.
            vehicleProfile.setCatalogsVehicleId(mVehicleProfile.getCatalogsVehicleId());
            vehicleProfile.setCatalogsCatalogId(mVehicleProfile.getCatalogsCatalogId());
            vehicleProfile.setVin(mVehicleProfile.getVin());
            vehicleProfile.setFrameNo(mVehicleProfile.getFrameNo());
            vehicleProfile.setMaintenanceModificationCode(mVehicleProfile.getMaintenanceModificationCode());

            mVehicleProfile = vehicleProfile;
            // Reached only when parsing and copying both succeeded, so the garage never receives a
            // half-built profile from this task.
            GarageUtil.addVehicleProfile(vehicleProfile);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void refresh() {
        if (mObserver != null) {
            // The task itself is passed with a null argument, so the result is reached through the
            // task's getters such as getVehicleProfile.
            mObserver.update(this, null);
        }
        refreshAdditionalObservers();
    }

    @Override
    public void setResponseCode(int responseCode) {
        mResponseCode = responseCode;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public HttpTaskUser.Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        return mUri;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String getRequestData() {
        return mRequestData.toString();
    }

    /**
     * Error bodies are not read here, so the message code is left as it was.
     */
    @Override
    public void executeErrorResponse(JSONObject... params) {

    }

    /**
     * The body has the shape {"VehicleProfileCreateRequest": {...}}. mRequestData is replaced
     * first, so if a JSONException reaches the outer catch the body stays an empty object and
     * getRequestData returns "{}".
     */
    public void setRequestedData(VehicleProfile profile,boolean carOnly) {
        mVehicleProfile = profile;
        try {
            mRequestData = new JSONObject();
            JSONObject vehicleProfileObject = new JSONObject();
            // At most one bind entry is sent, chosen by the first non-empty value in this order:
            // VIN, frame number, maintenance modification code. A profile with an empty VIN and
            // frame number "ABC" gets bindFrame; with all three empty no bind key is added.
            // carOnly reaches the VIN and frame builders but not the modification one.
            if (!TextUtils.isEmpty(profile.getVin()))
                vehicleProfileObject.put("bindVin", HttpTaskUserTieVinToVehicle.getVehicleProfileBindVinRequest(profile, carOnly));
            else if (!TextUtils.isEmpty(profile.getFrameNo()))
                vehicleProfileObject.put("bindFrame", HttpTaskUserTieFrameToVehicle.getVehicleProfileBindFrameRequest(profile,carOnly));
            else if (!TextUtils.isEmpty(profile.getMaintenanceModificationCode()))
                vehicleProfileObject.put("bindModification", HttpTaskUserTieMaintenanceModificationToVehicle.getVehicleProfileBindModificationRequest(profile));

            // Passport fields are flattened into the same object and only when a passport is
            // present; frameNo here comes from the passport, not from the profile's own frame
            // number.
            if (profile.getVehiclePassport()!=null) {
                vehicleProfileObject.put("ownerName", profile.getVehiclePassport().getOwnerName());
                vehicleProfileObject.put("documentNo", profile.getVehiclePassport().getDocumentNo());
                vehicleProfileObject.put("issueDate", profile.getVehiclePassport().getIssueDate());
                vehicleProfileObject.put("issuedBy", profile.getVehiclePassport().getIssuedBy());
                vehicleProfileObject.put("registrationPlate", profile.getVehiclePassport().getRegistrationPlate());
                vehicleProfileObject.put("vehiclePassportNo", profile.getVehiclePassport().getVehiclePassportNo());
                vehicleProfileObject.put("frameNo", profile.getVehiclePassport().getFrameNo());
            }
            // With Android's org.json, putting a null object value removes the key, so null fields
            // are left out of the body rather than sent as null.
            vehicleProfileObject.put("name", profile.getName());
            vehicleProfileObject.put("engineNo", profile.getEngineNo());
            vehicleProfileObject.put("chassisNo", profile.getChassisNo());
            vehicleProfileObject.put("manufacturerName", profile.getManufacturerName());
            vehicleProfileObject.put("modelName", profile.getModelName());
            vehicleProfileObject.put("modificationName", profile.getModificationName());
            vehicleProfileObject.put("color", profile.getColor());
            vehicleProfileObject.put("manufacturedYear", profile.getManufacturerYear());
            vehicleProfileObject.put("engineType", profile.getEngineType());
            vehicleProfileObject.put("engineModelName", profile.getEngineModelName());
            // Engine volume is sent as a number: "1.6" becomes 1.6. Null or unparsable text such
            // as "1,6" is logged and the key is omitted, and the rest of the body is still built.
            // "NaN" parses, but put rejects it; that is logged and the key is omitted as well.
            try {
                vehicleProfileObject.put("engineVolumeL", Double.parseDouble(profile.getEngineVolumeL()));
            } catch (NumberFormatException |NullPointerException |JSONException e) {
                Log.e(this.getClass().getSimpleName(), "can not parse engineVolumeL: " + profile.getEngineVolumeL() + ", " + e.getLocalizedMessage());
            }
            try {
                // Horsepower must be whole-number text: "150" is sent as 150, while "150.5", "" or
                // null is logged, the key is left out, and building continues.
                vehicleProfileObject.put("enginePowerHP", Integer.parseInt(profile.getEnginePowerHP()));
            } catch (NumberFormatException|NullPointerException e) {
                Log.e(this.getClass().getSimpleName(), "can not parse enginePowerHP: " + profile.getEnginePowerHP() + ", " + e.getLocalizedMessage());
            }
            vehicleProfileObject.put("enginePowerKW", profile.getEnginePowerKW());
            vehicleProfileObject.put("fuelType", profile.getFuelType());
            vehicleProfileObject.put("transmission", profile.getTransmission());
            vehicleProfileObject.put("interior", profile.getInterior());
            vehicleProfileObject.put("autonomusHeating", profile.getAutonomusHeating());
            vehicleProfileObject.put("parkingSensors", profile.getParkingSensors());
            vehicleProfileObject.put("farkop", profile.getFarkop());
            vehicleProfileObject.put("type", profile.getType());
            vehicleProfileObject.put("notes", profile.getNotes());
            vehicleProfileObject.put("categoryId", profile.getCategoryId());
            vehicleProfileObject.put("maxWeightKg", profile.getMaxWeightKg());
            vehicleProfileObject.put("maxEmptyWeightKg", profile.getMaxEmptyWeightKg());
            vehicleProfileObject.put("driveType", profile.getDriveType());
            vehicleProfileObject.put("rightSteering", profile.getRightSteering());
            vehicleProfileObject.put("bodyType", profile.getBodyType());
            vehicleProfileObject.put("carType", profile.getCarType());
            vehicleProfileObject.put("axle", profile.getAxle());

            vehicleProfileObject.put("mileageToServiceKm", profile.getMileageToServiceKm());
            vehicleProfileObject.put("monthlyMileageKm", profile.getMonthlyMileageKm());

            // The nested object is attached last, so any earlier JSONException leaves it out of
            // the body entirely.
            mRequestData.put("VehicleProfileCreateRequest", vehicleProfileObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Before execute this is the requested profile; after a successful execute it is the parsed
     * and merged one.
     */
    public VehicleProfile getVehicleProfile() {
        return mVehicleProfile;
    }
}
