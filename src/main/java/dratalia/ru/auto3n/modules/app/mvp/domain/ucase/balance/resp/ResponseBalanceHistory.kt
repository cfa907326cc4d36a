/*
 * Carries a list of balance operations with the period's bounds, and both dates default to the
 * epoch.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.balance.resp

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperation

data class ResponseBalanceHistory(
    val history: List<BalanceOperation>,
    val dateFrom: Date = Date(0),
    val dateTo: Date = Date(0)
)
