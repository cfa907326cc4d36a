/*
 * Groups one office, a list of offices, map points, coordinate arrays and transportation points
 * with their settlement into one value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map.EMapPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint

/**
 * DoubleArray uses identity equality, so coordinates keeps arrays with equal values as separate
 * entries and compares them by reference in equals.
 */
data class ResponsePoints(
    val office: EOffice,
    val offices: List<EOffice>,
    val mapPoints: Set<EMapPoint>,
    val coordinates: Set<DoubleArray>,
    val points: List<ETransportationPoint>,
    val settlement: ESettlement
)
