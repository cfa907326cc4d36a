/*
 * Pairs a set of map points with a set of coordinate arrays.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map.EMapPoint

data class SValue(
  val mapPoints: HashSet<EMapPoint>,
  val coordinates: HashSet<DoubleArray>
)
