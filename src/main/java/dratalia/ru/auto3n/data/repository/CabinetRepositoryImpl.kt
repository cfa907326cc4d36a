/*
 * Singleton that gives one entry point to the garage, VIN, office and cabinet API services. Each
 * service is built once, when the object is first used, and then shared by all callers. Each
 * suspend function calls just one service method and returns its DTO as it is.
 */
package dratalia.ru.auto3n.data.repository

import dratalia.ru.auto3n.data.network.cabinet.CabinetApiService
import dratalia.ru.auto3n.data.network.cabinet.CabinetInfoDTO
import dratalia.ru.auto3n.data.network.garage.GarageApiService
import dratalia.ru.auto3n.data.network.garage.VehiclesDTO
import dratalia.ru.auto3n.data.network.office.OfficeApiService
import dratalia.ru.auto3n.data.network.vin.VinApiService
import dratalia.ru.auto3n.modules.web.model.dto.offices.ServiceOfficeDTO
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestsDTO

object CabinetRepositoryImpl {
  /**
   * Errors from any create() call come up on the first access to this object.
   */
  private val garageApiService: GarageApiService = GarageApiService.create()
  private val vinApiService:VinApiService = VinApiService.create()
  private val officeApiService:OfficeApiService = OfficeApiService.create()
  private val cabinetApiService:CabinetApiService = CabinetApiService.create()

  /**
   * Nothing is caught here, so network or parsing errors reach the caller.
   */
  suspend fun getVehicles(): VehiclesDTO {
    return garageApiService.getVehicles()
  }

  suspend fun vinRequests(): ClientRequestsDTO {
    return vinApiService.vinRequests()
  }

  suspend fun getSelectedServiceOffice(): ServiceOfficeDTO {
    return officeApiService.getSelectedServiceOffice()
  }

  suspend fun getCabinetInfo(): CabinetInfoDTO {
    return cabinetApiService.getCabinetInfo()
  }
}
