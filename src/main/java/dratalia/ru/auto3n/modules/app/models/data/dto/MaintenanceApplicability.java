/*
 * Pairs an OEMItem, fixed at construction, with a variant name that can be set later and is null
 * until then.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto;

public class MaintenanceApplicability {
    private final OEMItem oemItem;
    private String variantName;

    public MaintenanceApplicability(OEMItem oemItem) {
        this.oemItem = oemItem;
    }

    public OEMItem getOemItem() {
        return oemItem;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }
}
