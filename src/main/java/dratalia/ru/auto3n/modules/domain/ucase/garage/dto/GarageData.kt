/*
 * Sealed root of the garage request types, so a when over it can be exhaustive without an else
 * branch.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage.dto

sealed class GarageData
