/*
 * Wraps one fine as a payload that never reports itself empty, because a fine must always be
 * supplied.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine

data class FinesPaymentDocumentsDataset(val fine: EFine): Dataset() {
    override fun isEmpty(): Boolean {
        return false
    }

    override fun isNotEmpty(): Boolean {
        return !isEmpty()
    }
}
