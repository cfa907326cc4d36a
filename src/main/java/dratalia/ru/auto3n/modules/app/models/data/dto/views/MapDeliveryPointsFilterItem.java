/*
 * Defines a row for the map delivery-point filter: one transport company with mutable checked and
 * enabled flags. clone produces an independent copy that holds a cloned company and the same
 * flags.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views;

import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.TransportCompany;

public class MapDeliveryPointsFilterItem implements Cloneable, BaseViewHolderItem {

    final private TransportCompany transportCompany;

    /**
     * Rows start unchecked and enabled.
     */
    private boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    private boolean isEnabled = true;

    public MapDeliveryPointsFilterItem(TransportCompany transportCompany) {
        this.transportCompany = transportCompany;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public TransportCompany getTransportCompany() {
        return transportCompany;
    }

    @Override
    public MapDeliveryPointsFilterItem clone() throws CloneNotSupportedException {
        super.clone();
        // The copy is built through the constructor with a cloned company, so changing the copy's
        // company does not affect the original.
        MapDeliveryPointsFilterItem cloned = new MapDeliveryPointsFilterItem(transportCompany.clone());
        cloned.setChecked(isChecked);
        cloned.setEnabled(isEnabled);

        return cloned;
    }

    @Override
    public TransportCompany getData() {
        // Exposes the transport company as the row data for the BaseViewHolderItem contract.
        return transportCompany;
    }

    @Override
    public int getItemType() {
        // Returns 0, which is not one of the BaseViewHolderItem.Type constants.
        return 0;
    }
}
