/*
 * Single shared balance history state that carries no operations or dates.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history

object BHNoInitDataset : BalanceHistoryDataset()
