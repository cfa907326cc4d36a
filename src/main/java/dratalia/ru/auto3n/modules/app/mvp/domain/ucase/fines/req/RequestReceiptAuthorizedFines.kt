/*
 * Authorized receipt request; its value is also stored as the inherited _value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req

data class RequestReceiptAuthorizedFines(
		val value: String
) : RequestFines(value)
