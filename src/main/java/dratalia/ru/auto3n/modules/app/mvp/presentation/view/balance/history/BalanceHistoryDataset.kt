/*
 * Sealed, so a when over its subclasses, such as BHDefaultInitDataset and BHNoInitDataset, can be
 * exhaustive.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.history

sealed class BalanceHistoryDataset
