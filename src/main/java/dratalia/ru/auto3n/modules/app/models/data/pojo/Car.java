/*
 * Groups a car's brand, model and year with two optional images. Each longer constructor fills one
 * more field in that order and leaves the rest null. Every field can be read or replaced through
 * getters and setters, or directly, because the fields are public.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import android.graphics.drawable.Drawable;

public class Car {
    /**
     * The fields are public and mutable, so a setter call and a direct assignment have the same
     * effect.
     */
    public CarBrand mCarBrand;
    public CarModel mCarModel;
    public CarYear mCarYear;
    public Drawable mCarPreview;
    public Drawable mCarFullImg;

    public Car(CarBrand carBrand) {
        mCarBrand = carBrand;
    }

    public Car(CarBrand carBrand, CarModel carModel) {
        mCarBrand = carBrand;
        mCarModel = carModel;
    }

    public Car(CarBrand carBrand, CarModel carModel, CarYear carYear) {
        mCarBrand = carBrand;
        mCarModel = carModel;
        mCarYear = carYear;
    }

    public Car(CarBrand carBrand, CarModel carModel, CarYear carYear, Drawable carPreview) {
        mCarBrand = carBrand;
        mCarModel = carModel;
        mCarYear = carYear;
        mCarPreview = carPreview;
    }

    /**
     * This is the only constructor that sets all five fields. For example, Car(brand, model)
     * leaves the year and both images null.
     */
    public Car(CarBrand carBrand, CarModel carModel, CarYear carYear, Drawable carPreview, Drawable carFullImg) {
        mCarBrand = carBrand;
        mCarModel = carModel;
        mCarYear = carYear;
        mCarPreview = carPreview;
        mCarFullImg = carFullImg;
    }

    public Drawable getCarPreview() {
        return mCarPreview;
    }

    public void setCarPreview(Drawable carPreview) {
        mCarPreview = carPreview;
    }

    public Drawable getCarFullImg() {
        return mCarFullImg;
    }

    public void setCarFullImg(Drawable carFullImg) {
        mCarFullImg = carFullImg;
    }

    public CarBrand getCarBrand() {
        return mCarBrand;
    }

    public void setCarBrand(CarBrand carBrand) {
        mCarBrand = carBrand;
    }

    public CarModel getCarModel() {
        return mCarModel;
    }

    public void setCarModel(CarModel carModel) {
        mCarModel = carModel;
    }

    public CarYear getCarYear() {
        return mCarYear;
    }

    public void setCarYear(CarYear carYear) {
        mCarYear = carYear;
    }

}
