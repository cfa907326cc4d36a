/*
 * Declares address lookups as cold Flow sources, covering country, region, area, settlement,
 * street and house levels as well as lookups by coordinates. The list queries narrow by a parent
 * id and an optional text query and page with skip and limit, which default to 0 and 50. Kotlin
 * forbids overrides from redeclaring defaults, so these values apply to every implementation.
 * Results reach the caller only through collection of the returned Flow.
 */
package dratalia.ru.auto3n.data.repository.addresses

import kotlinx.coroutines.flow.Flow

import dratalia.ru.auto3n.modules.web_service.model.dto.address.request.AddressSearchRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.area.AreasListResponse
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.country.CountriesListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.house.HousesListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.region.RegionsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement.KnownSettlementsResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement.SettlementItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement.SettlementsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.street.StreetsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_address.request.EditClientAddressRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.offices.list.response.OfficeItemInfoResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop.profile.AddressInfoDTO

interface AddressesRepository {

    fun getCountries(
        skip: Int = 0,
        limit: Int = 50
    ): Flow<CountriesListResponseDTO>

    /**
     * countryId is nullable but defaults to 0, not null, so a caller that omits it sends 0.
     */
    fun getRegions(
        countryId: Int? = 0,
        query: String = "",
        skip: Int = 0,
        limit: Int = 50
    ): Flow<RegionsListResponseDTO>

    fun getAreas(
        regionId: Int? = 0,
        query: String = "",
        skip: Int = 0,
        limit: Int = 50
    ): Flow<AreasListResponse>

    fun getSettlements(
        query: String = "",
        skip: Int = 0,
        limit: Int = 50
    ): Flow<SettlementsListResponseDTO>

    fun getKnownSettlements(): Flow<KnownSettlementsResponseDTO>

    /**
     * settlementId follows two defaulted parameters, so a caller that omits the coordinates must
     * pass it as a named argument.
     */
    fun getAvailableListOffices(
        latitude: Double? = null, longitude: Double? = null, settlementId: Long
    ): Flow<OfficeItemInfoResponseDTO>

    fun getStreets(
        settlementsId: Int? = 0,
        query: String = "",
        skip: Int = 0,
        limit: Int = 50
    ): Flow<StreetsListResponseDTO>

    /**
     * Unlike the other levels, this one is keyed by a String id and has no text query.
     */
    fun getHouses(
        streetId: String,
        skip: Int = 0,
        limit: Int = 50
    ): Flow<HousesListResponseDTO>

    /**
     * Emits a single settlement for the point, whereas getNeighborSettlementsByGeo emits a list
     * response.
     */
    fun getSettlementsByGeo(
        latitude: Double, longitude: Double
    ): Flow<SettlementItemDTO>

    fun getNeighborSettlementsByGeo(
        latitude: Double, longitude: Double
    ): Flow<SettlementsListResponseDTO>

    fun getAddressByGeo(
        latitude: Double, longitude: Double
    ): Flow<AddressInfoDTO>

    fun getHouseInfo(
        houseId: String
    ): Flow<AddressInfoDTO>

    fun searchAddress(
        request: AddressSearchRequestDTO
    ): Flow<AddressInfoDTO>

    /**
     * The emitted type is Any, so collectors get no typed result and can rely only on completion
     * or failure.
     */
    fun changeAddress(
        body: EditClientAddressRequestDTO
    ): Flow<Any>
}
