/*
 * Immutable value holding a point's id, coordinates and own flag, compared by value.
 */
package dratalia.ru.auto3n.presentation.fragments.map.pickup.models

data class PickPointInfo(
        val id: Int,
        val latitude: Double,
        val longitude: Double,
        val isOwn: Boolean
)
