/*
 * Map payload that pairs a coordinate pair with an address; it counts as empty when the point is
 * exactly (0.0, 0.0) or the address is empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines

data class FinesBigMap(val location: Pair<Double, Double>, val address: String): Dataset() {
    override fun isEmpty(): Boolean {
        // && binds before ||, so (0.0, 5.0) with a non-empty address is not empty, and any point
        // with an empty address is empty.
        return location.first == 0.0 && location.second == 0.0 || address.isEmpty()
    }

    override fun isNotEmpty(): Boolean {
        return !isEmpty()
    }
}
