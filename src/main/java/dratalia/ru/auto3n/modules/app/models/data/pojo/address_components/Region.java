package dratalia.ru.auto3n.modules.app.models.data.pojo.address_components;

/**
 * A region tied to its country by countryId.
 */
public class Region extends AddressComponent implements Cloneable {

    private final int countryId;

    public Region(int id, String name, int countryId) {
        super(id, name);
        this.countryId = countryId;
    }

    public int getCountryId() {
        return countryId;
    }

    @Override
    public Region clone() throws CloneNotSupportedException {
        // The super.clone() result is unused; the copy is rebuilt from the constructor.
        super.clone();
        return new Region(id, name, countryId);
    }
}
