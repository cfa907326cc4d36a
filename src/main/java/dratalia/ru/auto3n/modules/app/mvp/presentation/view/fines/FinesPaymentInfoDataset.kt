/*
 * Wraps a fines list as a Dataset that always reports itself non-empty, even when the list is
 * empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine

data class FinesPaymentInfoDataset(
    val fines: List<EFine>
) : Dataset() {
    override fun isNotEmpty(): Boolean = !isEmpty()

    override fun isEmpty(): Boolean = false
}
