/*
 * A warehouse is a delivery point that adds its own numeric id and a name, replacing the parent's
 * name accessors with its own field; toString shows just the name.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

public class Warehouse extends DeliveryPointInfo {

    private int mWhId;
    private String mName;

    public Warehouse() {
        super();
    }

    public Warehouse(double latitude, double longitude, String address, String phones, String workHours) {
        super(latitude, longitude, address, phones, workHours);
    }

    public Warehouse(double latitude, double longitude, String address, String phones) {
        super(latitude, longitude,address, phones);
    }

    public int getWhId(){
        return mWhId;
    }

    public void setWhId(int whId){
        this.mWhId = whId;
    }

    @Override
    public String getName(){
        return mName;
    }

    @Override
    public void setName(String name){
        this.mName = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Warehouse)) return false;
        if (!super.equals(o)) return false;

        Warehouse warehouse = (Warehouse) o;

        if (mWhId != warehouse.mWhId) return false;
        return mName != null ? mName.equals(warehouse.mName) : warehouse.mName == null;

    }

    @Override
    public int hashCode() {
        int result = mWhId;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString(){
        return mName;
    }
}
