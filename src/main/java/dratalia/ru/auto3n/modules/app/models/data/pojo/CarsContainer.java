/*
 * Groups a base car with its list of modifications, each a CarInfo, together with a detail catalog
 * node, a VIN or frame code, and catalog identifiers. Garage checks scan the modifications for the
 * first one with a profile id. getFullName derives and caches a display name, and
 * getCoincidentModification narrows the container to one matching modification. The base car and
 * the modification list round-trip through an Android Bundle as Gson JSON, and toVehicleProfile
 * turns the code and the first modification into a VehicleProfile.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.models.data.collections.DetailCatalogNode;
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile;

public class CarsContainer implements Cloneable {

    private CarInfo mCar;
    private List<CarInfo> mCarModifications;
    private DetailCatalogNode mDetailNode;
    private String vinFrameCode = "";
    /**
     * Cached display name. When empty, getFullName derives one.
     */
    private String fullName = "";
    private String mSSD;
    private String mCatalogCode;

    public CarsContainer() {
    }

    public CarsContainer(CarInfo car) {
        this.mCar = car;
    }

    public CarsContainer(CarInfo car, List<CarInfo> modifications) {
        this.mCar = car;
        this.mCarModifications = modifications;
    }

    public void setFullName(String name){
        this.fullName = name;
    }

    /**
     * True only for more than one modification, so a list holding exactly one counts as having
     * none.
     */
    public boolean hasModifications(){
        if (mCarModifications != null && mCarModifications.size() > 1)
            return true;
        return false;
    }

    public String getVinFrameCode() {
        return vinFrameCode;
    }

    public void setVinFrameCode(String vinFrameCode) {
        this.vinFrameCode = vinFrameCode;
    }

    public String getSSD() {
        return mSSD;
    }

    public void setSSD(String ssd) {
        this.mSSD = ssd;
    }

    public String getCatalogCode() {
        return mCatalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.mCatalogCode = catalogCode;
    }

    /**
     * True if any modification has a profile id other than -1.
     */
    public boolean isInGarage() {
        if(this.mCarModifications != null){
            for(CarInfo modification : this.mCarModifications){
                if(modification.isInGarage()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first such modification in list order, or null.
     */
    public CarInfo getModificationInGarage(){
        if(this.mCarModifications != null){
            for(CarInfo modification : this.mCarModifications){
                if(modification.isInGarage()){
                    return modification;
                }
            }
        }
        return null;
    }

    public CarInfo getCar() {
        return mCar;
    }

    public DetailCatalogNode getDetailNode() {
        return mDetailNode;
    }

    public List<CarInfo> getCarModifications() {
        return mCarModifications;
    }

    public void setCar(CarInfo car) {
        this.mCar = car;
    }

    public void setCarModifications(List<CarInfo> modifications) {
        this.mCarModifications = modifications;
    }

    public void setDetailNode(DetailCatalogNode detailNode) {
        this.mDetailNode = detailNode;
    }

    public void addModification(CarInfo modification) {
        if (this.mCarModifications == null) {
            this.mCarModifications = new ArrayList<>();
        }
        this.mCarModifications.add(modification);
    }

    /**
     * CarInfo does not override equals(Object), so removal matches only the identical object.
     */
    public void rmModification(CarInfo modification) {
        if (this.mCarModifications != null) {
            this.mCarModifications.remove(modification);
        }
    }

    /**
     * A non-empty cached name wins. A single modification delegates to its own getFullname without
     * caching here. Otherwise the name starts from the base car's title, and the result of this
     * path is cached. The title must be non-null.
     */
    public String getFullName(){
        if(!TextUtils.isEmpty(fullName))
            return fullName;
        if(mCarModifications != null && mCarModifications.size() == 1)
            return  mCarModifications.get(0).getFullname();
        if(this.mCar != null){
            fullName = this.mCar.getCarTitle();
            // Common modification name, or null when the modifications differ
            String lastModification = null;
            // Keeps the first non-null modification name unless any later name differs from it,
            // with null counting as different. Any difference leaves no shared name to append.
            if(this.mCarModifications != null) {
                for(CarInfo modification : this.mCarModifications){
                    if(lastModification != null && !lastModification.equals(modification.getModificationName())){
                        lastModification = null;
                        break;
                    } else if(lastModification == null) {
                        lastModification = modification.getModificationName();
                    }
                }
            }
            // Skipped when it equals the title ignoring case, so a title and a shared modification
            // both named Corolla give Corolla, not Corolla Corolla.
            if(lastModification != null && !lastModification.equalsIgnoreCase(fullName)){
                fullName = fullName.concat(" ").concat(lastModification);
            }
            // Requires the base car to have a brand with a non-null name. The brand is prefixed
            // only if the name does not already contain it, case-sensitively, so title Corolla,
            // shared modification 1.6 AT and brand Toyota give Toyota Corolla 1.6 AT.
            if(!fullName.contains(this.mCar.getCarBrand().mBrandName)){
                fullName = this.mCar.getCarBrand().mBrandName.concat(" ").concat(fullName);
            }
            return fullName;
        }
        return null;
    }

    /**
     * Returns a new container holding the same base car object and only the first modification
     * whose catalog and modification id both match. Only the VIN or frame code is carried over, so
     * SSD, catalog code, detail node and name keep their defaults. It returns null when an
     * argument is null, there is no list, or nothing matches.
     */
    public CarsContainer getCoincidentModification(String catalog, String modificationId){
        if(catalog != null && modificationId != null && getCarModifications() != null) {
            for (int i = 0; i < getCarModifications().size(); ++i) {
                CarInfo modification = getCarModifications().get(i);

                if (catalog.equals(modification.getCarCatalog()) && modificationId.equals(modification.getCarModificationId())) {
                    CarsContainer cars = new CarsContainer(getCar());
                    cars.setVinFrameCode(this.vinFrameCode);
                    cars.addModification(modification);
                    return cars;
                }
            }
        }
        return null;
    }

    /**
     * Same as the overload above but matches on the modification id alone, whatever the catalog.
     */
    public CarsContainer getCoincidentModification(String modificationId){
        if(getCarModifications() != null && modificationId != null) {
            for (int i = 0; i < getCarModifications().size(); ++i) {
                CarInfo modification = getCarModifications().get(i);

                if (modificationId.equals(modification.getCarModificationId())) {
                    CarsContainer cars = new CarsContainer(getCar());
                    cars.setVinFrameCode(this.vinFrameCode);
                    cars.addModification(modification);
                    return cars;
                }
            }
        }
        return null;
    }

    /**
     * Both keys written by saveToBundle must be present, otherwise it returns null. Only the base
     * car and the modification list are restored, and other fields keep their defaults. The
     * TypeToken supplies the generic list type that Gson cannot get from a plain Class.
     */
    public static CarsContainer restoreFromSavedState(Bundle savedInstanceState){
        if(savedInstanceState != null){
            if(savedInstanceState.containsKey("CAR_INFO") &&
                    savedInstanceState.containsKey("CAR_MODIFICATIONS")){

                Gson gson = new Gson();
                Type carInfoType = new TypeToken<List<CarInfo>>(){}.getType();

                List<CarInfo> carModifications = gson
                        .fromJson(savedInstanceState.getString("CAR_MODIFICATIONS"), carInfoType);

                CarInfo carInfo = gson
                        .fromJson(savedInstanceState.getString("CAR_INFO"),
                                CarInfo.class);


                return new CarsContainer(carInfo, carModifications);
            }

        }
        return null;
    }

    /**
     * A null bundle is ignored. Gson writes a null list or car as the JSON text null, which reads
     * back as null.
     */
    public void saveToBundle(Bundle bundle){
        if(bundle == null){
            return;
        }
        Gson gson = new Gson();

        bundle.putString("CAR_MODIFICATIONS", gson.toJson(mCarModifications));
        bundle.putString("CAR_INFO", gson.toJson(mCar));

    }

    public VehicleProfile toVehicleProfile(int vehicleProfileId, boolean isVIN){
        VehicleProfile vehicleProfile = new VehicleProfile(vehicleProfileId);

        String code = this.getVinFrameCode();
        // A code containing the ": " separator picks the field by its prefix, so VIN: X sets the
        // VIN to X and FRAME: X sets the frame number to X; any other prefix sets neither. Without
        // a separator the whole code, even null or empty, goes to the field chosen by isVIN.
        if(code != null && code.contains(": ")){
            String[] codes = code.split(": ");
            switch (codes[0]){
                case "VIN":
                    vehicleProfile.setVin(codes[1]);
                    break;
                case "FRAME":
                    vehicleProfile.setFrameNo(codes[1]);
                    break;
            }
        } else {
            if(isVIN) {
                vehicleProfile.setVin(code);
            } else {
                vehicleProfile.setFrameNo(code);
            }
        }


        // Catalog ids come from the first modification only, and with no modifications they stay
        // unset.
        if(this.getCarModifications() != null && !this.getCarModifications().isEmpty()){
            vehicleProfile.setCatalogsVehicleId(
                    this.getCarModifications().get(0).getCarModificationId()
            );
            vehicleProfile.setCatalogsCatalogId(
                    this.getCarModifications().get(0).getCarCatalog()
            );
        }

        return vehicleProfile;
    }

    /**
     * An overload, not an override of Object.equals. It compares only the base cars through
     * CarInfo.equals(CarInfo) and is false when this container has no base car.
     */
    public boolean equals(CarsContainer containerToCompare){
        return mCar != null && mCar.equals(containerToCompare.getCar());
    }

    @Override
    protected CarsContainer clone() throws CloneNotSupportedException {
        super.clone();
        // The base car and every modification are deep-copied through CarInfo.clone, while the
        // detail node is shared by reference.
        CarsContainer container = new CarsContainer();
        if(mCar != null){
            container.setCar(this.mCar.clone());
        }
        if(this.mCarModifications != null){
            ArrayList<CarInfo> carInfoList = new ArrayList<>(mCarModifications.size());
            for(CarInfo elem : mCarModifications){
                carInfoList.add(elem.clone());
            }
            container.setCarModifications(carInfoList);
        }
        container.setDetailNode(this.mDetailNode);
        container.setVinFrameCode(this.vinFrameCode);
        container.setFullName(fullName);
        container.setSSD(this.mSSD);
        container.setCatalogCode(this.mCatalogCode);
        return container;
    }
}
