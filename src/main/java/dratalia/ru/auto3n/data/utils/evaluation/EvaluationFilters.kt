/*
 * Holds mutable filter state for an evaluation list: the sort order, brand and warehouse
 * selections, delivery, condition and rating choices, and a price range with full bounds and a
 * selected sub-range. Calling reset() returns selections to neutral without discarding the loaded
 * lists or bounds. isApplied() then reports whether any tracked filter differs from neutral.
 */
package dratalia.ru.auto3n.data.utils.evaluation

import dratalia.ru.auto3n.domain.entity.evaluation.FilterBrand
import dratalia.ru.auto3n.domain.entity.evaluation.FilterWarehouse

class EvaluationFilters {
    enum class Sort {
        DEFAULT, PRICE_UP, PRICE_DOWN, DELIVERY_TIME, AVAILABILITY
    }

    enum class State {
        ALL, NEW, USED
    }

    enum class Rating {
        ANY, R_100, R_90, R_80, R_70
    }

    enum class Delivery {
        ANY, TODAY, DAY
    }

    var marketingAction = false
    var deliveryCanToday = false
    var sort: Sort = Sort.DEFAULT
    val brands = mutableListOf<FilterBrand>()
    val warehouses = mutableListOf<FilterWarehouse>()
    var delivery = Delivery.ANY
    var priceMin: Long = 0
    /**
     * Starting both the bounds and the selected range at 0..1 keeps them equal, so an unconfigured
     * price range does not count as applied.
     */
    var priceMax: Long = 1
    var priceWasChanged = false
    var priceMinSelected: Long = 0
    var priceMaxSelected: Long = 1
    var deliveryDays: Int = 0
    var deliveryDaysMin: Int = 0
    var deliveryDaysMax: Int = 0
    var count = 0
    var state = State.ALL
    var rating = Rating.ANY

    /**
     * The sort, deliveryCanToday, priceMin/priceMax and deliveryDaysMin/Max are left untouched,
     * and the brand and warehouse lists keep their entries with only the flags cleared.
     */
    fun reset() {
        marketingAction = false
        brands.forEach { it.isSelected = false }
        warehouses.forEach { it.isSelected = false }
        state = State.ALL
        rating = Rating.ANY
        delivery = Delivery.ANY
        priceWasChanged = false
        // Copying the bounds into the selection makes the price comparisons in isApplied false
        // again, for example bounds 100..900 give a selection of 100..900.
        priceMinSelected = priceMin
        priceMaxSelected = priceMax
        deliveryDays = 0
        count = 0
    }

    /**
     * The sort, deliveryDays, deliveryCanToday and priceWasChanged are not consulted. With
     * priceMin=100 and priceMinSelected=150 the result is true even if nothing else is selected.
     */
    fun isApplied() =
        marketingAction || brands.any { it.isSelected } || (delivery != Delivery.ANY ||
                (warehouses.any { it.isSelected } || state != State.ALL || rating != Rating.ANY || priceMin != priceMinSelected || priceMax != priceMaxSelected))
}
