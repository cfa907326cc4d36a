/*
 * Describes one vehicle: brand, year, code, catalog and modification data, an image URI stored as
 * text, a list of attributes, and garage membership through a profile id. Two display names come
 * from the same parts: getCarFullname rebuilds its text on every call, while getFullname caches
 * its result in a field. clone builds a copy field by field through the setters and deep-copies
 * the nested brand, year and code.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

public class CarInfo {

    private String mCarCatalog;
    private String mCarTitle;
    private String mCarImageURI;

    private CarCode mCarCode;
    private List<Attribute> mAttributes;

    private String mSSD;
    private String mCarModificationId;
    private String mModificationName;

    private CarBrand mCarBrand;
    private CarYear mCarYear;

    private LinkedHashMap<String, String> customSearchParams;
    /**
     * Cache for getFullname. An empty string means it has not been computed yet.
     */
    private String fullname = "";
    private String vinFrame = "";

    private boolean hasModificationList = false;
    /**
     * -1 is the sentinel for not in the garage, and isInGarage tests only this value.
     */
    private int vehicleProfileId = -1;


    public CarInfo() {

    }

    public CarInfo(Uri imageUri,
                   CarBrand carBrand,
                   CarYear year,
                   CarCode carCode
    ) {
        // A null imageUri leaves the image unset instead of storing a string.
        if (imageUri != null) {
            this.mCarImageURI = imageUri.toString();
        }
        this.mCarBrand = carBrand;
        this.mCarYear = year;
        this.mCarCode = carCode;
    }

    public CarInfo(String catalog,
                   String title,
                   String imageURI,
                   CarBrand carBrand,
                   CarYear year,
                   CarCode carCode,
                   List<Attribute> attributes,
                   String ssd,
                   String modificationId,
                   String modificationName
    ) {
        this.mCarCatalog = catalog;
        this.mCarTitle = title;
        this.mCarImageURI = imageURI;
        this.mCarBrand = carBrand;
        this.mCarYear = year;
        this.mCarCode = carCode;
        this.mAttributes = attributes;

        this.mSSD = ssd;
        this.mCarModificationId = modificationId;
        this.mModificationName = modificationName;
    }

    /**
     * Joins brand name, modification name and year with spaces and skips any that are missing, so
     * Toyota, Corolla, 2010 gives Toyota Corolla 2010. It returns null rather than an empty string
     * when none are present.
     */
    public String getCarFullname() {
        String name = "";
        if (mCarBrand != null && mCarBrand.getBrandName() != null) {
            name = mCarBrand.getBrandName() + " ";
        }
        if (mModificationName != null && mModificationName.length() > 0) {
            name += mModificationName + " ";
        }
        if (mCarYear != null && mCarYear.getYear() != null) {
            name += mCarYear.getYear();
        }
        if (name.length() == 0) {
            return null;
        }
        return name;
    }

    public boolean isHasModificationList() {
        return hasModificationList;
    }

    public void setHasModificationList(boolean hasModificationList) {
        this.hasModificationList = hasModificationList;
    }

    public boolean isInGarage() {
        return this.vehicleProfileId != -1;
    }

    public int getVehicleProfileId() {
        return vehicleProfileId;
    }

    public void setVehicleProfileId(int vehicleProfileId) {
        this.vehicleProfileId = vehicleProfileId;
    }


    /**
     * Copies through setters instead of super.clone. Brand, year and code are copied with their
     * own clone. The attribute list is cloned as an ArrayList, which copies the list but shares
     * the Attribute objects, and this requires the list to be an ArrayList. customSearchParams,
     * fullname and hasModificationList are not copied, so the copy starts with their defaults.
     */
    @Override
    public CarInfo clone() throws CloneNotSupportedException {
        CarInfo carInfo = new CarInfo();
        carInfo.setCarCatalog(mCarCatalog);
        carInfo.setCarTitle(mCarTitle);
        if(this.mCarImageURI != null){
            // The text is parsed back into a Uri because the setter that takes a Uri stores its
            // toString.
            carInfo.setCarImageURI(Uri.parse(this.mCarImageURI));
        }

        if(mCarBrand != null){
            carInfo.setCarBrand(mCarBrand.clone());
        }
        if(mCarYear != null){

            carInfo.setCarYear(mCarYear.clone());
        }
        if(mCarCode != null){
            carInfo.setCarCode(mCarCode.clone());
        }
        if(mAttributes != null){
            carInfo.setAttributes((List<Attribute>) ((ArrayList<Attribute>)mAttributes).clone());
        }

        carInfo.setSSD(mSSD);
        carInfo.setCarModificationId(mCarModificationId);
        carInfo.setModificationName(mModificationName);
        carInfo.setVinFrame(this.vinFrame);
        carInfo.setVehicleProfileId(this.vehicleProfileId);
        return carInfo;
    }



    public LinkedHashMap<String, String> getCustomSearchParams() {
        return customSearchParams;
    }

    public void setCustomSearchParams(LinkedHashMap<String, String> customSearchParams) {
        this.customSearchParams = customSearchParams;
    }

    public String getVinFrame() {
        return vinFrame;
    }

    public void setVinFrame(String vinFrame) {
        this.vinFrame = vinFrame;
    }

    public CarBrand getCarBrand() {
        return mCarBrand;
    }

    public void setCarBrand(CarBrand carBrand) {
        this.mCarBrand = carBrand;
    }

    public CarYear getCarYear() {
        return mCarYear;
    }

    public void setCarYear(CarYear mCarYear) {
        this.mCarYear = mCarYear;
    }

    public CarCode getCarCode() {
        return mCarCode;
    }

    public void setCarCode(CarCode mCarCode) {
        this.mCarCode = mCarCode;
    }

    public String getCarImageURI() {
        return mCarImageURI;
    }

    /**
     * A null Uri is ignored and keeps the current value, whereas the String overload below
     * overwrites it with null.
     */
    public void setCarImageURI(Uri carImageURI) {
        if (carImageURI != null) {
            this.mCarImageURI = carImageURI.toString();
        }
    }

    public void setCarImageURI(String carImageURI) {
        this.mCarImageURI = carImageURI;
    }

    /**
     * Requires mCarCode to be non-null.
     */
    public CarCode.CarCodeType getCarCodeType() {

        return mCarCode.getCarCodeType();
    }

    public String getCarCatalog() {
        return mCarCatalog;
    }

    public String getCarTitle() {
        return mCarTitle;
    }

    /**
     * Creates and stores an empty list on first access, so the caller gets the live list and its
     * additions persist.
     */
    public List<Attribute> getAttributes() {
        if (mAttributes == null) {
            mAttributes = new ArrayList<>();
        }
        return mAttributes;
    }

    public String getSSD() {
        return mSSD;
    }

    public String getCarModificationId() {
        return mCarModificationId;
    }

    public String getModificationName() {
        return mModificationName;
    }

    public void setCarCatalog(String carCatalog) {
        this.mCarCatalog = carCatalog;
    }

    public void setCarTitle(String carTitle) {
        this.mCarTitle = carTitle;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.mAttributes = attributes;
    }

    public void setSSD(String ssd) {
        this.mSSD = ssd;
    }

    public void setCarModificationId(String carModificationId) {
        this.mCarModificationId = carModificationId;
    }

    public void setModificationName(String modificationName) {
        this.mModificationName = modificationName;
    }

    public void addAttribute(Attribute attribute) {
        if (mAttributes == null) {
            mAttributes = new ArrayList<>();
        }
        mAttributes.add(attribute);
    }

    /**
     * Does nothing when no list exists. Removal matches elements with List.remove, which uses the
     * element's equals.
     */
    public void rmAttribute(Attribute attribute) {
        if (mAttributes != null) {
            mAttributes.remove(attribute);
        }
    }

    /**
     * Returns the cached name once it is non-empty, so later changes to brand or modification are
     * not reflected until setFullname resets it. Otherwise the brand is prefixed to the
     * modification name, and a leading copy of the brand that matches ignoring case is dropped.
     * Brand Toyota with modification toyota Corolla gives Toyota Corolla, and with Corolla it also
     * gives Toyota Corolla. With no modification name the result stays the empty string even when
     * a brand exists.
     */
    public String getFullname() {
        if(!TextUtils.isEmpty(fullname))
            return fullname;

        String brand = "";
        if(mCarBrand != null && !TextUtils.isEmpty(mCarBrand.mBrandName))
            brand += mCarBrand.mBrandName;

        if(!TextUtils.isEmpty(mModificationName)) {
            if(TextUtils.isEmpty(brand) || !mModificationName.toLowerCase().startsWith(brand.toLowerCase() + " "))
                fullname = brand + " " + mModificationName;
            else {
                if(!TextUtils.isEmpty(brand)) {
                    // Pattern.quote makes the brand match literally, and (?i) makes the match
                    // case-insensitive so it agrees with the lowercase startsWith check.
                    String modName = mModificationName.replaceFirst("(?i)" + Pattern.quote(brand + " "), "");
                    fullname = brand + " " + modName;
                }
            }
        }

        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    /**
     * Overloads rather than overrides Object.equals, so collections still compare CarInfo by
     * identity. It is true only when both brand names and both catalogs are non-null and equal,
     * and it ignores year, code and modification.
     */
    public boolean equals(CarInfo anotherCar){
        return mCarBrand != null && mCarBrand.getBrandName() != null &&
                anotherCar.getCarBrand() != null && mCarBrand.getBrandName().equals(anotherCar.getCarBrand().getBrandName()) &&
                mCarCatalog != null && anotherCar.getCarCatalog() != null &&
                mCarCatalog.equals(anotherCar.getCarCatalog());
    }

    @Override
    public String toString() {
        // Goes through the cached getFullname, so this can be an empty string.
        return getFullname();
    }
}
