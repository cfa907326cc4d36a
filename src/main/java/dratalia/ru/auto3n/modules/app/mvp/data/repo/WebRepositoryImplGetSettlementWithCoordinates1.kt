/*
 * Converts a SettlementDTO into the domain ESettlement by calling mapToESettlementFromDTO on it.
 * It adds no logic of its own.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.web.model.dto.address.SettlementDTO

internal object WebRepositoryImplGetSettlementWithCoordinates1 : (SettlementDTO) -> ESettlement {

    override fun invoke(settlement: SettlementDTO): ESettlement {
        return settlement.mapToESettlementFromDTO()
    }
}
