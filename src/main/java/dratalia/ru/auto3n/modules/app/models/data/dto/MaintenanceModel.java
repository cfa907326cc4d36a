/*
 * Describes a vehicle model for maintenance catalogues: a code fixed at construction, plus a name,
 * year, brand, suffix, production range and image string that can be changed. clone builds its
 * copy by hand and clones the two YearMonth dates, so changing the copy's dates leaves the
 * original untouched. Strings and the year are shared or copied by value, which is enough because
 * they cannot be changed in place.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import android.net.Uri;

import dratalia.ru.auto3n.modules.app.models.data.pojo.YearMonth;

public class MaintenanceModel implements Cloneable {

    private final String code;
    private int year;
    private String name;
    private String suffix;
    private String brandName;
    private YearMonth productionFrom;
    private YearMonth productionTo;
    private String image;

    public MaintenanceModel(String code) {
        // A null code is stored as an empty string, so getCode never returns null.
        this.code = code == null ? "" : code;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public YearMonth getProductionFrom() {
        return productionFrom;
    }

    public void setProductionFrom(YearMonth productionFrom) {
        this.productionFrom = productionFrom;
    }

    public YearMonth getProductionTo() {
        return productionTo;
    }

    public void setProductionTo(YearMonth productionTo) {
        this.productionTo = productionTo;
    }

    /**
     * The image is kept as a string and parsed again on each call; a null image gives null instead
     * of a Uri.
     */
    public Uri getImage() {
        return image != null ? Uri.parse(image) : null;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public MaintenanceModel clone() throws CloneNotSupportedException {
        super.clone();
        // Goes through the constructor, so the clone's code gets the same null-to-empty handling
        // as the original.
        final MaintenanceModel clone = new MaintenanceModel(this.code);
        clone.setName(this.name);
        clone.setYear(this.year);
        clone.setSuffix(this.suffix);
        clone.setBrandName(this.brandName);
        // Each date is cloned only when present, so a null date stays null in the copy.
        if (this.productionFrom != null)
            clone.setProductionFrom(this.productionFrom.clone());
        if (this.productionTo != null)
            clone.setProductionTo(this.productionTo.clone());
        clone.setImage(this.image);
        return clone;
    }
}
