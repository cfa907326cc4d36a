/*
 * Anonymous receipt request; its value is also passed up as _value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req

data class RequestReceiptAnonymousFines(
		val value: String
) : RequestFines(value)
