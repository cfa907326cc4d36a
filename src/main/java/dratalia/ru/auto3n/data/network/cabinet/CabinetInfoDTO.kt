/*
 * Bundles seven nested parts of a cabinet response into one immutable value that Jackson binds to
 * JSON wrapped under a single CabinetInfo key.
 */
package dratalia.ru.auto3n.data.network.cabinet

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import dratalia.ru.auto3n.data.network.balance.BalanceDTO
import dratalia.ru.auto3n.data.network.bonus.BonusDTO
import dratalia.ru.auto3n.data.network.garage.GarageInfoDTO
import dratalia.ru.auto3n.data.network.profile.RegistrationInfoDTO
import dratalia.ru.auto3n.modules.web.model.dto.offices.ServiceOfficeDTO
import dratalia.ru.auto3n.modules.web.model.dto.orders.OrdersInfoDTO

/**
 * Unknown keys are skipped, and the wrapper setting means the JSON looks like {"CabinetInfo":
 * {...}} rather than bare fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("CabinetInfo")
data class CabinetInfoDTO(
    val registrationInfo: RegistrationInfoDTO = RegistrationInfoDTO(),
    val serviceOffice: ServiceOfficeDTO? = null,
    val bonusBalanceInfo: BonusDTO = BonusDTO(),
    val ordersInfo: OrdersInfoDTO? = null,
    val balanceInfo: BalanceDTO = BalanceDTO(),
    val garageInfo: GarageInfoDTO = GarageInfoDTO(),
    val vehicleBookmarkInfo: VehicleBookmarkInfoDTO = VehicleBookmarkInfoDTO()
)
