/*
 * Holds one vehicle's description as a mutable, serializable bean of mostly string fields, filled
 * through setters and read through getters, plus a nested passport record. A few readers derive a
 * value instead of returning a field. The display name falls back to a built make, model,
 * modification and year string. The preview prefers the first image over the first preview, and
 * the category is created on first read. toCarInfo and toModification copy the profile into the
 * CarInfo and MaintenanceModelModification shapes, formatting text on the way. Equality and
 * hashing rest on five identifying fields, and clone gives the copy its own lists, passport and
 * category.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarBrand;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarYear;
import dratalia.ru.auto3n.modules.app.models.data.pojo.YearMonth;
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType;

/**
 * Getters return fields as stored, so callers must expect null for unset strings and lists. The
 * exceptions are getPreview, getCategory and getName, which derive their results.
 */
public class VehicleProfile implements Serializable {

    /**
     * Passed as is to the MaintenanceModelModification constructor in toModification.
     */
    private String mMaintenanceModificationCode;

    /**
     * Stays 0 when the no-argument constructor is used and setId is never called. It is one of the
     * five fields compared in equals and mixed into hashCode.
     */
    private int mId;

    /**
     * Sent to CarInfo as the car catalog in toCarInfo and compared in equals.
     */
    private String mCatalogsCatalogId;

    /**
     * Sent to CarInfo as the modification id in toCarInfo and compared in equals.
     */
    private String mCatalogsVehicleId;

    private String mCatalogsModificationSsd;

    /**
     * In toCarInfo a non-null VIN, even an empty one, is exported in preference to mFrameNo.
     */
    private String mVin;

    /**
     * Exported by toCarInfo only when mVin is null. It is also compared in equals.
     */
    private String mFrameNo;

    private String mEngineNo;

    private String mChassisNo;

    /**
     * Manufacturer, model and modification names are the parts getFullName joins, and empty or
     * null parts are skipped there. toCarInfo and toModification also read them.
     */
    private String mManufacturerName;

    private String mModelName;

    private String mModificationName;

    private String mColor;

    /**
     * A value of 0 or less counts as unknown in getFullName and toModification, which then leave
     * the year out. toCarInfo still passes it on raw.
     */
    private int mManufacturerYear;

    private String mEngineType;

    private String mEngineModelName;

    /**
     * Volume text. toModification appends "л" with no space, so "1.6" becomes "1.6л".
     */
    private String mEngineVolumeL;

    /**
     * Power text. toModification appends " л.с." after a space, so "106" becomes "106 л.с.".
     */
    private String mEnginePowerHP;

    private String mEnginePowerKW;

    private String mFuelType;

    private String mTransmission;

    private String mInterior;

    private String mAutonomusHeating;

    private String mParkingSensors;

    private String mFarkop;

    private String mAdditionalEquipment;

    private String mType;

    private String mNotes;

    private String mCategoryId;

    private String mCategoryName;

    private String mMaxWeightKg;

    private String mMaxEmptyWeightKg;

    private String mDriveType;

    private String driveType;

    private String mRightSteering;

    private String mBodyType;

    private String  mAxle;

    private  String mMileageToServiceKm;

    /**
     * Created lazily by addAdditionalInfo. toCarInfo copies each entry after the VIN or frame
     * attribute.
     */
    private ArrayList<Attribute> mAdditionalInfo;

    /**
     * Set either directly or by resolving a string through VehicleType's companion byType.
     */
    private VehicleType mCarType;

    private String mMonthlyMileageKm;

    /**
     * Created lazily by addImage. Its first entry is what getPreview prefers.
     */
    private ArrayList<String> mImages;

    /**
     * Created lazily by addPreview. getPreview consults it only when mImages is null or empty.
     */
    private ArrayList<String> mPreviews;

    /**
     * Explicit display name. While it is null, getName builds one with getFullName.
     */
    private String mName;

    /**
     * getCategory creates this on first read when it is still null.
     */
    private VehicleCategory mCategory;

    /**
     * May stay null. clone copies it through VehiclePassport.clone only when it is set.
     */
    private VehiclePassport mVehiclePassport;

