/*
 * Carries discount and then phone, both non-null Strings, so swapped positional arguments still
 * compile.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

class OpenPersonalDiscount(val discount: String, val phone: String) : CabinetState()
