/*
 * Groups several points under one map position, adding them one at a time.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.map

import com.google.android.gms.maps.model.LatLng

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.EPoint

class MapPoint(val position: LatLng) {
    private val pointsList = mutableListOf<EPoint>()
    /**
     * Returns the backing list itself under a read-only type, so points added later show up in
     * lists already handed out.
     */
    val points: List<EPoint>
        get() = pointsList


    fun addPoint(point: EPoint) {
        pointsList.add(point)
    }

}
