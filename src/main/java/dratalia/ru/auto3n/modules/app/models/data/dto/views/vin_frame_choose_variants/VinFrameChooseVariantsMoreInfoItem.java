/*
 * Row holding a description and a count, both kept as strings, that always reports the more-info
 * state. The no-arg constructor leaves both fields null for the setters to fill.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_variants;

public class VinFrameChooseVariantsMoreInfoItem extends VinFrameChooseVariants {
    private String mDescription;
    private String mCount;

    public VinFrameChooseVariantsMoreInfoItem(){}

    /**
     * The count is stored as the given text, with no numeric parsing or check.
     */
    public VinFrameChooseVariantsMoreInfoItem(String description, String count) {
        mDescription = description;
        mCount = count;
    }


    // CONSTS
    private final States VFCVMII_STATE = States.VIN_FRAME_CHOOSE_VARIANTS_MORE_INFO_ITEM;

    public String getDescription() {
        return mDescription;
    }

    public String getCount() {
        return mCount;
    }



    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setCount(String count) {
        this.mCount = count;
    }

    @Override
    public States getState() {
        // Every instance returns the same constant, so the row kind never changes.
        return VFCVMII_STATE;
    }
}
