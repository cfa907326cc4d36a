/*
 * Retrofit interface for reading the current account balance and a paged history of balance
 * operations.
 */
package dratalia.ru.auto3n.modules.web_service.api.endpoints

import io.reactivex.Single
import dratalia.ru.auto3n.modules.web_service.api.configs.PaginationParams
import dratalia.ru.auto3n.modules.web_service.model.dto.balance.BalanceOperationsHistoryResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.balance.BalanceResponseDTO
import retrofit2.http.GET
import retrofit2.http.Query

// Работа с балансом
interface BalanceEndpoints {
    @GET("/ui-server/v2/service/balance/get")
    fun getCurrentBalance() : Single<BalanceResponseDTO>

    /**
     * Paging defaults to offset 0 and 50 records; to get later pages, the caller passes a larger
     * skip.
     */
    @GET("/ui-server/v2/service/balance/history")
    fun getBalanceHistory(@Query("skip") skip: Int = PaginationParams.skip,
                          @Query("limit") limit: Int = PaginationParams.limit) : Single<BalanceOperationsHistoryResponseDTO>
}
