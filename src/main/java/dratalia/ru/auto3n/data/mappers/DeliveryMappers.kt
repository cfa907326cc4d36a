/*
 * Turns delivery DTOs into domain entities. Shipping methods become courier and self-pickup lists
 * of transport companies. A transportation point is copied with its allowed agencies. The point
 * mapping also reads the focused user from the UsersManager singleton, so that user and its
 * service office must be available when it runs.
 */
package dratalia.ru.auto3n.data.mappers

import dratalia.ru.auto3n.data.network.delivery.AvailableShippingMethodsDTO
import dratalia.ru.auto3n.data.network.office.DeliveryTransportationPointInfoDTO
import dratalia.ru.auto3n.domain.entity.delivery.AvailableShippingMethods
import dratalia.ru.auto3n.domain.entity.delivery.DeliveryAgencyAllowedInfo
import dratalia.ru.auto3n.domain.entity.delivery.DeliveryTransportationPointInfo
import dratalia.ru.auto3n.domain.entity.delivery.TransportCompany
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager

object DeliveryMappers {

    /**
     * Each courier and self entry keeps only its id and name, and list order is preserved.
     */
    fun mapDtoToAvailableShippingMethods(dto: AvailableShippingMethodsDTO) = dto.run {
        AvailableShippingMethods(
            courier = courier.map { TransportCompany(it.id, it.name) },
            self = self.map { TransportCompany(it.id, it.name) }
        )
    }

    fun mapDtoToDeliveryTransportationPointInfo(dto: DeliveryTransportationPointInfoDTO) =
        dto.run {
            // Arguments are passed by position, so any change to the entity constructor's
            // parameter order must be mirrored here.
            DeliveryTransportationPointInfo(
                id,
                name,
                address,
                latitude,
                longitude,
                phones,
                worktime,
                cardPayment,
                cashPayment,
                settlementId,
                settlementName,
                settlementType,
                transportCompanyId,
                transportCompanyName,
                transportCompanyType,
                agenciesAllowed.map {
                    DeliveryAgencyAllowedInfo(
                        it.agencyAgentId,
                        it.agencyName,
                        it.suggestedAgentId,
                        it.suggestedAgentName,
                        it.companyName,
                        it.contactPhone,
                        it.score
                    )
                },
                agenciesAllowed.any {
                    // True when any allowed agency's suggestedAgentId equals the focused user's
                    // service office id. For example, office 15 with suggested agents 3 and 15
                    // gives true. An empty agency list gives false.
                    UsersManager.getInstance().focusedUser.serviceOffice.officeId == it.suggestedAgentId
                },
                isApr
            )
        }
}
