/*
 * Base type for rows in a list of variant-choice items. Each subclass reports a fixed States value
 * naming its row kind, and all rows share one VehicleDetail slot that is written and read through
 * the base accessors. States maps each row kind to and from an int code.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_choose_variants;

import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;

public abstract class VinFrameChooseVariants{
    public enum States {
        VIN_FRAME_CHOOSE_VARIANTS_SELECTOR_ITEM ( 0x01 ),
        VIN_FRAME_CHOOSE_VARIANTS_MORE_INFO_ITEM        ( 0x10 ),
        UNDEFINED                           ( 0x11 );

        private final int value;

        States( final int newValue ) {
            value = newValue;
        }
        public int toInt() {
            return value;
        }
        /**
         * Any code other than 0x01 or 0x10 yields UNDEFINED. UNDEFINED's own code 0x11 also maps
         * back to UNDEFINED, through the default branch.
         */
        public static States byInt( int value ){
            switch ( value ){
                case 0x01:
                    return VIN_FRAME_CHOOSE_VARIANTS_SELECTOR_ITEM;
                case 0x10:
                    return VIN_FRAME_CHOOSE_VARIANTS_MORE_INFO_ITEM;
                default:
                    return UNDEFINED;
            }
        }
    }

    /**
     * Null until setDetail is called; because it is protected, subclasses can read it directly.
     */
    protected VehicleUnit.VehicleDetail mDetail;

    public VehicleUnit.VehicleDetail getDetail() {
        return mDetail;
    }

    public abstract States getState();

    public void setDetail(VehicleUnit.VehicleDetail detail) {
        mDetail = detail;
    }
}
