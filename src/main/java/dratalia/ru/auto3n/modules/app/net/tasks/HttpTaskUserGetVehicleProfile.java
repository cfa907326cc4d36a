/*
 * Loads one vehicle profile by id through a GET and turns its JSON into a VehicleProfile with an
 * optional nested passport, extra attributes and image links. execute takes the reply's
 * "VehicleProfile" object and passes it to the static parseVehicleProfile, which the list task
 * also calls for each element of its reply. Every known key is copied only when present and
 * non-null, so absent data leaves VehicleProfile's defaults. refresh then notifies the
 * constructor's observer and afterwards every observer added through addObservers.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskUserGetVehicleProfile extends HttpTaskUser {

    private final Types TASK_TYPE = Types.USER_VEHICLE_PROFILE;
    private final RequestType mRequestType = RequestType.GET;
    private final String mUri = "ui-server/v2/service/garage/vehicleProfile";
    private VehicleProfile mVehicleProfile;
    /**
     * Kept as a string and appended as a single path segment, so Uri.Builder encodes it.
     */
    private String mVehicleProfileId;
    private ArrayList<Observer> mObservers = new ArrayList<>();

    public HttpTaskUserGetVehicleProfile(String vehicleProfileId, Observer observer) {
        super();
        this.mVehicleProfileId = vehicleProfileId;
        this.mObserver = observer;
    }

    @Override
    public void execute(JSONObject... jsonObjects) {

        try {
            // If "VehicleProfile" is missing or parsing throws, the exception is printed and
            // mVehicleProfile stays null, which getVehicleProfile then returns.
            mVehicleProfile = parseVehicleProfile(jsonObjects[0].getJSONObject("VehicleProfile"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A value of the wrong type, such as "id":"abc" read by getInt, throws JSONException and
     * aborts the whole profile; execute catches it, and getVehicleList logs it and skips that
     * element.
     */
    public static VehicleProfile parseVehicleProfile(JSONObject obj) throws JSONException {

        VehicleProfile vp = new VehicleProfile();

        // A null input gives an empty profile instead of an exception.
        if (obj == null) {
            return vp;
        }

        // When the "passport" key exists it must hold an object with a "VehiclePassport" object
        // inside; otherwise getJSONObject throws and the whole parse ends with JSONException.
        JSONObject vpObj = obj.has("passport") ? obj.getJSONObject("passport").getJSONObject("VehiclePassport") : null;
        if (vpObj != null) {
            // The passport repeats several top-level keys such as vin, frameNo and engineNo, but
            // they are stored on this separate object and do not overwrite the profile's own
            // fields.
            VehicleProfile.VehiclePassport vPassport = new VehicleProfile.VehiclePassport();

            if (vpObj.has("id") && !vpObj.isNull("id")) {
                vPassport.setId(vpObj.getInt("id"));
            }

            if (vpObj.has("vin") && !vpObj.isNull("vin")) {
                vPassport.setVin(vpObj.getString("vin"));
            }

            if (vpObj.has("frameNo") && !vpObj.isNull("frameNo")) {
                vPassport.setFrameNo(vpObj.getString("frameNo"));
            }

            if (vpObj.has("engineNo") && !vpObj.isNull("engineNo")) {
                vPassport.setEngineNo(vpObj.getString("engineNo"));
            }

            if (vpObj.has("chassisNo") && !vpObj.isNull("chassisNo")) {
                vPassport.setChassisNo(vpObj.getString("chassisNo"));
            }

            if (vpObj.has("manufacturerName") && !vpObj.isNull("manufacturerName")) {
                vPassport.setManufacturerName(vpObj.getString("manufacturerName"));
            }

            if (vpObj.has("modelName") && !vpObj.isNull("modelName")) {
                vPassport.setModelName(vpObj.getString("modelName"));
            }

            if (vpObj.has("ownerName") && !vpObj.isNull("ownerName")) {
                vPassport.setOwnerName(vpObj.getString("ownerName"));
            }

            if (vpObj.has("documentNo") && !vpObj.isNull("documentNo")) {
                vPassport.setDocumentNo(vpObj.getString("documentNo"));
            }

            if (vpObj.has("issueDate") && !vpObj.isNull("issueDate")) {
                vPassport.setIssueDate(vpObj.getString("issueDate"));
            }

            if (vpObj.has("issueBy") && !vpObj.isNull("issueBy")) {
                // The JSON key is "issueBy" while the setter is setIssuedBy.
                vPassport.setIssuedBy(vpObj.getString("issueBy"));
            }

            if (vpObj.has("registrationPlate") && !vpObj.isNull("registrationPlate")) {
                vPassport.setRegistrationPlate(vpObj.getString("registrationPlate"));
            }

            if (vpObj.has("vehiclePassportNo") && !vpObj.isNull("vehiclePassportNo")) {
                vPassport.setVehiclePassportNo(vpObj.getString("vehiclePassportNo"));
            }

            if (vpObj.has("active") && !vpObj.isNull("active")) {
                vPassport.setActive(vpObj.getBoolean("active"));
            }

            // Attached only when the passport section was found; otherwise the profile keeps
            // whatever passport its constructor gives it.
            vp.setVehiclePassport(vPassport);
        }

        if (obj.has("id") && !obj.isNull("id")) {
            vp.setId(obj.getInt("id"));
        }

        if (obj.has("name") && !obj.isNull("name")) {
            vp.setName(obj.getString("name"));
        }

        if (obj.has("maintenanceModificationCode") && !obj.isNull("maintenanceModificationCode")) {
            vp.setMaintenanceModificationCode(obj.getString("maintenanceModificationCode"));
        }

        if (obj.has("catalogsCatalogId") && !obj.isNull("catalogsCatalogId")) {
            vp.setCatalogsCatalogId(obj.getString("catalogsCatalogId"));
        }

        if (obj.has("catalogsVehicleId") && !obj.isNull("catalogsVehicleId")) {
            vp.setCatalogsVehicleId(obj.getString("catalogsVehicleId"));
        }

        if (obj.has("catalogsModificationSsd") && !obj.isNull("catalogsModificationSsd")) {
            vp.setCatalogsModificationSsd(obj.getString("catalogsModificationSsd"));
        }

        if (obj.has("vin") && !obj.isNull("vin")) {
            vp.setVin(obj.getString("vin"));
        }

        if (obj.has("frameNo") && !obj.isNull("frameNo")) {
            vp.setFrameNo(obj.getString("frameNo"));
        }

        if (obj.has("engineNo") && !obj.isNull("engineNo")) {
            vp.setEngineNo(obj.getString("engineNo"));
        }

        if (obj.has("chassisNo") && !obj.isNull("chassisNo")) {
            vp.setChassisNo(obj.getString("chassisNo"));
        }

        if (obj.has("manufacturerName") && !obj.isNull("manufacturerName")) {
            vp.setManufacturerName(obj.getString("manufacturerName"));
        }

        if (obj.has("modelName") && !obj.isNull("modelName")) {
            vp.setModelName(obj.getString("modelName"));
        }

        if (obj.has("modificationName") && !obj.isNull("modificationName")) {
            vp.setModificationName(obj.getString("modificationName"));
        }

        if (obj.has("color") && !obj.isNull("color")) {
            vp.setColor(obj.getString("color"));
        }

        // The key "manufacturedYear" is read as an int, while most other numeric-looking values,
        // such as engineVolumeL or enginePowerHP, are kept as strings via getString.
        if (obj.has("manufacturedYear") && !obj.isNull("manufacturedYear")) {
            vp.setManufacturerYear(obj.getInt("manufacturedYear"));
        }

        if (obj.has("engineType") && !obj.isNull("engineType")) {
            vp.setEngineType(obj.getString("engineType"));
        }

        if (obj.has("engineModelName") && !obj.isNull("engineModelName")) {
            vp.setEngineModelName(obj.getString("engineModelName"));
        }

        if (obj.has("engineVolumeL") && !obj.isNull("engineVolumeL")) {
            vp.setEngineVolumeL(obj.getString("engineVolumeL"));
        }

        if (obj.has("enginePowerHP") && !obj.isNull("enginePowerHP")) {
            vp.setEnginePowerHP(obj.getString("enginePowerHP"));
        }

        if (obj.has("enginePowerKW") && !obj.isNull("enginePowerKW")) {
            vp.setEnginePowerKW(obj.getString("enginePowerKW"));
        }

        if (obj.has("fuelType") && !obj.isNull("fuelType")) {
            vp.setFuelType(obj.getString("fuelType"));
        }

        if (obj.has("transmission") && !obj.isNull("transmission")) {
            vp.setTransmission(obj.getString("transmission"));
        }

        if (obj.has("interior") && !obj.isNull("interior")) {
            vp.setInterior(obj.getString("interior"));
        }

        if (obj.has("autonomusHeating") && !obj.isNull("autonomusHeating")) {
            vp.setAutonomusHeating(obj.getString("autonomusHeating"));
        }

        if (obj.has("parkingSensors") && !obj.isNull("parkingSensors")) {
            vp.setParkingSensors(obj.getString("parkingSensors"));
        }

        if (obj.has("farkop") && !obj.isNull("farkop")) {
            vp.setFarkop(obj.getString("farkop"));
        }

        if (obj.has("additionalEquipment") && !obj.isNull("additionalEquipment")) {
            vp.setAdditionalEquipment(obj.getString("additionalEquipment"));
        }

        if (obj.has("type") && !obj.isNull("type")) {
            vp.setType(obj.getString("type"));
        }

        if (obj.has("notes") && !obj.isNull("notes")) {
            vp.setNotes(obj.getString("notes"));
        }

        // Both category keys write into the object returned by getCategory rather than replacing
        // it, so id and name end up on the same category.
        if (obj.has("categoryId") && !obj.isNull("categoryId")) {
            vp.getCategory().setId(obj.getInt("categoryId"));
        }

        if (obj.has("categoryName") && !obj.isNull("categoryName")) {
            vp.getCategory().setName(obj.getString("categoryName"));
        }

        if (obj.has("maxWeightKg") && !obj.isNull("maxWeightKg")) {
            vp.setMaxWeightKg(obj.getString("maxWeightKg"));
        }

        if (obj.has("maxEmptyWeightKg") && !obj.isNull("maxEmptyWeightKg")) {
            vp.setMaxEmptyWeightKg(obj.getString("maxEmptyWeightKg"));
        }

        if (obj.has("driveType") && !obj.isNull("driveType")) {
            vp.setDriveType(obj.getString("driveType"));
        }

        if (obj.has("carType") && !obj.isNull("carType")) {
            vp.setCarType(obj.getString("carType"));
        }

        if (obj.has("rightSteering") && !obj.isNull("rightSteering")) {
            vp.setRightSteering(obj.getString("rightSteering"));
        }

        if (obj.has("bodyType") && !obj.isNull("bodyType")) {
            vp.setBodyType(obj.getString("bodyType"));
        }

        if (obj.has("axle") && !obj.isNull("axle")) {
            vp.setAxle(obj.getString("axle"));
        }

        if (obj.has("mileageToServiceKm") && !obj.isNull("mileageToServiceKm")) {
            vp.setMileageToServiceKm(obj.getString("mileageToServiceKm"));
        }

        if (obj.has("monthlyMileageKm") && !obj.isNull("monthlyMileageKm")) {
            vp.setMonthlyMileageKm(obj.getString("monthlyMileageKm"));
        }

        if (obj.has("gearType") && !obj.isNull("gearType")) {
            vp.setGearType(obj.getString("gearType"));
        }

        // truck fields

        if(obj.has("tonnage") && !obj.isNull("tonnage")) {
            vp.setTonnage(obj.getString("tonnage"));
        }

        if(obj.has("platformType") && !obj.isNull("platformType")) {
            vp.setPlatformType(obj.getString("platformType"));
        }

        if(obj.has("axleConfiguration") && !obj.isNull("axleConfiguration")) {
            vp.setAxleConfiguration(obj.getString("axleConfiguration"));
        }

        if(obj.has("capacityTax") && !obj.isNull("capacityTax")) {
            vp.setCapacityTax(obj.getString("capacityTax"));
        }

        if(obj.has("numberOfCylinders") && !obj.isNull("numberOfCylinders")) {
            vp.setNumberOfCylinders(obj.getString("numberOfCylinders"));
        }

        //Additional Info
        if (obj.has("additionalInfo") && !obj.isNull("additionalInfo")) {
            // Entries are parsed one by one inside a try, so a bad entry is logged and dropped
            // while the others are kept. The key falls back to "" when missing or null, but name
            // and value are required: for [{"name":"A","value":"1"},{"key":"k","name":"B"}] one
            // Attribute results, with key "", name A and value 1, and the second entry is dropped
            // for lacking "value".
            JSONArray additionalInfoArray = obj.getJSONArray("additionalInfo");
            for (int i = 0; i < additionalInfoArray.length(); i++) {
                // This read is outside the inner try, so an element that is not an object ends the
                // whole profile parse.
                JSONObject additionalInfoObj = additionalInfoArray.getJSONObject(i);

                String key;
                try {
                    key = additionalInfoObj.has("key") && !additionalInfoObj.isNull("key") ? additionalInfoObj.getString("key") : "";
                    Attribute attr = new Attribute(key);
                    attr.setName(additionalInfoObj.getString("name"));
                    attr.setValue(additionalInfoObj.getString("value"));
                    vp.addAdditionalInfo(attr);
                } catch (JSONException e) {
                    Log.e("parseVehicleProfile", e.getLocalizedMessage());
                }
            }
        }

        if (obj.has("images") && !obj.isNull("images")) {

            // Image strings are added in array order.
            JSONArray imagesArray = obj.getJSONArray("images");
            for (int j = 0; j < imagesArray.length(); j++) {
                vp.addImage(imagesArray.getString(j));
            }
        }

        return vp;
    }

    @Override
    public void refresh() {

        // The constructor's observer always goes first, then the added ones in insertion order.
        if (mObserver != null) {
            mObserver.update(HttpTaskUserGetVehicleProfile.this, null);
        }

        if (mObservers != null && mObservers.size() > 0) {
            for (Observer observer : mObservers) {
                observer.update(HttpTaskUserGetVehicleProfile.this, null);
            }
        }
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
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public String getURI() {
        Uri.Builder builder = new Uri.Builder();
        builder.path(mUri);
        // For id "17" this gives the relative string
        // "ui-server/v2/service/garage/vehicleProfile/17".
        builder.appendPath(mVehicleProfileId);
        return builder.toString();
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public void executeErrorResponse(JSONObject... jsonObjects) {

    }

    @Override
    public String getRequestData() {
        return null;
    }

    /**
     * Null until execute has parsed a reply successfully.
     */
    public VehicleProfile getVehicleProfile() {
        return mVehicleProfile;
    }

    /**
     * Appends without checking duplicates, so an observer added twice is notified twice.
     */
    public void addObservers(Observer... observers) {
        for (Observer observer : observers) {
            mObservers.add(observer);
        }
    }

}
