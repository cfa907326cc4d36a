/*
 * Roots the sealed cabinet state hierarchy; every subclass must share this package and module, so
 * a when over it can be exhaustive.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

sealed class CabinetState
