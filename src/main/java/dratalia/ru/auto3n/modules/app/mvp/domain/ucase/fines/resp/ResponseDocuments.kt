/*
 * Holds three separate EDocument lists, sts, receipt and documents, with no rule linking them.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument

data class ResponseDocuments(
        val sts: List<EDocument>, val receipt: List<EDocument>, val documents: List<EDocument>)