    private String gearType;

    private String tonnage;

    private String platformType;

    private String axleConfiguration;

    private String capacityTax;

    private String numberOfCylinders; // Количество цилиндров

    /**
     * Sets only the id, and every other field keeps its Java default.
     */
    public VehicleProfile(int id) {
        mId = id;
    }

    public VehicleProfile() {

    }

    public VehiclePassport getVehiclePassport() {
        return mVehiclePassport;
    }

    public int getId() {
        return mId;
    }

    public ArrayList<String> getPreviews() {
        return mPreviews;
    }

    /**
     * Returns the first image, else the first preview, else null. For example, empty images and
     * previews [p1, p2] give p1. toCarInfo turns the result into the car image URI.
     */
    public String getPreview() {
        if (mImages != null && mImages.size() > 0) {
            return mImages.get(0);
        }
        if (mPreviews != null && mPreviews.size() > 0) {
            return mPreviews.get(0);
        }
        return null;
    }

    /**
     * Stores and returns a new empty VehicleCategory when none is set, so this never returns null
     * but a plain read changes the object. clone copies the category only if it already exists.
     */
    public VehicleCategory getCategory() {
        if(mCategory == null){
            mCategory = new VehicleCategory();
        }
        return mCategory;
    }

    public String getMaintenanceModificationCode() {
        return mMaintenanceModificationCode;
    }

    public String getCatalogsCatalogId() {
        return mCatalogsCatalogId;
    }

    public String getCatalogsVehicleId() {
        return mCatalogsVehicleId;
    }

    public String getCatalogsModificationSsd() {
        return mCatalogsModificationSsd;
    }

    public String getVin() {
        return mVin;
    }

    public String getFrameNo() {
        return mFrameNo;
    }

    public String getEngineNo() {
        return mEngineNo;
    }

    public String getChassisNo() {
        return mChassisNo;
    }

    public String getManufacturerName() {
        return mManufacturerName;
    }

    public String getModelName() {
        return mModelName;
    }

    public String getModificationName() {
        return mModificationName;
    }

    public String getColor() {
        return mColor;
    }

    public int getManufacturerYear() {
        return mManufacturerYear;
    }

    public String getEngineType() {
        return mEngineType;
    }

    public  String getEngineModelName(){
        return  mEngineModelName;
    }

    public String getEngineVolumeL() {
        return mEngineVolumeL;
    }

    public String getEnginePowerHP() {
        return mEnginePowerHP;
    }

    public String getEnginePowerKW() {
        return mEnginePowerKW;
    }

    public String getFuelType() {
        return mFuelType;
    }

    public String getTransmission() {
        return mTransmission;
    }

    public String getInterior() {
        return mInterior;
    }

    public String getAutonomusHeating() {
        return mAutonomusHeating;
    }

    public String getParkingSensors() {
        return mParkingSensors;
    }

    public String getFarkop() {
        return mFarkop;
    }

    public String getAdditionalEquipment() {
        return mAdditionalEquipment;
    }

    public String getType() {
        return mType;
    }

