/*
 * Switcher row whose checked state is fixed at construction while only its enabled flag can
 * change; its type is always SWITCHER.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.map_delivery_points_list;

/**
 * Switcher row of the delivery points list (free shipping only). It starts enabled.
 */
public class MDPSwitcherItem implements MapDeliveryPointItem {

    /**
     * Final, so a different switch position needs a new row instance.
     */
    private final boolean isChecked;
    private boolean isEnabled = true;

    public MDPSwitcherItem(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    @Override
    public MapDeliveryPointItemType getMapDeliveryPointItemType() {
        return MapDeliveryPointItemType.SWITCHER;
    }
}
