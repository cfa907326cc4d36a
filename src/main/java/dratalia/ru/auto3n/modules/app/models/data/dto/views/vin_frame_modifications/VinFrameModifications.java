/*
 * Contract for rows in a modifications list: each implementation names its row kind through
 * getState. States converts those kinds to and from distinct int codes written in hex, so 0x10 is
 * 16 and 0x100 is 256. Implementations in this package return a fixed value per class.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.vin_frame_modifications;

public interface VinFrameModifications {
    enum States {
        VIN_FRAME_CAR_MODIFICATIONS_CAR_HEADER                  ( 0x00 ),
        VIN_FRAME_CAR_MODIFICATIONS_CAR_ATTRIBUTE               ( 0x01 ),
        VIN_FRAME_CAR_MODIFICATIONS_CAR_MODIFICATION_HEADER     ( 0x10 ),
        VIN_FRAME_CAR_MODIFICAIONS_CAR_MODIFICATION_ITEM        ( 0x11 ),
        VIN_FRAME_CAR_MODIFICATIONS_CAR_MODIFICATION_SEARCH     ( 0x100 ),
        VIN_FRAME_CAR_MODIFICATIONS_CAR_ATTRIBUTES_OPEN_MORE    ( 0x101 ),
        UNDEFINED                                               ( 0x11111111 );

        private final int value;

        States( final int newValue ) {
            value = newValue;
        }
        public int toInt() {
            return value;
        }
        /**
         * Matches exact codes only. Any other int, such as 0x02, returns UNDEFINED, and so does
         * UNDEFINED's own code 0x11111111 through the default branch.
         */
        public static States byInt( int value ){
            switch ( value ){
                case 0x00:
                    return VIN_FRAME_CAR_MODIFICATIONS_CAR_HEADER;
                case 0x01:
                    return VIN_FRAME_CAR_MODIFICATIONS_CAR_ATTRIBUTE;
                case 0x10:
                    return VIN_FRAME_CAR_MODIFICATIONS_CAR_MODIFICATION_HEADER;
                case 0x11:
                    return VIN_FRAME_CAR_MODIFICAIONS_CAR_MODIFICATION_ITEM;
                case 0x100:
                    return VIN_FRAME_CAR_MODIFICATIONS_CAR_MODIFICATION_SEARCH;
                case 0x101:
                    return VIN_FRAME_CAR_MODIFICATIONS_CAR_ATTRIBUTES_OPEN_MORE;
                default:
                    return UNDEFINED;
            }
        }
    }
    /**
     * The value must not vary per instance for the classes here, since each returns a constant or
     * a literal.
     */
    States getState();
}
