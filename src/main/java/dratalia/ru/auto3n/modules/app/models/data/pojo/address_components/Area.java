package dratalia.ru.auto3n.modules.app.models.data.pojo.address_components;

/**
 * An area (district) tied to its region by regionId.
 */
public class Area extends AddressComponent implements Cloneable {

    private final int regionId;

    public Area(int id, String name, int regionId) {
        super(id, name);
        this.regionId = regionId;
    }

    public int getRegionId() {
        return regionId;
    }

    @Override
    public Area clone() throws CloneNotSupportedException {
        // The super.clone() result is unused; the copy is rebuilt from the constructor.
        super.clone();
        return new Area(id, name, regionId);
    }
}
