/*
 * Pairs a VIN string with an optional Car, both settable after construction, and reports CIT_VIN
 * as its identifier type whichever constructor built it.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

import dratalia.ru.auto3n.modules.app.enums.ItemIdentifierType;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Car;

public class VINItem extends Item {

    private String mVin;
    private Car mCar;
    /**
     * The type is fixed per instance and has no setter, so getIdentifierType always returns
     * CIT_VIN; the no-arg constructor leaves both the VIN and the car null.
     */
    private final ItemIdentifierType M_ITEM_IDENTIFIER_TYPE = ItemIdentifierType.CIT_VIN;

    public VINItem() {
    }

    public VINItem(String vin) {
        mVin = vin;
    }

    public VINItem(String vin, Car car) {
        mVin = vin;
        mCar = car;
    }

    public String getVin() {
        return mVin;
    }

    public void setVin(String vin) {
        mVin = vin;
    }

    public Car getCar() {
        return mCar;
    }

    public void setCar(Car car) {
        mCar = car;
    }

    @Override
    public ItemIdentifierType getIdentifierType() {
        return M_ITEM_IDENTIFIER_TYPE;
    }
}
