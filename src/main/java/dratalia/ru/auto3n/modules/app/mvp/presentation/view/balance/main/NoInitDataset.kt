/*
 * A single BalanceDataset instance with no fields; every reference is the same object.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main

object NoInitDataset : BalanceDataset()
