/*
 * Retrofit interface for the bonus system: the bonus balance, charge records, history events, the
 * balance tied to one order, and marketing actions. Only the charge info call is paged; the other
 * calls take no paging parameters.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single
import dratalia.ru.auto3n.modules.web_service.api.configs.PaginationParams
import dratalia.ru.auto3n.modules.web_service.model.dto.bonuses.BonusBalanceInfoDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.bonuses.BonusChargeInfoListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.bonuses.BonusEventsListResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.bonuses.MarketingActionDetailDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.bonuses.MarketingActionsDetailsDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.bonuses.OrderBonusBalanceDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

// Работа с системой бонусов
interface BonusesEndpoints {
    @GET("/ui-server/v2/service/bonus/get")
    fun getBonusBalance() : Single<BonusBalanceInfoDTO>

    @GET("/ui-server/v2/service/bonus/getChargeInfo")
    fun getBonusChargeInfo(@Query("skip") skip: Int = PaginationParams.skip,
                           @Query("limit") limit: Int = PaginationParams.limit) : Single<BonusChargeInfoListResponseDTO>

    @GET("/ui-server/v2/service/bonus/getBonusHistoryInfo")
    fun getBonusHistoryEvents() : Single<BonusEventsListResponseDTO>

    /**
     * The order id is a String path value here, unlike the Long ids used by the payment endpoints.
     */
    @GET("/ui-server/v2/service/bonus/getOrderBonusBalance/{orderId}")
    fun getOrderBonusBalance(@Path("orderId") orderId: String) : Single<OrderBonusBalanceDTO>

    /**
     * Without an agent id, this overload returns a list of action details.
     */
    @GET("/ui-server/v2/service/bonus/marketingActions")
    fun getMarketingActions() : Single<List<MarketingActionDetailDTO>>

    /**
     * With an agent id, this overload calls a different path and returns a single wrapper DTO
     * instead of a list.
     */
    @GET("/ui-server/v2/service/bonus/marketingActions/{agentId}")
    fun getMarketingActions(@Path("agentId") agentId: Long) : Single<MarketingActionsDetailsDTO>
}
