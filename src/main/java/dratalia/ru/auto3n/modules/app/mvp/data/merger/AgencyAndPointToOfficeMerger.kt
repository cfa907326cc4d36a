package dratalia.ru.auto3n.modules.app.mvp.data.merger

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EAgency
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Merger
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office

/**
 * [dratalia.ru.auto3n.modules.app.mvp.domain.boundary.map.Merger] of office by agency and transportation point.
 */
class AgencyAndPointToOfficeMerger : Merger<EAgency, ETransportationPoint, EOffice> {

    /**
     * Merge office by agency and transportation point.
     * @param what agency
     * @param with transportation point
     * @return merged office
     */
    override fun merge(what: EAgency, with: ETransportationPoint): EOffice = Office(with, what)

}
