/*
 * Retrofit interface for the address lookups. Factory.create hands the interface to
 * ApiServiceFactory, which adds the current credentials to each request. Each suspend function
 * makes one request, and Jackson reads the JSON reply into the declared DTO; a non-2xx status is
 * thrown as Retrofit's HttpException, not returned. Every path starts with "/", so it resolves
 * against the root of the base URL. The lookups narrow by parent id: regions by country, areas by
 * region, streets by settlement and houses by street, each paged with skip and limit.
 */
package dratalia.ru.auto3n.data.network.addresses

import dratalia.ru.auto3n.data.network.ApiServiceFactory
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
import dratalia.ru.auto3n.modules.web_service.model.dto.client_profile.edit_address.response.EditClientAddressResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.offices.list.response.OfficeItemInfoResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop.profile.AddressInfoDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Address lookups of the settlement and address screens; the same calls as AddressesEndpoints,
 * as suspend functions. A null query value is left out of the request.
 */
interface AddressesApiService {
    companion object Factory {
        /**
         * Each call builds a new OkHttpClient and Retrofit, so a caller that keeps one service
         * also keeps one connection pool.
         */
        fun create(): AddressesApiService = ApiServiceFactory.create(AddressesApiService::class.java)
    }

    /**
     * Countries are paged by skip and limit alone and take no query text.
     */
    @GET("/ui-server/v2/service/address/objects/countries")
    suspend fun getCountries(@Query("skip") skip: Int, @Query("limit") limit: Int): CountriesListResponseDTO

    @GET("/ui-server/v2/service/address/objects/regions")
    suspend fun getRegions(
        @Query("countryId") countryId: Int?,
        @Query("query") query: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): RegionsListResponseDTO

    @GET("/ui-server/v2/service/address/objects/areas")
    suspend fun getAreas(
        @Query("regionId") regionId: Int?,
        @Query("query") query: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): AreasListResponse

    /**
     * Settlements are searched by text only, with no parent id.
     */
    @GET("/ui-server/v2/service/address/objects/settlements")
    suspend fun getSettlements(
        @Query("query") query: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): SettlementsListResponseDTO

    @GET("/ui-server/v2/service/address/objects/streets")
    suspend fun getStreets(
        @Query("settlementsId") settlementsId: Int?,
        @Query("query") query: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): StreetsListResponseDTO

    /**
     * streetId is a String here while the other parent ids are Int, and houses take no text query.
     */
    @GET("/ui-server/v2/service/address/objects/houses")
    suspend fun getHouses(
        @Query("streetId") streetId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): HousesListResponseDTO

    /**
     * Retrofit percent-encodes houseId before putting it into the path.
     */
    @GET("/ui-server/v2/service/address/objects/houses/{houseId}")
    suspend fun getHouseInfo(@Path("houseId") houseId: String): AddressInfoDTO

    @GET("/ui-server/v2/service/address/knownSettlements")
    suspend fun getKnownSettlements(): KnownSettlementsResponseDTO

    /**
     * All three location calls need both coordinates, and each is sent as a decimal query value.
     */
    @GET("/ui-server/v2/service/address/settlementByLocation")
    suspend fun getSettlementsByGeo(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): SettlementItemDTO

    @GET("/ui-server/v2/service/address/addressByLocation")
    suspend fun getAddressByGeo(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): AddressInfoDTO

    @GET("/ui-server/v2/service/address/neighborSettlementsByLocation")
    suspend fun getNeighborSettlementsByGeo(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): SettlementsListResponseDTO

    /**
     * The search criteria go as a JSON body, and the result is a single address, not a page.
     */
    @POST("/ui-server/v2/service/address/search")
    suspend fun addressSearch(@Body request: AddressSearchRequestDTO): AddressInfoDTO

    /**
     * This call writes the client's address, unlike the lookups above, and returns the edit
     * result.
     */
    @POST("/ui-server/v2/service/client/editClientAddress")
    suspend fun editClientAddress(@Body request: EditClientAddressRequestDTO): EditClientAddressResponseDTO

    /**
     * The office suggested for the settlement, or for the point when coordinates are given.
     */
    @GET("/ui-server/v2/service/serviceOffices/suggested")
    suspend fun getFullOfficesList(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("settlementId") settlementId: Long
    ): OfficeItemInfoResponseDTO
}
