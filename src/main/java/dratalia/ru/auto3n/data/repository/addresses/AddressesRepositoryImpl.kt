/*
 * Exposes the address, settlement and office endpoints of AddressesApiService as Kotlin flows.
 * Each method wraps exactly one service call in a cold flow builder, so no request runs until the
 * flow is collected, and every new collection repeats the call. All methods except changeAddress
 * emit the service's return value once and then complete. Exceptions thrown by the service are not
 * caught here, so they reach the collector. The repository keeps no state besides the service it
 * was built with.
 */
package dratalia.ru.auto3n.data.repository.addresses

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import dratalia.ru.auto3n.data.network.addresses.AddressesApiService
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

/**
 * The default calls AddressesApiService.create() only when no service is supplied, so a caller can
 * pass its own implementation instead.
 */
class AddressesRepositoryImpl(
    private val addressesServices: AddressesApiService = AddressesApiService.create(),
) : AddressesRepository {

    override fun searchAddress(request: AddressSearchRequestDTO): Flow<AddressInfoDTO> = flow {
        emit(addressesServices.addressSearch(request))
    }

    /**
     * skip and limit are forwarded unchanged, and no range check happens in this class.
     */
    override fun getCountries(skip: Int, limit: Int): Flow<CountriesListResponseDTO> = flow {
        emit(addressesServices.getCountries(skip, limit))
    }

    /**
     * A null id is passed through to the endpoint as null, not replaced with a default.
     */
    override fun getRegions(countryId: Int?, query: String, skip: Int, limit: Int): Flow<RegionsListResponseDTO> = flow {
        emit(addressesServices.getRegions(countryId, query, skip, limit))
    }

    /**
     * As with regions, a null regionId reaches the endpoint as null.
     */
    override fun getAreas(regionId: Int?, query: String, skip: Int, limit: Int): Flow<AreasListResponse> = flow {
        emit(addressesServices.getAreas(regionId, query, skip, limit))
    }

    override fun getSettlements(query: String, skip: Int, limit: Int): Flow<SettlementsListResponseDTO> = flow {
        emit(addressesServices.getSettlements(query, skip, limit))
    }

    override fun getStreets(settlementsId: Int?, query: String, skip: Int, limit: Int): Flow<StreetsListResponseDTO> = flow {
        emit(addressesServices.getStreets(settlementsId, query, skip, limit))
    }

    /**
     * Unlike the region, area, settlement and street lookups, houses take no query text, and the
     * street id is a String rather than an Int.
     */
    override fun getHouses(streetId: String, skip: Int, limit: Int): Flow<HousesListResponseDTO> = flow {
        emit(addressesServices.getHouses(streetId, skip, limit))
    }

    override fun getHouseInfo(houseId: String): Flow<AddressInfoDTO> = flow {
        emit(addressesServices.getHouseInfo(houseId))
    }

    override fun getKnownSettlements(): Flow<KnownSettlementsResponseDTO> = flow {
        emit(addressesServices.getKnownSettlements())
    }

    /**
     * This has the same coordinate parameters as getAddressByGeo and getNeighborSettlementsByGeo,
     * but each of the three sends its own separate request.
     */
    override fun getSettlementsByGeo(latitude: Double, longitude: Double): Flow<SettlementItemDTO> = flow {
        emit(addressesServices.getSettlementsByGeo(latitude, longitude))
    }

    override fun getAddressByGeo(latitude: Double, longitude: Double): Flow<AddressInfoDTO> = flow {
        emit(addressesServices.getAddressByGeo(latitude, longitude))
    }

    override fun getNeighborSettlementsByGeo(latitude: Double, longitude: Double): Flow<SettlementsListResponseDTO> = flow {
        emit(addressesServices.getNeighborSettlementsByGeo(latitude, longitude))
    }

    /**
     * The service result is discarded. Unit is emitted only after the call returns, so the
     * collected value signals completion, and if the call throws, nothing is emitted.
     */
    override fun changeAddress(body: EditClientAddressRequestDTO): Flow<Unit> = flow {
        addressesServices.editClientAddress(body)
        emit(Unit)
    }

    /**
     * Latitude and longitude may be null and are passed on as they are, while settlementId is
     * always required.
     */
    override fun getAvailableListOffices(
        latitude: Double?,
        longitude: Double?,
        settlementId: Long
    ): Flow<OfficeItemInfoResponseDTO> = flow {
        emit(addressesServices.getFullOfficesList(latitude, longitude, settlementId))
    }
}
