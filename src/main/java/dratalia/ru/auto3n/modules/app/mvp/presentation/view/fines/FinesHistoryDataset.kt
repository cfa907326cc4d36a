/*
 * Holds paid and blocked fines as two lists; it is empty only when both lists are empty, so one
 * non-empty list is enough to make it non-empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine

data class FinesHistoryDataset(val paid: List<EFine>,
                               val blocked: List<EFine>) : Dataset() {
    override fun isEmpty(): Boolean {
        return paid.isEmpty() && blocked.isEmpty()
    }

    override fun isNotEmpty(): Boolean {
        return !isEmpty()
    }
}
