/*
 * Stateless row that only reports the open-more state for the attributes section.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications;

public class VinFrameModificationsCarAttributesOpenMore implements VinFrameModifications {
    @Override
    public States getState() {
        return States.VIN_FRAME_CAR_MODIFICATIONS_CAR_ATTRIBUTES_OPEN_MORE;
    }
}
