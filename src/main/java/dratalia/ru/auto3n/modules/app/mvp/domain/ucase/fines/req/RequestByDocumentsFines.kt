/*
 * Wraps a list of EDocument entries for requesting fines by document.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument

data class RequestByDocumentsFines(
		val documents: List<EDocument>
)
