/*
 * Carries a price as a plain Int, and nothing here enforces a range.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

class OpenPayByOrders(val price: Int) : CabinetState()
