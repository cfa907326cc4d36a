/*
 * Bundles three EFine lists, one combined list and a string-keyed map of EFine lists, with no
 * check that they agree.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine

data class RespFines(
    val paid: List<EFine>,
    val blocked: List<EFine>,
    val history: List<EFine>,
    val allAsList: List<EFine>,
    val categorized: Map<String, List<EFine>>
)
