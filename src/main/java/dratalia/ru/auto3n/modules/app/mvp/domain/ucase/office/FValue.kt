/*
 * Bundles one office with a list of offices and a list of transportation points as a single value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint

data class FValue(val office: EOffice, val offices: List<EOffice>, val points: List<ETransportationPoint>)
