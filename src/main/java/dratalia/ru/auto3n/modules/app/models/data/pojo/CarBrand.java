/*
 * Wraps a brand name string. clone makes a new instance with the same name, and toString returns
 * the name itself, which is null when none was set.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

public class CarBrand {
    public String mBrandName;

    public CarBrand() {
    }

    public CarBrand(String brandName) {
        mBrandName = brandName;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public void setBrandName(String brandName) {
        mBrandName = brandName;
    }

    @Override
    public CarBrand clone() throws CloneNotSupportedException {
        CarBrand clonedBrand = new CarBrand();
        clonedBrand.setBrandName(this.mBrandName);
        return clonedBrand;
    }

    @Override
    public String toString() {
        return mBrandName;
    }
}
