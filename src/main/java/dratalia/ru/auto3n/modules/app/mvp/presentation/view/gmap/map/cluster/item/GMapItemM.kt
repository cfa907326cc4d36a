/*
 * Adapts an EMapPoint to the clustering library's ClusterItem. Position and type are worked out
 * once at construction. id, price and offices are read live from the wrapped point on each access.
 * Title and snippet are always null. icon starts empty and is filled in from outside; the renderer
 * copies it onto the item's marker.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.item

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map.EMapPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.enums.CompanyType

class GMapItemM(val mapPoint: EMapPoint) : ClusterItem  {

    val id
        get() = mapPoint.id

    /**
     * Reads position[0] as latitude and position[1] as longitude, so the array needs at least two
     * elements. Later changes to the array are not reflected here.
     */
    private val position: LatLng = LatLng(mapPoint.position[0], mapPoint.position[1])

    override fun getPosition(): LatLng = position

    override fun getTitle(): String? = null

    val price
        get() = mapPoint.price

    val offices: List<EOffice>
        get() = mapPoint.offices

    override fun getSnippet(): String? = null

    fun hasOwn() = mapPoint.hasOwn()

    /**
     * Stays null until a caller assigns it. GClusterRenderer copies it onto the marker unchanged.
     */
    var icon: BitmapDescriptor? = null

    val type :MarkerType

    init {

        var markedOffices = 0

        for (office in mapPoint.offices) {

            when(office.point.companyType) {

                CompanyType.AUTO3N_PICK_UP,
                CompanyType.AUTO3N_COURIER,
                CompanyType.AUTO3N_REGION_COURIER_PLUGIN -> ++markedOffices

                else -> {}

            }

        }

        // Ties go to AUTO3N: 2 AUTO3N offices out of 4 gives 2 >= 2. A point with no offices also
        // becomes AUTO3N, since 0 >= 0.
        type = if(markedOffices >= (mapPoint.offices.size - markedOffices)) MarkerType.AUTO3N else MarkerType.OTHER

    }

}
