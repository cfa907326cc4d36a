/*
 * Payer name parts and the fines to pay; address and order description default to empty strings.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine

data class RequestPayment(
		val name: String,
		val lastName: String,
		val middleName: String,
		val fines: List<EFine>,
		val address: String = "",
		val orderDesc: String = ""
)
