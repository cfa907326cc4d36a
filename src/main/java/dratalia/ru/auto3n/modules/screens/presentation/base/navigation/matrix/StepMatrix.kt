/*
 * Enumerates the navigation step kinds, each tagged with a fixed integer id, and maps ids back to
 * constants through a table the companion fills once from values(). The ids do not follow
 * declaration order, so ordinal and id can differ: ORIGINAL_CATALOGS_BY_CODE has ordinal 21 but id
 * 39.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix

import java.util.HashMap

enum class StepMatrix (val id: Int) {
    NONE(0),
    GARAGE(1),
    BASKET(2),
    FILTERS(3),
    PRICING(4),
    REVIEWS(5),
    PRODUCTS(6),
    EVALUATION(7),
    VIN_REQUEST(8),
    PRODUCT_CARD(9),
    REVIEW_CREATOR(10),
    VEHICLE_CATALOG(11),
    FILTERS_VARIANTS(12),
    PRODUCT_APPLICABILITY(13),
    VEHICLE_BRAND_SELECTOR(14),
    VEHICLE_MODEL_SELECTOR(15),
    VEHICLE_CATALOG_SELECTOR(16),
    VEHICLE_MODEL_TYPE_SELECTOR(17),
    VEHICLE_MODIFICATION_SELECTOR(18),
    VEHICLE_CATALOG_MAINTENANCE_SELECTOR(19),
    ORIGINAL_CATALOGS(20),
    /**
     * Ids 39, 41 and 40 sit out of numeric order among the entries, so a new entry needs an id
     * that is checked against every existing one, since a repeated id would overwrite the earlier
     * constant in the map.
     */
    ORIGINAL_CATALOGS_BY_CODE(39),
    VEHICLE_SELECTION(21),
    CATALOGS(22),
    SIMPLE_CATALOGS(41),
    VEHICLE_NOTES(23),
    VEHICLE_CATEGORIES(24),
    VEHICLE_INFORMATION(25),
    EDIT_VEHICLE_NAME(26),
    CARS_CATALOGS(27),
    TRUCKS_CATALOGS(28),
    BIKE_CATALOGS(29),
    MAINTENANCE_CATALOGS(30),
    MAINTENANCE_SETS_CATALOGS(31),
    CHANGE_YEAR(32),
    FULLSCREEN_GALLERY(33),
    IMAGE_CROP(34),
    VEHICLE_CODE_REQUEST(35),
    VEHICLE_BINDER(36),
    ORIGINAL_CATALOGS_DETAILS(37),
    VIN_FRAME_SEARCH(38),
    MARKETING_ACTIONS_LIST(40);

    companion object {
        val map: MutableMap<Int, StepMatrix> = HashMap()
        init {
            for (matrix in StepMatrix.values()) {
                map[matrix.id] = matrix
            }
        }
        /**
         * Looks up by id, not ordinal: byId(41) gives SIMPLE_CATALOGS, while an unmapped id such
         * as 42 gives NONE.
         */
        fun byId(id: Int): StepMatrix{
            return map[id] ?: NONE
        }
    }
}
