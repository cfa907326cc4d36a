/*
 * Holds one VIN request being put together: the chosen car and modification, a garage vehicle
 * profile, attached image paths, description, details and a state code. getVinFrame and getCarName
 * resolve their values by falling back through the modification, the car, the vehicle profile and
 * then stored text. Static helpers send photo-selection and garage-refresh notifications to one
 * shared listener, which must be assigned before they do anything. clone builds an independent
 * copy. saveTo writes the fields into an Android Bundle, with the modification and profile stored
 * as Gson JSON, and restoreFrom rebuilds a request from that Bundle.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import android.os.Bundle;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;

import dratalia.ru.auto3n.modules.app.controllers.interfaces.A3NNotification;
import dratalia.ru.auto3n.modules.app.controllers.listeners.A3NCallback;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public class VinRequest implements Cloneable {

    //region[Constants]
    public static final int DEFAULT = 0, UNKNOWN_VIN_FRAME = 1, WRONG_BRAND = 2, MODIFICATION_SELECTION = 3, BINDED = 4;

    /**
     * Bundle keys used by saveTo and restoreFrom; the car info, vehicle profile and VIN keys are
     * written inline as literals instead.
     */
    private static final String DATE = "DATE", DETAILS = "DETAILS", DESCRIPTION = "DESCRIPTION", IMAGES = "IMAGES",
            IS_FROM_BINDING_VIN_FRAME_SCENARIO = "IS_FROM_BINDING_VIN_FRAME_SCENARIO";
    //endregion

    //region[Callbacks]

    public static A3NCallback mA3NCallback;

    /**
     * The listener is static, so one listener serves every request; with none assigned, the
     * notification is dropped.
     */
    public static void tryToAddPicture() {
        if (mA3NCallback != null)
            mA3NCallback.a3nCallback(A3NNotification.A3NN_CHOOSE_PHOTO);
    }

    /**
     * Sends the profile together with the refresh notification; does nothing while no listener is
     * assigned.
     */
    public static void refreshGarageLayerItem(VehicleProfile vehicleProfile) {
        if (mA3NCallback != null)
            mA3NCallback.a3nCallback(A3NNotification.A3NN_VIN_REQUEST_GARAGE_LAYER_REFRESH_CAR, vehicleProfile);
    }

    //endregion

    //region[Fields]

    private Date mDate;

    private String mDetails;

    /**
     * Starts as an empty CarInfo, so the lookups query it even before a selection is made;
     * setModification or removePossibleInconsistencies can make it null, which is why readers
     * check for null.
     */
    private CarInfo modification = new CarInfo();

    private String mAutoDescription;

    /**
     * Starts empty, but setImages can replace it with null (restoreFrom does this when the key is
     * absent), hence the null checks in addImage, rmImage and hasImages.
     */
    private ArrayList<String> mImages = new ArrayList<>();

    private int state = DEFAULT;

    private CarsContainer car;

    private VehicleProfile vehicleProfile;

    /**
     * Manually entered VIN or frame number; getVinFrame uses it only when every other source is
     * empty.
     */
    private String vinFrame;

    private boolean isFromBindingVinFrameScenario;

    /**
     * Brand names allowed for the current vehicle profile; null turns off the brand check in
     * removePossibleInconsistencies.
     */
    private ArrayList<String> bindableBrands;

    //endregion

    //region[Getters]

    public Date getDate() {
        return mDate;
    }

    public String getDetails() {
        return mDetails;
    }

    public String getAutoDescription() {
        return mAutoDescription;
    }

    public CarInfo getModification() {
        return modification;
    }

    /**
     * Returns the live list, so changes made through it change this request.
     */
    public ArrayList<String> getImages() {
        return mImages;
    }

    public int getState() {
        return state;
    }

    //endregion[]

    //region[Setters]

    public void setDate(Date date) {
        this.mDate = date;
    }

    public void setDetails(String details) {
        this.mDetails = details;
    }

    public void setAutoDescription(String autoDescription) {
        this.mAutoDescription = autoDescription;
    }

    public void setModification(CarInfo modification) {
        this.modification = modification;
    }

    public void setImages(ArrayList<String> images) {
        this.mImages = images;
    }

    public void setState(int state) {
        this.state = state;
    }

    public CarsContainer getCar() {
        return car;
    }

    public void setCar(CarsContainer car) {
        this.car = car;
    }

    public VehicleProfile getVehicleProfile() {
        return vehicleProfile;
    }

    public void setVehicleProfile(VehicleProfile vehicleProfile) {
        this.vehicleProfile = vehicleProfile;
        // A new profile invalidates the brand list built for the old one, so it is dropped until
        // setBindableBrands is called again.
        bindableBrands = null;
    }

    public void setBindableBrands(ArrayList<String> bindableBrands) {
        this.bindableBrands = bindableBrands;
    }

    /**
     * Takes the first non-empty value from: modification VIN, car VIN/frame code, profile VIN,
     * profile frame number, and finally the manual vinFrame. Example: modification and profile VIN
     * both empty, no car, profile frame "X1" gives "X1". The result is null only if vinFrame is
     * also null.
     */
    public String getVinFrame() {
        String vF = null;

        if (modification != null)
            vF = modification.getVinFrame();

        if (TextUtils.isEmpty(vF) && car != null)
            vF = car.getVinFrameCode();

        if (TextUtils.isEmpty(vF) && vehicleProfile != null)
            vF = vehicleProfile.getVin();

        if (TextUtils.isEmpty(vF) && vehicleProfile != null)
            vF = vehicleProfile.getFrameNo();

        if (TextUtils.isEmpty(vF))
            vF = vinFrame;

        return vF;
    }

    public void setVinFrame(String vinFrame) {
        this.vinFrame = vinFrame;
    }

    //endregion[]

    public boolean addImage(String path) {
        // Recreates the list if setImages left it null.
        if (mImages == null)
            mImages = new ArrayList<>();

        // A path already present is not added again, and false is returned for it.
        if (!mImages.contains(path))
            return mImages.add(path);

        return false;
    }

    public boolean rmImage(String path) {
        if (mImages == null) return false;

        // Path is a String, so this is remove(Object); it returns true only if the path was in the
        // list.
        return mImages.remove(path);
    }

    /**
     * Uses the same fallback order as getVinFrame, ending with the auto description. When
     * everything is empty it returns a fixed placeholder, so the result is never null or empty.
     */
    public String getCarName() {
        String name = null;

        if (modification != null)
            name = modification.getFullname();

        if (TextUtils.isEmpty(name) && car != null)
            name = car.getFullName();

        if (TextUtils.isEmpty(name) && vehicleProfile != null)
            name = vehicleProfile.getFullName();

        if (TextUtils.isEmpty(name))
            name = getAutoDescription();

        return TextUtils.isEmpty(name)
                ? "Нет названия"
                : name;
    }

    public boolean hasSelectedCar() {
        // Because the modification defaults to a non-null CarInfo, a set car is usually enough,
        // and a vehicle profile alone also counts.
        return (getModification() != null && getCar() != null) || getVehicleProfile() != null;
    }

    public boolean hasImages() {
        return getImages() != null && !getImages().isEmpty();
    }

    public boolean hasDescription() {
        return !TextUtils.isEmpty(getAutoDescription());
    }

    public boolean isFromBindingVinFrameScenario() {
        return isFromBindingVinFrameScenario;
    }

    public void setFromBindingVinFrameScenario(boolean fromBindingVinFrameScenario) {
        isFromBindingVinFrameScenario = fromBindingVinFrameScenario;
    }

    /**
     * Runs only when a brand list, a car and a profile are all present. If the car's brand is not
     * in the list, it clears the car, modification and manual VIN, so getVinFrame and getCarName
     * fall back to the profile.
     */
    public void removePossibleInconsistencies() {
        if (bindableBrands != null &&
                car != null &&
                vehicleProfile != null &&
                !bindableBrands.contains(car.getCar().getCarBrand().getBrandName())) {

            car = null;
            modification = null;
            vinFrame = null;
        }
    }

    @Override
    public VinRequest clone() throws CloneNotSupportedException {
        super.clone();

        // The copy is filled through setters; setVehicleProfile leaves its brand list null.
        VinRequest request = new VinRequest();

        if (car != null)
            request.setCar(car.clone());

        if (modification != null)
            request.setModification(modification.clone());

        if (vehicleProfile != null)
            request.setVehicleProfile(vehicleProfile.clone());

        // A new list, so adding or removing images on one request does not affect the other.
        if (mImages != null)
            request.setImages(new ArrayList<>(mImages));

        request.setAutoDescription(mAutoDescription);
        request.setVinFrame(vinFrame);
        request.setDetails(mDetails);
        request.setState(state);
        // Date is mutable, so the copy gets its own instance with the same millisecond time.
        request.setDate(mDate != null ? new Date(mDate.getTime()) : null);
        request.setFromBindingVinFrameScenario(isFromBindingVinFrameScenario);

        return request;
    }

    /**
     * The car writes its own keys through saveToBundle. Null fields are skipped, so restoreFrom
     * finds those keys absent and reads them back as null.
     */
    public void saveTo(Bundle savedState) {
        Gson gson = new Gson();

        if (car != null)
            car.saveToBundle(savedState);

        if (modification != null)
            savedState.putString("CAR_INFO", gson.toJson(modification));

        if (vehicleProfile != null)
            savedState.putString("VEHICLE_PROFILE", gson.toJson(vehicleProfile));

        if (mImages != null)
            savedState.putStringArrayList(IMAGES, mImages);

        if (mDate != null)
            savedState.putLong(DATE, mDate.getTime());

        savedState.putString(DESCRIPTION, mAutoDescription);
        savedState.putString("VIN_FRAME", vinFrame);

        savedState.putString(DETAILS, mDetails);

        savedState.putBoolean(IS_FROM_BINDING_VIN_FRAME_SCENARIO, isFromBindingVinFrameScenario);
    }

    /**
     * Missing string keys give null, and Gson returns null for null JSON, so fields absent from
     * the Bundle come back null.
     */
    public static VinRequest restoreFrom(Bundle savedState) {
        Gson gson = new Gson();

        VinRequest request = new VinRequest();

        request.setCar(CarsContainer.restoreFromSavedState(savedState));
        request.setModification(gson.fromJson(savedState.getString("CAR_INFO"), CarInfo.class));
        request.setVehicleProfile(gson.fromJson(savedState.getString("VEHICLE_PROFILE"), VehicleProfile.class));
        request.setImages(savedState.getStringArrayList(IMAGES));
        // getLong returns 0 for a missing key, which would give an epoch date instead of no date,
        // so the key is checked first.
        request.setDate(savedState.containsKey(DATE) ? new Date(savedState.getLong(DATE)) : null);
        request.setAutoDescription(savedState.getString(DESCRIPTION));
        request.setVinFrame(savedState.getString("VIN_FRAME"));
        request.setDetails(savedState.getString(DETAILS));
        // A missing flag reads as false.
        request.setFromBindingVinFrameScenario(savedState.getBoolean(IS_FROM_BINDING_VIN_FRAME_SCENARIO));

        return request;
    }
}
