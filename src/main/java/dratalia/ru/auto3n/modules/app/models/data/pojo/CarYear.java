/*
 * Stores a year as a string. The Integer constructor and setter use String.valueOf, so a null
 * Integer becomes the text null, not a null field, and clone builds a fresh instance holding the
 * same string.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

public class CarYear {

    public String mYear;

    public CarYear() {
    }
    public CarYear(String year) {
        this.mYear = year;
    }

    public CarYear(Integer year){
        this.mYear = String.valueOf(year);
    }

    public String getYear() {
        return mYear;
    }

    public void setYear(String year) {
        this.mYear = year;
    }
    public void setYear(Integer year) {
        this.mYear = String.valueOf(year);
    }

    @Override
    public CarYear clone() throws CloneNotSupportedException{
        CarYear carYear = new CarYear();
        carYear.setYear(this.mYear);
        return carYear;
    }
}
