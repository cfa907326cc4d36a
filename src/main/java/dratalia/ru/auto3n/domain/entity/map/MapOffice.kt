/*
 * Pairs an office with its map object, which may be null.
 */
package dratalia.ru.auto3n.domain.entity.map

import com.yandex.mapkit.map.MapObject
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice

data class MapOffice(
    val office: EOffice,
    val mapObject: MapObject?
) {
}
