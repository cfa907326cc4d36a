/*
 * Holds the list of documents for a fines request.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument

data class ReqFines(
		val documents: List<EDocument>
)
