/*
 * One document's fields; id is null unless it is supplied.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req

data class RequestDocument(
		val name: String,
		val value: String,
		val type: String,
		val subscribed: Boolean,
		val id: Long? = null
)
