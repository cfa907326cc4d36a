/*
 * Wraps target.mapperToBalanceHistory as a Function1, so a BalanceHistoryDTO can be mapped into a
 * list of BalanceOperation wherever a function is expected.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperation
import dratalia.ru.auto3n.modules.web.model.dto.balance.BalanceHistoryDTO

internal class BalanceHistoryMapperRef(val target: WebRepositoryImpl) : Function1<BalanceHistoryDTO, List<BalanceOperation>> {
    override fun invoke(dto: BalanceHistoryDTO) = target.mapperToBalanceHistory(dto)
}
