/*
 * Sealed root of the garage result types, so a when over results can be exhaustive.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage.dto

sealed class GarageDataResult
