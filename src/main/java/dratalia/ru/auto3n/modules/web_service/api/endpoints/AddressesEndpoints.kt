/*
 * Retrofit interface for the address service: a drill-down from countries to regions, areas,
 * settlements, streets and houses, plus lookups by coordinates and a free-form search. Each id
 * returned at one level becomes the filter for the next, e.g. a region id goes into getAreas or
 * getSettlements and a street id into getHouses. List calls default to PaginationParams, so unless
 * the caller passes its own skip, only the first page of 50 is requested. Each call returns a
 * Single that sends nothing until it is subscribed.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single
import dratalia.ru.auto3n.modules.web_service.api.configs.PaginationParams
import dratalia.ru.auto3n.modules.web_service.model.dto.address.request.AddressSearchRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.area.AreasListResponse
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.country.CountriesListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.house.HousesListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.region.RegionsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement.KnownSettlementsResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement.SettlementItemDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement.SettlementsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.street.StreetsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.shop.profile.AddressInfoDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// Работа с адресами
interface AddressesEndpoints {
    /**
     * Countries take only paging parameters; there is no text filter at this level.
     */
    @GET("/ui-server/v2/service/address/objects/countries")
    fun getCountries(@Query("skip") skip: Int = PaginationParams.skip,
                     @Query("limit") limit: Int = PaginationParams.limit) : Single<CountriesListResponseDTO>

    /**
     * countryId defaults to 0, and the query string defaults to empty; passing null for the id
     * makes Retrofit leave that parameter out of the URL.
     */
    @GET("/ui-server/v2/service/address/objects/regions")
    fun getRegions(@Query("countryId") countryId: Int? = 0,
                   @Query("query") query: String = "",
                   @Query("skip") skip: Int = PaginationParams.skip,
                   @Query("limit") limit: Int = PaginationParams.limit) : Single<RegionsListResponseDTO>

    /**
     * Filters areas by a region id, using the same defaults as getRegions.
     */
    @GET("/ui-server/v2/service/address/objects/areas")
    fun getAreas(@Query("regionId") regionId: Int? = 0,
                 @Query("query") query: String = "",
                 @Query("skip") skip: Int = PaginationParams.skip,
                 @Query("limit") limit: Int = PaginationParams.limit) : Single<AreasListResponse>

    /**
     * Settlements are filtered by regionId rather than by an area id, so a caller can skip the
     * area level.
     */
    @GET("/ui-server/v2/service/address/objects/settlements")
    fun getSettlements(@Query("regionId") regionId: Int? = 0,
                       @Query("query") query: String = "",
                       @Query("skip") skip: Int = PaginationParams.skip,
                       @Query("limit") limit: Int = PaginationParams.limit) : Single<SettlementsListResponseDTO>

    /**
     * The filter parameter is named "settlementsId" on the wire and takes a settlement id from
     * getSettlements or from a lookup by coordinates.
     */
    @GET("/ui-server/v2/service/address/objects/streets")
    fun getStreets(@Query("settlementsId") settlementsId: Int? = 0,
                   @Query("query") query: String = "",
                   @Query("skip") skip: Int = PaginationParams.skip,
                   @Query("limit") limit: Int = PaginationParams.limit) : Single<StreetsListResponseDTO>

    /**
     * Unlike the levels above, the street id here is a String and is required, with no default
     * value.
     */
    @GET("/ui-server/v2/service/address/objects/houses")
    fun getHouses(
        @Query("streetId") streetId: String,
        @Query("skip") skip: Int = PaginationParams.skip,
        @Query("limit") limit: Int = PaginationParams.limit
    ) : Single<HousesListResponseDTO>

    /**
     * The house id is placed in the path, and the full address record comes back as the same
     * AddressInfoDTO that getAddressByGeo and addressSearch return.
     */
    @GET("/ui-server/v2/service/address/objects/houses/{houseId}")
    fun getHouseInfo(@Path("houseId") houseId: String) : Single<AddressInfoDTO>

    /**
     * Resolves a single settlement from a coordinate pair, e.g. latitude 55.75 and longitude 37.62
     * are sent as two query values.
     */
    @GET("/ui-server/v2/service/address/settlementByLocation")
    fun getSettlementsByGeo(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ) : Single<SettlementItemDTO>

    /**
     * Returns a list of settlements for a point, in the same DTO that getSettlements uses, so the
     * same list handling works for both.
     */
    @GET("/ui-server/v2/service/address/neighborSettlementsByLocation")
    fun getNeighborSettlementsByGeo(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ) : Single<SettlementsListResponseDTO>

    @GET("/ui-server/v2/service/address/addressByLocation")
    fun getAddressByGeo(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ) : Single<AddressInfoDTO>

    /**
     * Takes no parameters and is not paged.
     */
    @GET("/ui-server/v2/service/address/knownSettlements")
    fun getKnownSettlements() : Single<KnownSettlementsResponseDTO>

    /**
     * Sends the search criteria as the request body and returns a single matched address, not a
     * list.
     */
    @POST("/ui-server/v2/service/address/search")
    fun addressSearch(@Body requestDTO: AddressSearchRequestDTO) : Single<AddressInfoDTO>
}
