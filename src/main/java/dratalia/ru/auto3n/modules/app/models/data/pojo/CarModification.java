/*
 * Pairs a Car with its list of CarParameter name and value entries. Both fields are public and
 * stay null when the empty constructor is used; the list also stays null when only a car is given.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import java.util.List;

public class CarModification {

    public Car mCar;
    public List<CarParameter> mParametersList;

    public CarModification() {
    }

    public CarModification(Car car) {
        this.mCar = car;
    }

    public CarModification(Car car, List<CarParameter> parameters) {
        this.mCar = car;
        this.mParametersList = parameters;
    }

    public Car getCar() {
        return mCar;
    }

    public void setCar(Car car) {
        this.mCar = car;
    }

    public List<CarParameter> getParametersList() {
        return mParametersList;
    }

    public void setParametersList(List<CarParameter> parameters) {
        this.mParametersList = parameters;
    }
}
