/*
 * Pairs a CREATE, UPDATE or REMOVE operation with optional document data.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req

data class RequestDocumentOperation(
		val operation: Operation,
		val data: RequestDocument? = null
) {

	enum class Operation { CREATE, UPDATE, REMOVE }
}
