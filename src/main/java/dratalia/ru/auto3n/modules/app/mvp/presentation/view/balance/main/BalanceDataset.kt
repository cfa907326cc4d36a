/*
 * Declares a sealed class with no members; Kotlin's sealed-class rules limit its subclasses.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main

sealed class BalanceDataset
