package dratalia.ru.auto3n.modules.app.models.data.pojo.address_components;

import java.io.Serializable;
import java.util.Objects;

/**
 * A house: its number as name and the server's string houseId, which may be null for a house not
 * recognised by the address service. Zip code and street id are set after construction and stay
 * 0 until then. Two houses are equal when both houseId and name match.
 */
public class House implements Cloneable, Serializable {

    private final String name;
    private final String houseId;
    private int zipCode;
    private int streetId;

    public House(String name, String houseId) {
        this.name = name;
        this.houseId = houseId;
    }

    public String getName() {
        return name;
    }

    public String getHouseId() {
        return houseId;
    }

    public int getZipCode() {
        return zipCode;
    }

    public void setZipCode(int zipCode) {
        this.zipCode = zipCode;
    }

    public int getStreetId() {
        return streetId;
    }

    public void setStreetId(int streetId) {
        this.streetId = streetId;
    }

    @Override
    public House clone() throws CloneNotSupportedException {
        // The super.clone() result is unused; the copy is rebuilt from the constructor and
        // setters.
        super.clone();
        House house = new House(name, houseId);
        house.setZipCode(zipCode);
        house.setStreetId(streetId);
        return house;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof House)) return false;
        House house = (House) o;
        return Objects.equals(houseId, house.houseId) && Objects.equals(name, house.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(houseId, name);
    }

    @Override
    public String toString() {
        return name;
    }
}
