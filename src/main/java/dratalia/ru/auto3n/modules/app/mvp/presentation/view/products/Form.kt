/*
 * Pairs a screen state with optional data for that screen. State gives each screen a fixed
 * integer, and fromInt maps that integer back to the enum.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.products

data class Form(val state: State, val dataset: Dataset? = null) {
    enum class State(val value: Int) {
        NONE(0),
        PRODUCTS(1),
        FILTERS(2),
        FILTER_VARIANTS(3),
        VEHICLE_SELECTION(4),
        VEHICLE_VARIANT_SELECTION(5),
        VEHICLE_MODIFICATION_SELECTION_AS_VIN_FILTER_CAR(6),
        VEHICLE_MODIFICATION_SELECTION_AS_VIN_FILTER_CARS(7),
        PRODUCTS_BY_PROMOTIONS(8),
        PROMOTIONS(9),
        GARAGE(10),
        PRODUCT_INFO(11),
        FULL_SCREEN_IMAGE_CAROUSEL(12);

        companion object {
            private val map = HashMap<Int, State>()
            init {
                // The map is filled once, when the companion loads. Each value from 0 to 12 is
                // distinct, so fromInt(8) returns PRODUCTS_BY_PROMOTIONS.
                values().forEach { map[it.value] = it }
            }
            // Unknown values fall back to NONE
            fun fromInt(type: Int) = map[type] ?: NONE
        }
    }
}
