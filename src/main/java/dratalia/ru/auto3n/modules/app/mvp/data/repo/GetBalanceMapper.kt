/*
 * Wraps the repository's mapperToBalance as a one-argument function, turning each BalanceDTO into
 * a Balance.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.Balance
import dratalia.ru.auto3n.modules.web.model.dto.balance.BalanceDTO

class GetBalanceMapper(
    private val repo: WebRepositoryImpl,
) : Function1<BalanceDTO, Balance> {
    override fun invoke(balance: BalanceDTO): Balance = repo.mapperToBalance(
        balance,
    )
}
