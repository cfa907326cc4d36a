/*
 * Wraps a single Attribute as an attribute row of the modifications list and reports the attribute
 * state.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications;

import dratalia.ru.auto3n.modules.app.models.data.pojo.Attribute;

public class VinFrameModificationsCarAttribute implements VinFrameModifications {

    // Field
    private Attribute mAttribute;


    // CONST
    private final States VFMCA_STATE = States.VIN_FRAME_CAR_MODIFICATIONS_CAR_ATTRIBUTE;


  /*
    Class constructors
  */
    public VinFrameModificationsCarAttribute() {
    }

    /**
     * Stores the reference as given, including null, without copying it. Later changes made to
     * that Attribute object are therefore visible through this row.
     */
    public VinFrameModificationsCarAttribute(Attribute attribute) {
        mAttribute = attribute;
    }


  /*
    Simple getters and setters realization
   */
    public Attribute getAttribute() {
        return mAttribute;
    }

    public void setAttribute(Attribute attribute){
        mAttribute = attribute;
    }
    @Override
    public States getState() {
        // This is a per-class constant, set when the field is initialised.
        return VFMCA_STATE;
    }
}
