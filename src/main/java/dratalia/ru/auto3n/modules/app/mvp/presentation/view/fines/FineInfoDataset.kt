/*
 * Carries one fine together with a separately passed fine type; it never reports itself empty,
 * because both values are required constructor arguments.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine

data class FineInfoDataset(val fine: EFine, val type: EFine.Type): Dataset() {
    override fun isEmpty(): Boolean {
        return false
    }

    override fun isNotEmpty(): Boolean {
        return !isEmpty()
    }
}
