/*
 * A country address component whose clone copies only the id and name into a new instance.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.address_components;

public class Country extends AddressComponent implements Cloneable {

    public Country(int id, String name) {
        super(id, name);
    }

    public Country(int id, String name, String canonicalName) {
        super(id, name, canonicalName);
    }

    @Override
    public Country clone() throws CloneNotSupportedException {
        super.clone();
        return new Country(id, name);
    }
}
