/*
 * A street address component linked to its settlement by id, with a canonical name and a short
 * name set apart from the constructor; toString shows the canonical name.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.address_components;

public class Street extends AddressComponent implements Cloneable {

    private String canonicalName, shortName;
    private int settlementId;

    /**
     * Canonical and short names start null and are filled in through their setters.
     */
    public Street(int id, String name, int settlementId) {
        super(id, name);
        this.settlementId = settlementId;
    }

    public String getCanonicalName() {
        return canonicalName;
    }

    public void setCanonicalName(String canonicalName) {
        this.canonicalName = canonicalName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(int settlementId) {
        this.settlementId = settlementId;
    }

    /**
     * The copy gets the id, name, settlement id and both extra names.
     */
    @Override
    public Street clone() throws CloneNotSupportedException {
        super.clone();
        Street street = new Street(id, name, settlementId);
        street.setCanonicalName(canonicalName);
        street.setShortName(shortName);
        return street;
    }

    @Override
    public String toString() {
        // Returns null until setCanonicalName is called, not the base name.
        return canonicalName;
    }
}
