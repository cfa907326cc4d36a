/*
 * Keeps the current user's garage as static shared state and converts vehicle data between the
 * garage and catalog models. `doCategorized` rebuilds two views of the garage: `garageMap`, which
 * groups profiles by category id, and the flat `vehicles` list. `addVehicleProfile` and
 * `removeVehicleProfile` keep both views in step, and `clearData` resets everything. Lookups such
 * as `hasVehicleWithVin`, `size` and `getVehicleById` scan `garageMap`, while the `isInGarage`
 * string overloads and `setVehicleProfileId` scan `vehicles`, so each answers false, zero or null
 * until a garage has been categorized. Other methods build `CarsContainer` objects from profiles
 * and back, start profile-search HTTP tasks, post garage-update messages to a `Handler`, and hold
 * a selected profile id that is visible only in the CABINET branch.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.AddableToGarage;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.HttpTaskHandler;
import dratalia.ru.auto3n.modules.app.controllers.listeners.OnHttpTaskCompletedListener;
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.controllers.pages.PagesRootLayer;
import dratalia.ru.auto3n.modules.app.enums.Branch;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleCategoryWrapper;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleNoteWrapper;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseActionNotification;
import dratalia.ru.auto3n.modules.app.models.data.pojo.FirebaseNotificationVehicleProfile;
import dratalia.ru.auto3n.modules.app.models.data.pojo.YearMonth;
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle;
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserGetVehicleList;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserVehicleProfileSearch;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile;

public class GarageUtil {
    private static final String TAG = "GarageUtil";
    /**
     * Marker for "no category held the profile" in removeVehicleProfile; it differs from the -1
     * used elsewhere for "no selected profile".
     */
    private static final int DEFAULT_VALUE = -2;
    /**
     * Category id to the profiles in that category. Null means no garage is loaded.
     * sendNotificationChange and sendNotificationCreate null it, so the lookups over it report an
     * empty garage until doCategorized runs again.
     */
    public static HashMap<Integer, ArrayList<VehicleProfile>> garageMap;
    /**
     * Edit slots shared with other screens. Within this class they are only reset, by clearData.
     */
    public static VehicleNoteWrapper editedNote;
    public static VehicleCategoryWrapper editedCategory;
    public static VehicleProfile editedVehicleProfile;
    /**
     * The flat list last passed to doCategorized, stored by reference. Adds and removes made here
     * therefore also change the caller's list, and vice versa.
     */
    public static ArrayList<VehicleProfile> vehicles;

    /**
     * -1 means no profile is selected; the getter also returns -1 outside the CABINET branch.
     */
    private static int selectedVehicleProfileId = -1;

    /**
     * True as soon as any profile in any category has a non-empty VIN. With no garage loaded it
     * returns false.
     */
    public static boolean hasVehicleWithVin() {
        if(garageMap==null)
            return false;

        Set keySet = garageMap.keySet();
        Iterator it = keySet.iterator();
        while(it.hasNext()){
            Integer i = (Integer) it.next();
            ArrayList<VehicleProfile> vehicleProfiles = garageMap.get(i);
            // A category key may map to null; such entries are skipped rather than iterated.
            if(vehicleProfiles == null)
                continue;
            for(VehicleProfile vp : vehicleProfiles){
                if(vp.getVin()!=null && vp.getVin().length()>0)
                    return true;
            }
        }

        return false;
    }

    /**
     * Compares case-insensitively by lower-casing both sides, so "abc" matches "ABC". The vin
     * argument must be non-null once a profile with a VIN is reached.
     */
    public static boolean hasVehicleWithVin(String vin) {
        if(garageMap==null)
            return false;

        Set keySet = garageMap.keySet();
        Iterator it = keySet.iterator();
        while(it.hasNext()){
            Integer i = (Integer) it.next();
            ArrayList<VehicleProfile> vehicleProfiles = garageMap.get(i);
            if(vehicleProfiles == null)
                continue;
            for(VehicleProfile vp : vehicleProfiles){
                if(vp.getVin()!=null && vp.getVin().length()>0 && vp.getVin().toLowerCase().equals(vin.toLowerCase()))
                    return true;
            }
        }

        return false;
    }

    /**
     * Frame numbers are compared as stored, dashes included, so "AB-1" does not match "AB1" here,
     * unlike the isInGarage overloads. The frame argument must be non-null once a profile with a
     * frame number is reached.
     */
    public static boolean hasVehicleWithFrame(String frame) {
        if(garageMap==null)
            return false;

        Set keySet = garageMap.keySet();
        Iterator it = keySet.iterator();
        while(it.hasNext()){
            Integer i = (Integer) it.next();
            ArrayList<VehicleProfile> vehicleProfiles = garageMap.get(i);
            if(vehicleProfiles == null)
                continue;
            for(VehicleProfile vp : vehicleProfiles){
                if(vp.getFrameNo()!=null && vp.getFrameNo().length()>0 && vp.getFrameNo().toLowerCase().equals(frame.toLowerCase()))
                    return true;
            }
        }

        return false;
    }

    /**
     * Counts the profiles across all categories one by one, skipping null buckets. Returns 0 with
     * no garage loaded.
     */
    public static int size() {
        int size = 0;
        if(garageMap==null)
            return size;

        Set keySet = garageMap.keySet();
        Iterator it = keySet.iterator();
        while(it.hasNext()){
            Integer i = (Integer) it.next();
            ArrayList<VehicleProfile> vehicleProfiles = garageMap.get(i);
            if(vehicleProfiles == null)
                continue;
            for(VehicleProfile vp : vehicleProfiles){
                size++;
            }
        }

        return size;
    }

    public static HashMap<Integer, ArrayList<VehicleProfile>> doCategorized(HttpTaskUserGetVehicleList task) {
        // A missing task yields null and leaves the cached garage untouched.
        if (task == null) {
            return null;
        }

        return doCategorized(task.getVehicleList());
    }

    /**
     * Unwraps each presentation model into its older VehicleProfile. Because a new list is built
     * here, the stored vehicles list is this copy and not the caller's list.
     */
    public static HashMap<Integer, ArrayList<VehicleProfile>> doCategorized(List<VehicleProfileN> list) {
        ArrayList<VehicleProfile> lst = new ArrayList<>();
        for (VehicleProfileN vp : list) {
            lst.add(vp.getOld());
        }

        return doCategorized(lst);
    }

    /**
     * Discards any previous grouping and rebuilds garageMap in list order. For example, profiles A
     * (category 1), B (category 2) and C (category 1) give {1:[A,C], 2:[B]}. Every profile needs a
     * non-null category. A null list returns null and keeps the old state.
     */
    public static HashMap<Integer, ArrayList<VehicleProfile>> doCategorized(ArrayList<VehicleProfile> vehicleList) {
        if (vehicleList == null) {
            return null;
        }

        garageMap = new HashMap<>();
        vehicles = vehicleList;

        for (VehicleProfile vehicleProfile : vehicleList) {
            // This local list hides the static vehicles field, which was already set above.
            ArrayList<VehicleProfile> vehicles = garageMap.get(vehicleProfile.getCategory().getId());
            if (vehicles == null) {
                vehicles = new ArrayList<>();
                vehicles.add(vehicleProfile);
                garageMap.put(vehicleProfile.getCategory().getId(), vehicles);
            } else {
                vehicles.add(vehicleProfile);
            }
        }


        return garageMap;
    }

    /**
     * With no garage or an empty one, it starts afresh through doCategorized, which also replaces
     * vehicles with a new one-element list. Otherwise it appends to both views. This relies on
     * vehicles having been set together with garageMap, as doCategorized does.
     */
    public static void addVehicleProfile(VehicleProfile vehicleProfileCars) {
        if (garageMap == null || garageMap.isEmpty()) {
            ArrayList<VehicleProfile> vehicleProfileArrayList = new ArrayList<>();
            vehicleProfileArrayList.add(vehicleProfileCars);
            doCategorized(vehicleProfileArrayList);
        } else {
            ArrayList<VehicleProfile> vehicles = garageMap.get(vehicleProfileCars.getCategory().getId());
            if (vehicles == null) {
                vehicles = new ArrayList<>();
            }
            vehicles.add(vehicleProfileCars);
            // The put only matters when the bucket was just created; for an existing bucket it
            // re-stores the same list.
            garageMap.put(vehicleProfileCars.getCategory().getId(), vehicles);
            GarageUtil.vehicles.add(vehicleProfileCars);
        }
    }

    /**
     * Matches case-insensitively by upper-casing both sides. With duplicate VINs, the profile
     * returned depends on HashMap iteration order, not on insertion order.
     */
    public static VehicleProfile getVehicleByVin(String vin) {
        if(garageMap==null)
            return null;

        Set keySet = garageMap.keySet();
        Iterator it = keySet.iterator();
        while(it.hasNext()){
            Integer i = (Integer) it.next();
            ArrayList<VehicleProfile> vehicleProfiles = garageMap.get(i);
            if(vehicleProfiles == null)
                continue;
            for(VehicleProfile vp : vehicleProfiles){
                if(vp.getVin()!=null && vp.getVin().toUpperCase().equals(vin.toUpperCase()))
                    return vp;
            }
        }

        return null;
    }


    /**
     * A profile whose id is 0 never matches, so getVehicleById(0) always returns null.
     */
    public static VehicleProfile getVehicleById(int id) {
        if(garageMap==null)
            return null;

        Set keySet = garageMap.keySet();
        Iterator it = keySet.iterator();
        while(it.hasNext()){
            Integer i = (Integer) it.next();
            ArrayList<VehicleProfile> vehicleProfiles = garageMap.get(i);
            if(vehicleProfiles == null)
                continue;
            for(VehicleProfile vp : vehicleProfiles){
                if(vp.getId()!=0 && vp.getId()==id)
                    return vp;
            }
        }

        return null;
    }

    /**
     * Removes the first profile with this id from its category bucket, drops the bucket if it is
     * left empty, then removes the profile from the flat list. Does nothing unless both views
     * exist.
     */
    private static void removeVehicleProfile(int vehicleProfileId) {

        if (garageMap == null || vehicles == null) {
            return;
        }

        // stays DEFAULT_VALUE when no category held the profile
        int categoryID = DEFAULT_VALUE;

        Set keySet = garageMap.keySet();
        // Each bucket is assumed non-null here, unlike in the public scans.
        for (Integer key : (Iterable<Integer>) keySet) {
            ArrayList<VehicleProfile> vehicleProfiles = garageMap.get(key);
            boolean flag = false;
            // Walks the bucket from the end and stops right after the remove, so no index is used
            // after the list shifts.
            for (int i = vehicleProfiles.size() - 1; i >= 0; i--) {
                VehicleProfile vp = vehicleProfiles.get(i);
                if (vp.getId() == vehicleProfileId) {
                    vehicleProfiles.remove(i);
                    flag = true;
                    break;
                }
            }

            // Stops at the first category that held the profile; later categories are not
            // searched.
            if (flag) {
                categoryID = key;
                break;
            }
        }

        // The bucket is dropped only when a match was found and the bucket is now empty, so no
        // empty category stays behind.
        if (categoryID != DEFAULT_VALUE && garageMap.get(categoryID).isEmpty()) {
            garageMap.remove(categoryID);
        }

        // Breaking right after remove means the for-each iterator is never advanced past the
        // change, which would otherwise throw ConcurrentModificationException.
        for(VehicleProfile vehicleProfile: vehicles){
            if (vehicleProfile.getId() == vehicleProfileId) {
                vehicles.remove(vehicleProfile);
                break;
            }
        }

    }

    /**
     * Resets every piece of shared garage state, including the selection, back to "nothing
     * loaded".
     */
    static void clearData() {
        editedNote = null;
        editedCategory = null;
        editedVehicleProfile = null;
        setSelectedVehicleProfileId(-1);
        garageMap = null;
        vehicles = null;
    }

    /**
     * When isAddToGarage is true, the button is enabled and shows the "add" text in upper case,
     * with a service or VIN/frame variant. When false, it shows the "in garage" text in normal
     * case. The tag stores the inverse, so true means the vehicle is already in the garage. A null
     * button is ignored.
     */
    public static void setGarageButtonEnable(boolean isAddToGarage, Button button, boolean isService) {
        if (button != null) {
            Context context = button.getContext();
            button.setVisibility(View.VISIBLE);
            button.setTag(!isAddToGarage);
            UIModificationUtil.setTextOnlyButtonEnabled(isAddToGarage, button);
            button.setText(isAddToGarage ?
                    (isService ? context.getString(R.string.s_maintenance_catalogs_details_page_fragment__add_to_garage) :
                            context.getString(R.string.string__vin_frame_details_page_fragment__add_to_garage)) :
                    context.getString(R.string.string__vin_frame_details_page_fragment__in_garage));
            button.setAllCaps(isAddToGarage);
        }
    }

    public static void setGarageButtonHide(Button button) {
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Change and create drop garageMap so the next reader reloads the garage, while vehicles is
     * kept. Delete instead edits both cached views locally before notifying.
     */
    public static void sendNotificationChange(Handler handler, int vehicleProfileID, String vinFrame) {
        garageMap = null;
        updateGarage(handler, new FirebaseNotificationVehicleProfile(vehicleProfileID, FirebaseActionNotification.Action.CHANGE, vinFrame));
    }

    public static void sendNotificationDelete(Handler handler, int vehicleProfileID, String vinFrame) {
        removeVehicleProfile(vehicleProfileID);
        updateGarage(handler, new FirebaseNotificationVehicleProfile(vehicleProfileID, FirebaseActionNotification.Action.DELETE, vinFrame));
    }

    public static void sendNotificationCreate(Handler handler, int vehicleProfileID, String vinFrame) {
        garageMap = null;
        updateGarage(handler, new FirebaseNotificationVehicleProfile(vehicleProfileID, FirebaseActionNotification.Action.CREATE, vinFrame));
    }

    /**
     * The message carries the notification as obj under PS_TASK_UPDATE_GARAGE. With a null handler
     * it is built and then dropped.
     */
    private static void updateGarage(Handler handler, FirebaseNotificationVehicleProfile firebaseNotificationVehicleProfile) {
        Message msg = new Message();
        msg.what = PageStates.PS_TASK_UPDATE_GARAGE;
        msg.obj = firebaseNotificationVehicleProfile;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Hides the stored id outside the CABINET branch. isFromGarage and onSaveInstanceState
     * therefore see -1 there even when an id was set.
     */
    public static int getSelectedVehicleProfileId() {
        if (PagesRootLayer.getCurrentBranch() != Branch.CABINET) {
            return -1;
        }

        return selectedVehicleProfileId;
    }

    public static void setSelectedVehicleProfileId(int selectedVehicleProfileId) {
        GarageUtil.selectedVehicleProfileId = selectedVehicleProfileId;
    }

    public static boolean isFromGarage() {
        return getSelectedVehicleProfileId() != -1;
    }

    /**
     * An empty list is false. A single profile counts as in the garage without any comparison.
     * With two or more profiles, a profile matches when its catalog vehicle id and catalog id
     * equal those of a modification.
     */
    public static boolean isInGarage(ArrayList<VehicleProfile> vehicles, CarsContainer carsContainer) {
        switch (vehicles.size()) {
            case 0:
                return false;
            case 1:
                return true;
        }

        if (carsContainer != null) {
            for (VehicleProfile vehicleProfile : vehicles) {
                // When the container has more than one modification, each is compared. Otherwise
                // only the first modification is compared, below.
                boolean isFound = (carsContainer.getCarModifications() != null & carsContainer.getCarModifications().size() > 1);
                if (isFound) {
                    for (CarInfo carInfo : carsContainer.getCarModifications()) {
                        if (vehicleProfile.getCatalogsVehicleId() != null && vehicleProfile.getCatalogsVehicleId().equals(carInfo.getCarModificationId()) && vehicleProfile.getCatalogsCatalogId().equals(carInfo.getCarCatalog())) {
                            return true;
                        }
                    }
                    // Skips the single-modification comparison for this profile after the full
                    // list of modifications was checked.
                    continue;
                }
                String vehicleId = vehicleProfile.getCatalogsVehicleId();
                String catalogId = vehicleProfile.getCatalogsCatalogId();
                String carId = carsContainer.getCarModifications().get(0).getCarModificationId();
                String carCatalogId = carsContainer.getCarModifications().get(0).getCarCatalog();
                if (vehicleId != null && catalogId != null && vehicleId.equals(carId) && catalogId.equals(carCatalogId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * frameOrVin must be exactly "VIN" or "FRAME"; any other value never matches. Beyond an equal
     * VIN (ignoring case) or frame (ignoring case and dashes), the profile's catalog id must equal
     * the vehicle's catalog or its manufacturer name must equal the brand. vehicle must be
     * non-null once a code matches.
     */
    public static boolean isInGarage(String frameOrVin, String details, EVehicle vehicle) {
        if (vehicles != null && !vehicles.isEmpty() && details != null && frameOrVin != null) {
            for (VehicleProfile vp : vehicles) {
                switch (frameOrVin) {
                    case "VIN":
                        if (vp.getVin() != null && vp.getVin().equalsIgnoreCase(details) && (vp.getCatalogsCatalogId().equals(vehicle.getCatalog()) || vp.getManufacturerName().equals(vehicle.getBrand()))) {
                            return true;
                        }
                        break;
                    case "FRAME":
                        if (vp.getFrameNo() != null && vp.getFrameNo().replaceAll("-", "").equalsIgnoreCase(details.replaceAll("-", "")) && (vp.getCatalogsCatalogId().equals(vehicle.getCatalog()) || vp.getManufacturerName().equals(vehicle.getBrand()))) {
                            return true;
                        }
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Same matching as the overload above but without the catalog or brand check, so a code match
     * alone is enough.
     */
    public static boolean isInGarage(String frameOrVin, String details) {
        if (vehicles != null && !vehicles.isEmpty() && details != null && frameOrVin != null) {
            for (VehicleProfile vp : vehicles) {
                switch (frameOrVin) {
                    case "VIN":
                        if (vp.getVin() != null && vp.getVin().equalsIgnoreCase(details)) {
                            return true;
                        }
                        break;
                    case "FRAME":
                        if (vp.getFrameNo() != null && vp.getFrameNo().replaceAll("-", "").equalsIgnoreCase(details.replaceAll("-", ""))) {
                            return true;
                        }
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Accepts prefixed codes. For example, "VIN: ab12" becomes details "AB12" under "VIN", and
     * "FRAME: AB-12" becomes "AB-12", which still matches a stored "ab12" because dashes are
     * removed. Input with neither prefix leaves frameOrVin empty, so the switch matches nothing
     * and the result is false.
     */
    public static boolean isInGarage(String frameOrVinUpperCase) {
        String code = frameOrVinUpperCase.toUpperCase();
        String frameOrVin = "";
        String details;

        if (frameOrVinUpperCase.startsWith("VIN")) {
            details = code.replace("VIN:", "").trim();
            frameOrVin = "VIN";
        } else {
            details = code;
        }
        // This check runs even when the VIN branch was taken, but a string cannot start with both
        // prefixes, so only one branch applies.
        if (frameOrVinUpperCase.startsWith("FRAME")) {
            details = code.replace("FRAME:", "").trim();
            frameOrVin = "FRAME";
        }

        if (vehicles != null && !vehicles.isEmpty()) {
            for (VehicleProfile vp : vehicles) {
                switch (frameOrVin) {
                    case "VIN":
                        if (vp.getVin() != null && vp.getVin().equalsIgnoreCase(details)) {
                            return true;
                        }
                        break;
                    case "FRAME":
                        if (vp.getFrameNo() != null && vp.getFrameNo().replaceAll("-", "").equalsIgnoreCase(details.replaceAll("-", ""))) {
                            return true;
                        }
                        break;
                }
            }
        }
        return false;
    }

    /**
     * In the garage means the search task resolved to a profile id other than -1.
     */
    public static boolean isInGarage(HttpTaskUserVehicleProfileSearch task) {
        return getVehicleProfileId(task) != -1;
    }

    /**
     * Applies the single-container version to each container; containers with no matching profile
     * are left as they were.
     */
    public static void setVehicleProfileId(ArrayList<CarsContainer> carsContainers) {
        if (vehicles == null || carsContainers == null) {
            Log.e(TAG, "setVehicleProfileId: vehicles or carsContainer is null");
            return;
        }

        for (CarsContainer carsContainer : carsContainers) {
            setVehicleProfileId(carsContainer);
        }
    }

    /**
     * vinFrame[0] is used as the code type and vinFrame[1] as its value. The first profile whose
     * VIN or frame matches supplies its id, and its preview when present, to every modification of
     * the container; the search then stops.
     */
    public static void setVehicleProfileId(CarsContainer carsContainer) {
        if (vehicles == null || carsContainer == null) {
            Log.e(TAG, "setVehicleProfileId: vehicles or carsContainer is null");
            return;
        }

        String[] vinFrame = VinFrameUtil.getVinFrameTypeValue(carsContainer);

        if (vinFrame == null) {
            Log.e(TAG, "setVehicleProfileId: vinFrame is null");
            return;
        }

        for (VehicleProfile vehicleProfile : vehicles) {

            // Reset for each profile so that -1 means this profile did not match. A profile whose
            // real id is -1 is therefore treated as no match.
            int id = -1;
            switch (vinFrame[0]) {
                case "VIN":
                    if (isVinEquals(vinFrame[1], vehicleProfile)) {
                        id = vehicleProfile.getId();
                    }
                    break;
                case "FRAME":
                    if (isFrameEquals(vinFrame[1], vehicleProfile)) {
                        id = vehicleProfile.getId();
                    }
                    break;
            }

            if (id != -1) {
                for (CarInfo carInfo : carsContainer.getCarModifications()) {
                    carInfo.setVehicleProfileId(id);
                    if (vehicleProfile.getPreview() != null) {
                        carInfo.setCarImageURI(vehicleProfile.getPreview());
                    }
                }
                break;
            }
        }

    }

    /**
     * Resolves the search result to one id. No results gives -1, and exactly one result gives its
     * id without checking the code. With several results, the task's VIN is matched first; only
     * when the VIN is empty is the frame used. If nothing matches, the result is -1.
     */
    public static int getVehicleProfileId(HttpTaskUserVehicleProfileSearch task) {
        if (task == null || task.getVehicleList() == null) {
            return -1;
        }

        int id = -1;

        switch (task.getVehicleList().size()) {
            case 0:
                return id;
            case 1:
                return task.getVehicleList().get(0).getId();
        }

        if (!TextUtils.isEmpty(task.getVin())) {
            for (VehicleProfile vehicleProfile : task.getVehicleList()) {
                if (isVinEquals(task.getVin(), vehicleProfile)) {
                    id = vehicleProfile.getId();
                    break;
                }
            }
        } else if (!TextUtils.isEmpty(task.getFrame())) {
            for (VehicleProfile vehicleProfile : task.getVehicleList()) {
                if (isFrameEquals(task.getFrame(), vehicleProfile)) {
                    id = vehicleProfile.getId();
                    break;
                }
            }
        }

        return id;
    }

    /**
     * False for a null vin; a profile with no VIN also gives false, because equalsIgnoreCase(null)
     * is false.
     */
    private static boolean isVinEquals(String vin, VehicleProfile vehicleProfile) {
        return vin != null && vin.equalsIgnoreCase(vehicleProfile.getVin());
    }

    /**
     * Removes dashes on both sides before a case-insensitive compare, so "AB-123" equals "ab123".
     * Either side being null gives false.
     */
    private static boolean isFrameEquals(String frame, VehicleProfile vehicleProfile) {
        return frame != null && vehicleProfile.getFrameNo() != null && frame.replaceAll("-", "").equalsIgnoreCase(vehicleProfile.getFrameNo().replaceAll("-", ""));
    }

    /**
     * A null profile gives an empty container. Otherwise it builds one car entry and one
     * modification. The title prefers the model name over the name. Attributes are added only for
     * non-empty values, and the year goes under both "manufactured" and "date". The code is stored
     * as "VIN: x", or "FRAME: y" when there is no VIN, the same "TYPE: value" form split on ": "
     * elsewhere in this class.
     */
    public static CarsContainer createCarsContainer(EVehicleProfile profile) {
        if (profile == null) {
            return new CarsContainer();
        }

        CarsContainer carsContainer = new CarsContainer();
        CarInfo carInfo = new CarInfo();
        CarInfo modification = new CarInfo();

        if (profile.getModelName() != null) {
            carInfo.setCarTitle(profile.getModelName());
        } else if (profile.getName() != null) {
            carInfo.setCarTitle(profile.getName());
        }

        modification.setCarCatalog(profile.getCatalogsCatalogId());
        modification.setCarModificationId(String.valueOf(profile.getCatalogsVehicleId()));
        modification.setModificationName(profile.getManufacturerName());
        modification.setSSD(profile.getCatalogsModificationSsd());

        carInfo.setSSD(profile.getCatalogsModificationSsd());
        carInfo.setVehicleProfileId((int) profile.getId());
        carInfo.setCarCatalog(profile.getCatalogsCatalogId());

        ArrayList<Attribute> attributes = new ArrayList<>();
        if (profile.getColor() != null && !profile.getColor().isEmpty()) {
            attributes.add(new Attribute("framecolor", "framecolor", profile.getColor()));
        }
        if (profile.getEngineNo() != null && !profile.getEngineNo().isEmpty()) {
            attributes.add(new Attribute("engineno", "engineno", profile.getEngineNo()));
        }
        if (profile.getTransmission() != null && !profile.getTransmission().isEmpty()) {
            attributes.add(new Attribute("transmission", "transmission", profile.getTransmission()));
        }
        if (profile.getModelName() != null && !profile.getModelName().isEmpty()) {
            attributes.add(new Attribute("model", "model", profile.getModelName()));
        }
        if (profile.getManufacturedYear() > 0) {
            attributes.add(new Attribute("manufactured", "manufactured", String.valueOf(profile.getManufacturedYear())));
            attributes.add(new Attribute("date", "date", String.valueOf(profile.getManufacturedYear())));
        }

        carInfo.setAttributes(attributes);

        if (profile.getVin() != null && profile.getVin().length() > 0) {
            carInfo.setVinFrame("VIN: " + profile.getVin());
            modification.setVinFrame(carInfo.getVinFrame());
        } else if (profile.getFrameNo() != null && profile.getFrameNo().length() > 0) {
            carInfo.setVinFrame("FRAME: " + profile.getFrameNo());
            modification.setVinFrame(carInfo.getVinFrame());
        }


        carsContainer.setCar(carInfo);
        carsContainer.addModification(modification);

        return carsContainer;
    }


    /**
     * Unlike the entity overload, profile must be non-null. SSD and the profile id are not copied,
     * and attributes are added when merely non-null, even if empty.
     */
    public static CarsContainer createCarsContainer(VehicleProfile profile) {
        CarsContainer carsContainer = new CarsContainer();
        CarInfo carInfo = new CarInfo();
        CarInfo modification = new CarInfo();

        if (profile.getModelName() != null) {
            carInfo.setCarTitle(profile.getModelName());
        } else if (profile.getName() != null) {
            carInfo.setCarTitle(profile.getName());
        }

        modification.setCarCatalog(profile.getCatalogsCatalogId());
        modification.setCarModificationId(profile.getCatalogsVehicleId());
        modification.setModificationName(profile.getManufacturerName());

        ArrayList<Attribute> attributes = new ArrayList<>();
        if (profile.getColor() != null) {
            attributes.add(new Attribute("framecolor", "framecolor", profile.getColor()));
        }
        if (profile.getEngineNo() != null) {
            attributes.add(new Attribute("engineno", "engineno", profile.getEngineNo()));
        }
        if (profile.getTransmission() != null) {
            attributes.add(new Attribute("transmission", "transmission", profile.getTransmission()));
        }
        if (profile.getModelName() != null) {
            attributes.add(new Attribute("model", "model", profile.getModelName()));
        }
        if (profile.getManufacturerYear() > 0) {
            attributes.add(new Attribute("manufactured", "manufactured", String.valueOf(profile.getManufacturerYear())));
            attributes.add(new Attribute("date", "date", String.valueOf(profile.getManufacturerYear())));
        }

        carInfo.setAttributes(attributes);

        if (profile.getVin() != null && profile.getVin().length() > 0) {
            carInfo.setVinFrame("VIN: " + profile.getVin());
            modification.setVinFrame(carInfo.getVinFrame());
        } else if (profile.getFrameNo() != null && profile.getFrameNo().length() > 0) {
            carInfo.setVinFrame("FRAME: " + profile.getFrameNo());
            modification.setVinFrame(carInfo.getVinFrame());
        }


        carsContainer.setCar(carInfo);
        carsContainer.addModification(modification);

        return carsContainer;
    }

    /**
     * Reverse of createCarsContainer. It reads the first modification, so a non-null modification
     * list must not be empty. Attributes come from the modification, falling back to the car's own
     * attributes when the modification has none.
     */
    public static VehicleProfile createVehicleProfile(CarsContainer carsContainer) {
        VehicleProfile vehicleProfile = new VehicleProfile();
        CarInfo carInfo = carsContainer.getCar();
        CarInfo modifications = carsContainer.getCarModifications() != null ? carsContainer.getCarModifications().get(0) : null;
        if (modifications != null) {
            if (modifications.getCarBrand() != null) {
                vehicleProfile.setManufacturerName(modifications.getCarBrand().mBrandName);
            }
            if (!TextUtils.isEmpty(modifications.getModificationName())) {
                vehicleProfile.setModificationName(modifications.getModificationName());
                vehicleProfile.setName(modifications.getModificationName());
            }

            vehicleProfile.setCatalogsCatalogId(modifications.getCarCatalog());
            vehicleProfile.setCatalogsVehicleId(modifications.getCarModificationId());
            vehicleProfile.setCatalogsModificationSsd(modifications.getSSD());

            List<Attribute> attributes = modifications.getAttributes();
            if ((attributes == null || attributes.isEmpty()) && carInfo != null) {
                attributes = carInfo.getAttributes();
            }
            if (attributes != null) {
                for (Attribute a : attributes) {
                    try {
                        switch (a.getKey()) {
                            case "framecolor":
                                vehicleProfile.setColor(a.getValue());
                                break;
                            case "engineno":
                                vehicleProfile.setEngineNo(a.getValue());
                                break;
                            case "transmission":
                                vehicleProfile.setTransmission(a.getValue());
                                break;
                            case "model":
                                vehicleProfile.setModelName(a.getValue());
                                break;
                            // Only a four-character value is parsed. "2015" sets the year, while
                            // "19a9" throws NumberFormatException, which is caught below.
                            case "manufactured":
                                if (a.getValue() != null && a.getValue().length() == 4) {
                                    vehicleProfile.setManufacturerYear(Integer.parseInt(a.getValue()));
                                }
                                break;
                            // A later "date" attribute overwrites the year set by "manufactured";
                            // createCarsContainer writes both with the same value.
                            case "date":
                                YearMonth yearMonth = ParserUtil.parseYear(a.getValue());
                                if (yearMonth != null) {
                                    vehicleProfile.setManufacturerYear(yearMonth.getYear());
                                }
                                break;
                        }
                    } catch (NumberFormatException | ClassCastException e) {
                        Log.e("GarageUtil", e.getLocalizedMessage());
                    }
                }
            }
        }

        if (carsContainer.getVinFrameCode() != null) {
            // Expects "TYPE: value". For example, "VIN: ABC" splits into ["VIN", "ABC"]. Codes
            // without ": " or with another type leave both VIN and frame unset.
            String[] vinFrameData = carsContainer.getVinFrameCode().split(": ");
            if (vinFrameData.length >= 2) {
                switch (vinFrameData[0]) {
                    case "VIN":
                        vehicleProfile.setVin(vinFrameData[1]);
                        break;
                    case "FRAME":
                        vehicleProfile.setFrameNo(vinFrameData[1]);
                        break;
                }
            }
        }

        return vehicleProfile;
    }

    /**
     * All arguments must be non-null. It does nothing unless the focused user has a token and the
     * container has modifications. The VIN or frame is sent upper-cased as a one-element array.
     * Without a recognizable code, the task is still started with no criterion set.
     */
    public static void startVehicleSearchInGarageByCode(CarsContainer carsContainer, OnHttpTaskCompletedListener executor, HttpTaskHandler httpTaskHandler) {
        if (UsersManager.getInstance().getFocusedUser().getUserToken() != null) {
            if (carsContainer.getCarModifications() != null && !carsContainer.getCarModifications().isEmpty()) {
                HttpTaskUserVehicleProfileSearch task = new HttpTaskUserVehicleProfileSearch(httpTaskHandler.getObserver());
                task.setOnHttpTaskCompletedListener(executor);
                if (carsContainer.getVinFrameCode() != null) {
                    String[] vinFrameData = carsContainer.getVinFrameCode().split(": ");
                    if (vinFrameData.length > 1) {
                        switch (vinFrameData[0]) {
                            case "VIN":
                                task.setVinArray(new String[]{vinFrameData[1].toUpperCase()});
                                break;
                            case "FRAME":
                                task.setFrameNoArray(new String[]{vinFrameData[1].toUpperCase()});
                                break;
                        }
                    }
                }
                httpTaskHandler.startTask(task);
            }
        }
    }

    /**
     * Same search as above, but null arguments are ignored. When there is no token or no
     * modification, the garage button is shown in its "add" state instead of starting a search.
     */
    public static void startVehicleProfileSearch(CarsContainer carsContainer, OnHttpTaskCompletedListener executor, HttpTaskHandler httpTaskHandler, AddableToGarage addableToGarage) {
        if (httpTaskHandler == null || addableToGarage == null || carsContainer == null) {
            return;
        }
        if (UsersManager.getInstance().getFocusedUser().getUserToken() != null
                && carsContainer.getCarModifications() != null && !carsContainer.getCarModifications().isEmpty()) {
            HttpTaskUserVehicleProfileSearch task = new HttpTaskUserVehicleProfileSearch(httpTaskHandler.getObserver());
            task.setOnHttpTaskCompletedListener(executor);
            if (carsContainer.getVinFrameCode() != null) {
                String[] vinFrameData = carsContainer.getVinFrameCode().split(": ");
                if (vinFrameData.length > 1) {
                    switch (vinFrameData[0]) {
                        case "VIN":
                            task.setVinArray(new String[]{vinFrameData[1].toUpperCase()});
                            break;
                        case "FRAME":
                            task.setFrameNoArray(new String[]{vinFrameData[1].toUpperCase()});
                            break;
                    }
                }
            }
            httpTaskHandler.startTask(task);
        } else {
            addableToGarage.setGarageButtonEnable(true);
        }
    }

    /**
     * Saves only a real selection, and only in the CABINET branch, because the getter hides the id
     * elsewhere.
     */
    public static void onSaveInstanceState(Bundle savedInstanceState) {
        if (GarageUtil.getSelectedVehicleProfileId() != -1) {
            savedInstanceState.putInt("VEHICLE_PROFILE_ID", GarageUtil.getSelectedVehicleProfileId());
        }
    }

    /**
     * A missing key restores -1, so restoring from a bundle without a selection clears any current
     * one.
     */
    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        int id = savedInstanceState.getInt("VEHICLE_PROFILE_ID", -1);
        GarageUtil.setSelectedVehicleProfileId(id);
    }

    /**
     * Builds display rows for a profile. VIN is preferred over frame, and common fields come
     * first. Extra rows depend on the type string: "CAR", "TRUCK" or "BIKE"; any other type gets
     * none.
     */
    public static ArrayList<Attribute> getAttributesListForProfile(VehicleProfile vehicleProfile) {
        ArrayList<Attribute> list = new ArrayList<>();
        if (vehicleProfile.getVin() != null && vehicleProfile.getVin().length() > 0) {
            list.add(new Attribute("VIN", "VIN", vehicleProfile.getVin()));
        } else if (vehicleProfile.getFrameNo() != null && vehicleProfile.getFrameNo().length() > 0) {
            list.add(new Attribute("Frame", "Frame", vehicleProfile.getFrameNo()));
        }
        if (vehicleProfile.getManufacturerYear() > 0) {
            list.add(new Attribute("Год выпуска", "Год выпуска", String.valueOf(vehicleProfile.getManufacturerYear())));
        }
        if (vehicleProfile.getModificationName() != null && vehicleProfile.getModificationName().length() > 0) {
            list.add(new Attribute("Модификация", "Модификация", vehicleProfile.getModificationName()));
        }
        if (vehicleProfile.getEngineVolumeL() != null && vehicleProfile.getEngineVolumeL().length() > 0) {
            list.add(new Attribute("Объем двигателя", "Объем двигателя", vehicleProfile.getEngineVolumeL()));
        }
        if (vehicleProfile.getEngineNo() != null && vehicleProfile.getEngineNo().length() > 0) {
            list.add(new Attribute("Код двигателя", "Код двигателя", vehicleProfile.getEngineNo()));
        }
        if (vehicleProfile.getFuelType() != null && vehicleProfile.getFuelType().length() > 0) {
            list.add(new Attribute("Тип топлива", "Тип топлива", vehicleProfile.getFuelType()));
        }
        if (vehicleProfile.getEnginePowerHP() != null && vehicleProfile.getEnginePowerHP().length() > 0) {
            list.add(new Attribute("Мощность", "Мощность", vehicleProfile.getEnginePowerHP()));
        }
        if (vehicleProfile.getEngineType() != null && vehicleProfile.getEngineType().length() > 0) {
            list.add(new Attribute("Тип двигателя", "Тип двигателя", vehicleProfile.getEngineType()));
        }
        if (vehicleProfile.getColor() != null && vehicleProfile.getColor().length() > 0) {
            list.add(new Attribute("Цвет кузова", "Цвет кузова", vehicleProfile.getColor()));
        }

        if (vehicleProfile.getType() != null && vehicleProfile.getType().length() > 0 && "CAR".equals(vehicleProfile.getType())) {
            if (vehicleProfile.getBodyType() != null && vehicleProfile.getBodyType().length() > 0) {
                list.add(new Attribute("Тип кузова", "Тип кузова", vehicleProfile.getBodyType()));
            }
            if (vehicleProfile.getGearType() != null && vehicleProfile.getGearType().length() > 0) {
                list.add(new Attribute("Тип коробки", "Тип коробки", vehicleProfile.getGearType()));
            }
        } else if (vehicleProfile.getType() != null && vehicleProfile.getType().length() > 0 && "TRUCK".equals(vehicleProfile.getType())) {
            if (vehicleProfile.getTonnage() != null && vehicleProfile.getTonnage().length() > 0) {
                list.add(new Attribute("Грузоподъёмность", "Грузоподъёмность", vehicleProfile.getTonnage()));
            }
            if (vehicleProfile.getPlatformType() != null && vehicleProfile.getPlatformType().length() > 0) {
                list.add(new Attribute("Тип платформы", "Тип платформы", vehicleProfile.getPlatformType()));
            }
            if (vehicleProfile.getAxleConfiguration() != null && vehicleProfile.getAxleConfiguration().length() > 0) {
                list.add(new Attribute("Колёсная формула", "Колёсная формула", vehicleProfile.getAxleConfiguration()));
            }
        } else if (vehicleProfile.getType() != null && vehicleProfile.getType().length() > 0 && "BIKE".equals(vehicleProfile.getType())) {
            if (vehicleProfile.getCapacityTax() != null && vehicleProfile.getCapacityTax().length() > 0) {
                list.add(new Attribute("Объем двигателя", "Объем двигателя", vehicleProfile.getCapacityTax()));
            }
            if (vehicleProfile.getDriveType() != null && vehicleProfile.getDriveType().length() > 0) {
                list.add(new Attribute("Тип привода", "Тип привода", vehicleProfile.getDriveType()));
            }
            if (vehicleProfile.getNumberOfCylinders() != null && vehicleProfile.getNumberOfCylinders().length() > 0) {
                list.add(new Attribute("Количество цилиндров", "Количество цилиндров", vehicleProfile.getNumberOfCylinders()));
            }
        }

        // Extra info is appended unless its name or value is empty or its name is exactly "vin";
        // each name and value must be non-null.
        if (vehicleProfile.getAdditionalInfo() != null && vehicleProfile.getAdditionalInfo().size() > 0) {
            for (Attribute attribute : vehicleProfile.getAdditionalInfo()) {
                if (attribute.getName().length() > 0 && attribute.getValue().length() > 0 && !"vin".equals(attribute.getName())) {
                    list.add(attribute);
                }
            }
        }

        return list;
    }
}
