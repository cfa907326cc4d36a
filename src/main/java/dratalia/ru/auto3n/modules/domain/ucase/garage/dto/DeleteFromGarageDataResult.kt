/*
 * Outcome of a delete request; success defaults to true unless set to false.
 */
package dratalia.ru.auto3n.modules.domain.ucase.garage.dto

data class DeleteFromGarageDataResult(
    val success: Boolean = true
) : GarageDataResult()
