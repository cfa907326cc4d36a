/*
 * Pairs a car identifier string with its kind, which is VIN by default. clone copies only the code
 * and its kind; the operation name and the parameter map are not carried over and stay null in the
 * copy.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import java.util.HashMap;

public class CarCode {

    public enum CarCodeType {VIN, FRAME, CHASSIS, MODEL, CUSTOM}

    private String mCarCode;
    private String mOperationName;
    private HashMap<String, String> mParams;
    /**
     * A code built with the no-argument constructor counts as a VIN until setCarCodeType changes
     * it.
     */
    private CarCodeType mCarCodeType = CarCodeType.VIN;

    public CarCode() {
    }

    public CarCode(String carCode, CarCodeType carCodeType) {
        mCarCode = carCode;
        mCarCodeType = carCodeType;
    }

    public String getCarCode() {
        return mCarCode;
    }

    public void setCarCode(String carCode) {
        mCarCode = carCode;
    }

    public CarCodeType getCarCodeType() {
        return mCarCodeType;
    }

    public void setCarCodeType(CarCodeType carCodeType) {
        mCarCodeType = carCodeType;
    }

    @Override
    public CarCode clone() throws CloneNotSupportedException {
        CarCode cloneCode = new CarCode();
        cloneCode.setCarCode(this.mCarCode);
        cloneCode.setCarCodeType(this.mCarCodeType);
        return cloneCode;
    }
}
