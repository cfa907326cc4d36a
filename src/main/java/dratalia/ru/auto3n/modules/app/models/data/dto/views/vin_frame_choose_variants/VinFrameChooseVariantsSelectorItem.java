/*
 * Selector row carrying a name, a chosen variant, a variant count and an opened flag, and it
 * always reports the selector state. The flag starts false and the count starts at 0 until setters
 * change them. The name-and-variant constructor sets neither of these two fields.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_variants;

public class VinFrameChooseVariantsSelectorItem extends VinFrameChooseVariants {
    // Field
    private int mVariantCount;
    /**
     * Only setOpened changes this flag; nothing in this class flips it on its own.
     */
    private boolean isOpened = false;
    private String mName;
    private String mVariant;

    // CONST
    private final States VFCVSI_STATE = States.VIN_FRAME_CHOOSE_VARIANTS_SELECTOR_ITEM;

  /*
    Class constructors
  */
    public VinFrameChooseVariantsSelectorItem() {
    }

    public VinFrameChooseVariantsSelectorItem(String name, String variant) {
        mName = name;
        mVariant = variant;
    }


  /*
    Simple getters and setters realization
   */

    public boolean isOpened() {
        return isOpened;
    }

    public String getName() {
        return mName;
    }

    public String getVariant() {
        return mVariant;
    }

    public int getVariantCount() {
        return mVariantCount;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setVariant(String variant) {
        mVariant = variant;
    }

    /**
     * There is no range check, so zero or negative counts are stored as given.
     */
    public void setVariantCount(int variantCount) {
        this.mVariantCount = variantCount;
    }

    // Implementation
    @Override
    public States getState() {
        // This is a per-class constant, so any two selector rows report the same kind.
        return VFCVSI_STATE;
    }
}
