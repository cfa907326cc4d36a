/*
 * Copies the four self-delete availability values of the network DTO by position into the domain
 * entity, so their order must match the entity constructor.
 */
package dratalia.ru.auto3n.data.mappers

import dratalia.ru.auto3n.data.network.cabinet.SelfDeletePrincipalAvailabilityDTO
import dratalia.ru.auto3n.domain.entity.cabinet.SelfDeletePrincipalAvailability

object CabinetMappers {

    fun mapToSelfDeletePrincipalAvailability(
        dto: SelfDeletePrincipalAvailabilityDTO
    ): SelfDeletePrincipalAvailability =
        SelfDeletePrincipalAvailability(
            dto.available,
            dto.hasActiveOrders,
            dto.hasNonZeroBalance,
            dto.balance
        )

}
