/*
 * Balance history state with loaded operations; from and to default to the epoch, and lastBalance
 * defaults to zero.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperationModel

data class BHDefaultInitDataset(
        val operations: List<BalanceOperationModel>,
        val from: Date = Date(0),
        val to: Date = Date(0),
        val lastBalance: Int = 0): BalanceHistoryDataset()
