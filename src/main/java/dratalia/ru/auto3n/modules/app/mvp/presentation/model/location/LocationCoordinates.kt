/*
 * A location given by a centre point and a radius, with two checks that decide whether it is
 * empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.location

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location.ECoordinatesLocation

class LocationCoordinates(
        override val radius: Int,
        override val latitude: Double,
        override val longitude: Double
) : ECoordinatesLocation {
    /**
     * It is empty when the radius is not positive or the latitude equals the longitude, so radius
     * 5 at (10.0, 10.0) counts as empty. isNotEmpty is the exact negation of this.
     */
    override fun isEmpty() = radius <= 0 || latitude == longitude
    override fun isNotEmpty() = radius > 0 && latitude != longitude
}
