/*
 * Groups a list of fines under a name, a value string and a fine type; emptiness depends only on
 * the list, so name and value may be filled while the list is empty.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine

data class FinesDataset(val name: String, val value: String, val type: EFine.Type, val list: List<EFine>): Dataset() {
    override fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    override fun isNotEmpty(): Boolean {
        return !isEmpty()
    }
}
