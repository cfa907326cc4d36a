package dratalia.ru.auto3n.modules.app.models.data.pojo.address_components;

import java.io.Serializable;

import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;

/**
 * Base of the address parts (country, region, area, settlement, street): an int id and a name,
 * plus an optional code. Two parts are equal when they are of the same kind and have the same id.
 */
public abstract class AddressComponent implements Serializable {

    protected int id;
    protected String name;
    protected String code;

    public AddressComponent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public AddressComponent(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The name with the part matching the typed query highlighted, or null when the name does not
     * start with the query (or has no word that does).
     */
    public LAutocompletePrediction generatePrediction(String query) {
        return LAutocompletePrediction.buildPrediction(name, query);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((AddressComponent) o).id;
    }

    @Override
    public int hashCode() {
        return 31 * getClass().getName().hashCode() + id;
    }

    @Override
    public String toString() {
        return name;
    }
}
