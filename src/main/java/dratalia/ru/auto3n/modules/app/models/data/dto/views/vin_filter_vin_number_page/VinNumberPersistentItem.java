/*
 * Row of the VIN number page that holds nothing but the item type fixed at construction.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_filter_vin_number_page;

public class VinNumberPersistentItem implements VinNumberItem {

    private final VinNumberItemType type;

    public VinNumberPersistentItem(VinNumberItemType type) {
        this.type = type;
    }

    public VinNumberItemType getVinNumberItemType() {
        return type;
    }
    
}