    public String getNotes() {
        return mNotes;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getMaxWeightKg() {
        return mMaxWeightKg;
    }

    public String getMaxEmptyWeightKg() {
        return mMaxEmptyWeightKg;
    }

    public String getDriveType() {
        return mDriveType;
    }

    public String getRightSteering() {
        return mRightSteering;
    }

    public String getBodyType() {
        return mBodyType;
    }

    public String getAxle() {
        return mAxle;
    }

    public String getMileageToServiceKm() {
        return mMileageToServiceKm;
    }

    public ArrayList<Attribute> getAdditionalInfo() {
        return mAdditionalInfo;
    }

    public VehicleType getCarType() {
        return mCarType;
    }

    public String getMonthlyMileageKm() {
        return mMonthlyMileageKm;
    }

    public ArrayList<String> getImages() {
        return mImages;
    }

    /**
     * Only a null mName triggers the built name. An empty string that was set is returned
     * unchanged.
     */
    public String getName() {
        if (mName != null) {
            return mName;
        } else {
            return getFullName();
        }
    }

    public void setVehiclePassport(VehiclePassport vehiclePassport) {
        mVehiclePassport = vehiclePassport;
    }
    public void setId(int id) {
        mId = id;
    }

    /**
     * Stores the caller's list reference itself, so the caller's later changes to that list show
     * here.
     */
    public void setPreviews(ArrayList<String> previews) {
        mPreviews = previews;
    }

    /**
     * Passing null lets the next getCategory call create a fresh empty category.
     */
    public void setCategory(VehicleCategory category) {
        mCategory = category;
    }

    public void setMaintenanceModificationCode(String maintenanceModificationCode) {
        mMaintenanceModificationCode = maintenanceModificationCode;
    }

    public void setCatalogsCatalogId(String catalogsCatalogId) {
        mCatalogsCatalogId = catalogsCatalogId;
    }

    public void setCatalogsVehicleId(String catalogsVehicleId) {
        mCatalogsVehicleId = catalogsVehicleId;
    }

    public void setCatalogsModificationSsd(String catalogsModificationSsd) {
        mCatalogsModificationSsd = catalogsModificationSsd;
    }

    public void setVin(String vin) {
        mVin = vin;
    }

    public void setFrameNo(String frameNo) {
        mFrameNo = frameNo;
    }

    public void setEngineNo(String engineNo) {
        mEngineNo = engineNo;
    }

    public void setChassisNo(String chassisNo) {
        mChassisNo = chassisNo;
    }

    public void setManufacturerName(String manufacturerName) {
        mManufacturerName = manufacturerName;
    }

    public void setModelName(String modelName) {
        mModelName = modelName;
    }

    public void setModificationName(String modificationName) {
        mModificationName = modificationName;
    }

    public void setColor(String color) {
        mColor = color;
    }

    public void setManufacturerYear(int manufacturerYear) {
        mManufacturerYear = manufacturerYear;
    }

    public void setEngineType(String engineType) {
        mEngineType = engineType;
    }

    public void setEngineModelName(String engineModelName) {
        mEngineModelName = engineModelName;
    }

    public void setEngineVolumeL(String engineVolumeL) {
        mEngineVolumeL = engineVolumeL;
    }

    public void setEnginePowerHP(String enginePowerHP) {
        mEnginePowerHP = enginePowerHP;
    }

    public void setEnginePowerKW(String enginePowerKW) {
        mEnginePowerKW = enginePowerKW;
    }

    public void setFuelType(String fuelType) {
        mFuelType = fuelType;
    }

    public void setTransmission(String transmission) {
        mTransmission = transmission;
    }

    public void setInterior(String interior) {
        mInterior = interior;
    }

    public void setAutonomusHeating(String autonomusHeating) {
        mAutonomusHeating = autonomusHeating;
    }

    public void setParkingSensors(String parkingSensors) {
        mParkingSensors = parkingSensors;
    }

    public void setFarkop(String farkop) {
        mFarkop = farkop;
    }

    public void setAdditionalEquipment(String additionalEquipment) {
        mAdditionalEquipment = additionalEquipment;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setNotes(String notes) {
        mNotes = notes;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public void setMaxWeightKg(String maxWeightKg) {
        mMaxWeightKg = maxWeightKg;
    }

    public void setMaxEmptyWeightKg(String maxEmptyWeightKg) {
        mMaxEmptyWeightKg = maxEmptyWeightKg;
    }

    public void setDriveType(String driveType) {
        mDriveType = driveType;
    }

    public void setRightSteering(String rightSteering) {
        mRightSteering = rightSteering;
    }

    public void setBodyType(String bodyType) {
        mBodyType = bodyType;
    }

    public void setAxle(String axle) {
        mAxle = axle;
    }

    public void setMileageToServiceKm(String mileageToServiceKm) {
        mMileageToServiceKm = mileageToServiceKm;
    }

    /**
     * Keeps the caller's list reference. toCarInfo and clone read whatever it holds at that time.
     */
    public void setAdditionalInfo(ArrayList<Attribute> additionalInfo) {
        mAdditionalInfo = additionalInfo;
    }

    public void setMonthlyMileageKm(String monthlyMileageKm) {
        mMonthlyMileageKm = monthlyMileageKm;
    }

    /**
     * Keeps the caller's list reference. Its first entry becomes what getPreview returns.
     */
    public void setImages(ArrayList<String> images) {
        mImages = images;
    }

    /**
     * Passing null brings back the getFullName fallback in getName and toString.
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * Keeps the given type instance as is. clone uses this overload.
     */
    public void setCarType(VehicleType type){
        mCarType = type;
    }

    /**
     * Resolution is left to VehicleType.Companion.byType, which decides the result for a string it
     * does not recognise.
     */
    public void setCarType(String type) {
        mCarType = VehicleType.Companion.byType(type);
    }

    public void setGearType(String gearType) {
        this.gearType = gearType;
    }

    public String getGearType() {
        return gearType;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public String getTonnage() {
        return tonnage;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setAxleConfiguration(String axleConfiguration) {
        this.axleConfiguration = axleConfiguration;
    }

    public String getAxleConfiguration() {
        return axleConfiguration;
    }

    public void setCapacityTax(String capacityTax) {
        this.capacityTax = capacityTax;
    }

    public String getCapacityTax() {
        return capacityTax;
    }

    public void setNumberOfCylinders(String numberOfCylinders) {
        this.numberOfCylinders = numberOfCylinders;
    }

    public String getNumberOfCylinders() {
        return numberOfCylinders;
    }

    /**
     * Creates the list on first use and then appends. Duplicates are kept, and the result is that
     * of ArrayList.add, which returns true.
     */
    public boolean addImage(String image) {
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        return mImages.add(image);
    }

    /**
     * Removes the first entry equal to image. Returns false when the list was never created or
     * holds no such entry.
     */
    public boolean rmImage(String image) {
        if (mImages == null) {
            return false;
        }
        return mImages.remove(image);
    }

    /**
     * Creates the list on first use and appends. Duplicates are kept.
     */
    public boolean addPreview(String preview) {
        if (mPreviews == null) {
            mPreviews = new ArrayList<>();
        }
        return mPreviews.add(preview);
    }

    /**
     * Returns false when the list was never created or holds no equal entry, otherwise removes the
     * first match.
     */
    public boolean rmPreview(String preview) {
        if (mPreviews == null) {
            return false;
        }
        return mPreviews.remove(preview);
    }

    /**
     * Creates the list on first use. Duplicates are kept, and toCarInfo exports each one.
     */
    public void addAdditionalInfo(Attribute info) {
        if (mAdditionalInfo == null) {
            mAdditionalInfo = new ArrayList<>();
        }
        mAdditionalInfo.add(info);
    }

    /**
     * Appends each non-empty name followed by a space, then the year when it is positive, and
     * trims the result. For example, "Make", null, "X" and year 0 give "Make X". With every part
     * empty the result is an empty string, not null.
     */
    public String getFullName() {
        StringBuilder builder = new StringBuilder();
        if(!TextUtils.isEmpty(mManufacturerName)) {
            builder.append(mManufacturerName).append(" ");
        }
        if(!TextUtils.isEmpty(mModelName)) {
            builder.append(mModelName).append(" ");
        }
        if(!TextUtils.isEmpty(mModificationName)) {
            builder.append(mModificationName).append(" ");
        }
        if (mManufacturerYear > 0) {
            builder.append(mManufacturerYear);
        }
        return builder.toString().trim();
    }

    /**
     * Fills a new CarInfo from the profile: brand, catalog, preview URI, modification id, combined
     * model and modification name, year, one identifier attribute and copies of the extra
     * attributes. The identifier attribute comes before the extras.
     */
    public CarInfo toCarInfo() {
        CarInfo info = new CarInfo();
        // The brand is built even when the manufacturer name is null.
        info.setCarBrand(new CarBrand(getManufacturerName()));
        info.setCarCatalog(getCatalogsCatalogId());
        // The image URI is set only when getPreview finds an entry, and is otherwise left unset.
        String preview = getPreview();
        if (preview != null) {
            info.setCarImageURI(Uri.parse(preview));
        }
        info.setCarModificationId(getCatalogsVehicleId());
        // Both model and modification non-empty give "M X", and only a model gives "M". Otherwise
        // the modification name passes through unchanged, even when it is null or empty.
        String catalogsModificationName = getModificationName();
        String modelName = getModelName();
        if (!TextUtils.isEmpty(modelName) && !TextUtils.isEmpty(catalogsModificationName)) {
            catalogsModificationName = modelName + " " + catalogsModificationName;
        } else if (!TextUtils.isEmpty(modelName)) {
            catalogsModificationName = modelName;
        }
        info.setModificationName(catalogsModificationName);
        // The raw year is passed, including 0 when it is unknown.
        info.setCarYear(new CarYear(getManufacturerYear()));
        // At most one identifier is exported, under the literal key "0". A non-null VIN wins even
        // when empty, and with both null neither vinFrame nor an identifier attribute is set.
        if (mVin != null) {
            info.setVinFrame(getVin());
            info.addAttribute(new Attribute(String.valueOf(0), "VIN", getVin()));
        } else if (mFrameNo != null) {
            info.setVinFrame(getFrameNo());
            info.addAttribute(new Attribute(String.valueOf(0), "FRAME", getFrameNo()));
        }
        // Each extra is copied into a new Attribute by key, name and value, so the CarInfo does
        // not hold this profile's Attribute instances.
        if (mAdditionalInfo != null) {
            for (int i = 0; i < mAdditionalInfo.size(); i++) {
                Attribute attr = mAdditionalInfo.get(i);
                info.addAttribute(new Attribute(attr.getKey(), attr.getName(), attr.getValue()));
            }
        }
        return info;
    }

    /**
     * Builds a maintenance modification whose nested model carries the model and brand names. Its
     * engine carries type, code, power and capacity text, and VIN and frame are copied through.
     */
    public MaintenanceModelModification toModification() {
        MaintenanceModelModification modification = new MaintenanceModelModification(mMaintenanceModificationCode);
        modification.setName(mModificationName);
        MaintenanceModel model = new MaintenanceModel(null);
        model.setName(mModelName);
        model.setBrandName(mManufacturerName);
        modification.setModel(model);
        MaintenanceModelModification.Engine engine = new MaintenanceModelModification.Engine();
        engine.setType(mEngineType);
        engine.setCode(mEngineModelName);
        // Power and capacity are set only when present, with unit suffixes that differ in spacing
        // as the fields show.
        if (mEnginePowerHP != null) {
            engine.setPower(mEnginePowerHP + " л.с.");
        }
        if (mEngineVolumeL != null) {
            engine.setCapacity(mEngineVolumeL + "л");
        }
        modification.setEngine(engine);
        // A known year becomes both the start and the end of the production range, which gives a
        // one-year span.
        if (mManufacturerYear > 0) {
            modification.setProductionFrom(new YearMonth(mManufacturerYear));
            modification.setProductionTo(new YearMonth(mManufacturerYear));
        }
        modification.setVin(mVin);
        modification.setFrame(mFrameNo);
        return modification;
    }

    /**
     * Profiles are equal when id, both catalog ids, VIN and frame number all match, with null
     * matching only null. Names, images, passport and every other field are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VehicleProfile)) return false;

        VehicleProfile that = (VehicleProfile) o;

        if (mId != that.mId) return false;
        if (mCatalogsCatalogId != null ? !mCatalogsCatalogId.equals(that.mCatalogsCatalogId) : that.mCatalogsCatalogId != null)
            return false;
        if (mCatalogsVehicleId != null ? !mCatalogsVehicleId.equals(that.mCatalogsVehicleId) : that.mCatalogsVehicleId != null)
            return false;
        if (mVin != null ? !mVin.equals(that.mVin) : that.mVin != null) return false;
        return mFrameNo != null ? mFrameNo.equals(that.mFrameNo) : that.mFrameNo == null;
    }

    /**
     * Mixes the same five fields as equals with the usual 31 multiplier, and int overflow simply
     * wraps. A field added to equals must be added here too. Changing these fields while the
     * profile sits in a hash-based collection leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        int result = mId;
        result = 31 * result + (mCatalogsCatalogId != null ? mCatalogsCatalogId.hashCode() : 0);
        result = 31 * result + (mCatalogsVehicleId != null ? mCatalogsVehicleId.hashCode() : 0);
        result = 31 * result + (mVin != null ? mVin.hashCode() : 0);
        result = 31 * result + (mFrameNo != null ? mFrameNo.hashCode() : 0);
        return result;
    }

    /**
     * Copies every field through its setter. Passport and category go through their own clone
     * methods. The previews, images and additional info lists become new ArrayList instances, so
     * adding to or removing from the clone's lists leaves this profile's lists unchanged.
     */
    @Override
    public VehicleProfile clone() {
        VehicleProfile clone = new VehicleProfile(mId);
        if(mVehiclePassport != null){
            clone.setVehiclePassport(mVehiclePassport.clone());
        }
        if (mPreviews != null) {
            clone.setPreviews(new ArrayList<>(mPreviews));
        }
        if(mCategory != null){
            clone.setCategory(mCategory.clone());
        }
        clone.setMaintenanceModificationCode(mMaintenanceModificationCode);
        clone.setCatalogsCatalogId(mCatalogsCatalogId);
        clone.setCatalogsVehicleId(mCatalogsVehicleId);
        clone.setCatalogsModificationSsd(mCatalogsModificationSsd);
        clone.setVin(mVin);
        clone.setFrameNo(mFrameNo);
        clone.setEngineNo(mEngineNo);
        clone.setChassisNo(mChassisNo);
        clone.setManufacturerName(mManufacturerName);
        clone.setModelName(mModelName);
        clone.setModificationName(mModificationName);
        clone.setColor(mColor);
        clone.setManufacturerYear(mManufacturerYear);
        clone.setEngineType(mEngineType);
        clone.setEngineModelName(mEngineModelName);
        clone.setEngineVolumeL(mEngineVolumeL);
        clone.setEnginePowerHP(mEnginePowerHP);
        clone.setEnginePowerKW(mEnginePowerKW);
        clone.setFuelType(mFuelType);
        clone.setTransmission(mTransmission);
        clone.setInterior(mInterior);
        clone.setAutonomusHeating(mAutonomusHeating);
        clone.setParkingSensors(mParkingSensors);
        clone.setFarkop(mFarkop);
        clone.setAdditionalEquipment(mAdditionalEquipment);
        clone.setType(mType);
        clone.setNotes(mNotes);
        clone.setCategoryId(mCategoryId);
        clone.setCategoryName(mCategoryName);
        clone.setMaxWeightKg(mMaxWeightKg);
        clone.setMaxEmptyWeightKg(mMaxEmptyWeightKg);
        clone.setDriveType(mDriveType);
        clone.setRightSteering(mRightSteering);
        clone.setBodyType(mBodyType);
        // The VehicleType instance is shared, through the overload that takes the type directly.
        clone.setCarType(mCarType);
        clone.setAxle(mAxle);
        clone.setMileageToServiceKm(mMileageToServiceKm);
        // The list is new, but the Attribute objects in it are the same instances in both
        // profiles.
        if (mAdditionalInfo != null) {
            clone.setAdditionalInfo(new ArrayList<>(mAdditionalInfo));
        }
        clone.setMonthlyMileageKm(mMonthlyMileageKm);
        if (mImages != null) {
            clone.setImages(new ArrayList<>(mImages));
        }
        clone.setName(mName);
        clone.setGearType(gearType);
        clone.setTonnage(tonnage);
        clone.setPlatformType(platformType);
        clone.setAxleConfiguration(axleConfiguration);
        clone.setCapacityTax(capacityTax);
        clone.setNumberOfCylinders(numberOfCylinders);
        return clone;
    }

    /**
     * Delegates to getName, so string conversion yields the explicit name or the built one, which
     * may be empty.
     */
    @Override
    public String toString() {
        return getName();
    }

    /**
     * Registration document data stored beside the profile. It has its own id, VIN, frame and name
     * fields, and nothing in this class keeps them in step with the profile's fields.
     */
    public static class VehiclePassport implements Serializable {

        private int mId;

        private String mVin;

        private String mFrameNo;

        private String mEngineNo;

        private String mChassisNo;

        private String mManufacturerName;

        private String mModelName;

        private String mOwnerName;

        private String mDocumentNo;

        /**
         * Kept as text and stored without parsing.
         */
        private String mIssueDate;

        private String mIssuedBy;

        private  String mRegistrationPlate;

        private String mVehiclePassportNo;

        /**
         * False until setActive is called.
         */
        private boolean mActive;

        private String mNotes;

        public int getId() {
            return mId;
        }

        public String getVin() {
            return mVin;
        }

        public String getFrameNo() {
            return mFrameNo;
        }

        public String getEngineNo() {
            return mEngineNo;
        }

        public String getChassisNo() {
            return mChassisNo;
        }

        public String getManufacturerName() {
            return mManufacturerName;
        }

        public String getModelName() {
            return mModelName;
        }

        public String getOwnerName() {
            return mOwnerName;
        }

        public String getDocumentNo() {
            return mDocumentNo;
        }

        public String getIssueDate() {
            return mIssueDate;
        }

        public String getIssuedBy() {
            return mIssuedBy;
        }

        public String getRegistrationPlate() {
            return mRegistrationPlate;
        }

        public String getVehiclePassportNo() {
            return mVehiclePassportNo;
        }

        public boolean getActive() {
            return mActive;
        }

        public String getNotes() {
            return mNotes;
        }

        public void setId(int id) {
            mId = id;
        }

        public void setVin(String vin) {
            mVin = vin;
        }

        public void setFrameNo(String frameNo) {
            mFrameNo = frameNo;
        }

        public void setEngineNo(String engineNo) {
            mEngineNo = engineNo;
        }

        public void setChassisNo(String chassisNo) {
            mChassisNo = chassisNo;
        }

        public void setManufacturerName(String manufacturerName) {
            mManufacturerName = manufacturerName;
        }

        public void setModelName(String modelName) {
            mModelName = modelName;
        }

        public void setOwnerName(String ownerName) {
            mOwnerName = ownerName;
        }

        public void setDocumentNo(String documentNo) {
            mDocumentNo = documentNo;
        }

        public void setIssueDate(String issueDate) {
            mIssueDate = issueDate;
        }

        public void setIssuedBy(String issuedBy) {
            mIssuedBy = issuedBy;
        }

        public void setRegistrationPlate(String registrationPlate) {
            mRegistrationPlate = registrationPlate;
        }

        public void setVehiclePassportNo(String vehiclePassportNo) {
            mVehiclePassportNo = vehiclePassportNo;
        }

        public void setActive(boolean active) {
            mActive = active;
        }

        public void setNotes(String notes) {
            mNotes = notes;
        }

        /**
         * Copies field by field. Every field is a String or a primitive, so the copy shares no
         * mutable state with the original.
         */
        @Override
        public VehiclePassport clone(){
            VehiclePassport clone = new VehiclePassport();
            clone.setId(mId);
            clone.setVin(mVin);
            clone.setFrameNo(mFrameNo);
            clone.setEngineNo(mEngineNo);
            clone.setChassisNo(mChassisNo);
            clone.setManufacturerName(mManufacturerName);
            clone.setModelName(mModelName);
            clone.setOwnerName(mOwnerName);
            clone.setDocumentNo(mDocumentNo);
            clone.setIssueDate(mIssueDate);
            clone.setIssuedBy(mIssuedBy);
            clone.setRegistrationPlate(mRegistrationPlate);
            clone.setVehiclePassportNo(mVehiclePassportNo);
            clone.setActive(mActive);
            clone.setNotes(mNotes);
            return clone;
        }
    }
}
