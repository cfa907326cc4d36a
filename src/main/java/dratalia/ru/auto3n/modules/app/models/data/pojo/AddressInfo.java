/*
 * Holds a postal address as separate component objects, from country down to house, plus an
 * apartment string and a numeric zip code. Components are set through setters and start as null,
 * while zipCode starts at 0. clone builds a copy by cloning each non-null component. equals and
 * hashCode work over the same eight fields, so equal addresses hash alike. toString prints the zip
 * code and any non-null components, one per line.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import java.io.Serializable;

import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Area;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Country;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.House;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Region;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Street;

@SuppressWarnings("unused")
public class AddressInfo implements Cloneable, Serializable {
    private Country country;
    private Region region;
    private Area area;
    private Settlement settlement;
    private Street street;
    private House house;
    private String apartment;
    /**
     * Stored as an int, so a zip code written with leading zeros loses them, and an unset zip code
     * reads as 0.
     */
    private int zipCode;

    public AddressInfo() {
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public Settlement getSettlement() {
        return settlement;
    }

    /**
     * Returns the settlement's name, or an empty string rather than null when no settlement is
     * set.
     */
    public String getSettlementString() {
        return settlement != null ? settlement.getName() : "";
    }

    public void setSettlement(Settlement settlement) {
        this.settlement = settlement;
    }

    public Street getStreet() {
        return street;
    }

    public void setStreet(Street street) {
        this.street = street;
    }

    public House getHouse() {
        return house;
    }

    public void setHouse(House house) {
        this.house = house;
    }

    public String getApartment() {
        return apartment;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    @Override
    public AddressInfo clone() throws CloneNotSupportedException {
        super.clone();
        // The copy is built through the no-argument constructor and setters. Each non-null
        // component is replaced by the result of its own clone(), so the copy holds separate
        // component objects, and null components stay null.
        AddressInfo clone = new AddressInfo();

        if (country != null) clone.setCountry(country.clone());
        if (region != null) clone.setRegion(region.clone());
        if (area != null) clone.setArea(area.clone());
        if (settlement != null) clone.setSettlement(settlement.clone());
        if (street != null) clone.setStreet(street.clone());
        if (house != null) clone.setHouse(house.clone());
        // Apartment is a String and zipCode an int, so assigning them directly is enough.
        clone.setApartment(apartment);
        clone.setZipCode(zipCode);

        return clone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class comparison, so an instance of a subclass can compare
        // equal to a plain AddressInfo.
        if (!(o instanceof AddressInfo)) return false;

        AddressInfo that = (AddressInfo) o;

        // The house must match like every other field
        if (getHouse() != null ? !getHouse().equals(that.getHouse()) : that.getHouse() != null)
            return false;

        // Each remaining field is compared null-safely: two nulls match, and a null against a
        // value does not.
        if (getZipCode() != that.getZipCode()) return false;
        if (getCountry() != null ? !getCountry().equals(that.getCountry()) : that.getCountry() != null)
            return false;
        if (getRegion() != null ? !getRegion().equals(that.getRegion()) : that.getRegion() != null)
            return false;
        if (getArea() != null ? !getArea().equals(that.getArea()) : that.getArea() != null)
            return false;
        if (getSettlement() != null ? !getSettlement().equals(that.getSettlement()) : that.getSettlement() != null)
            return false;
        if (getStreet() != null ? !getStreet().equals(that.getStreet()) : that.getStreet() != null)
            return false;

        return getApartment() != null ? getApartment().equals(that.getApartment()) : that.getApartment() == null;
    }

    @Override
    public int hashCode() {
        // Starts from the zip code and folds in each field with a multiply-by-31 step, using 0 for
        // null, over the same fields that equals checks. Example: with zip 0, apartment "A" and
        // every other field null, every earlier step stays 0, so the result is 65, the hash of
        // "A".
        int result = getZipCode();
        result = 31 * result + (getCountry() != null ? getCountry().hashCode() : 0);
        result = 31 * result + (getRegion() != null ? getRegion().hashCode() : 0);
        result = 31 * result + (getArea() != null ? getArea().hashCode() : 0);
        result = 31 * result + (getSettlement() != null ? getSettlement().hashCode() : 0);
        result = 31 * result + (getStreet() != null ? getStreet().hashCode() : 0);
        result = 31 * result + (getHouse() != null ? getHouse().hashCode() : 0);
        result = 31 * result + (getApartment() != null ? getApartment().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Only the zip code is printed on every call. The apartment is never printed, and the area
        // appears under the label "location".
        sb.append("zipCode: ");
        sb.append(getZipCode());
        sb.append("\n");

        // Each component line is written only when that component is non-null, and it uses the
        // component's own toString.
        if (getCountry() != null) {
            sb.append("country: ");
            sb.append(getCountry());
            sb.append("\n");
        }

        if (getRegion() != null) {
            sb.append("region: ");
            sb.append(getRegion());
            sb.append("\n");
        }

        if (getArea() != null) {
            sb.append("location: ");
            sb.append(getArea());
            sb.append("\n");
        }

        if (getSettlement() != null) {
            sb.append("settlement: ");
            sb.append(getSettlement());
            sb.append("\n");
        }

        if (getStreet() != null) {
            sb.append("street: ");
            sb.append(getStreet());
            sb.append("\n");
        }

        if (getHouse() != null) {
            sb.append("house: ");
            sb.append(getHouse());
            sb.append("\n");
        }

        return sb.toString();
    }

    public int getZipCode() {
        return zipCode;
    }

    public void setZipCode(int zipCode) {
        this.zipCode = zipCode;
    }
}
