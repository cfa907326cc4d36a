/*
 * Wraps a single document as a payload that never reports itself empty, because a document must be
 * passed in.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument

data class FineCheckerDataset(val document: EDocument): Dataset() {
    override fun isEmpty(): Boolean {
        return false
    }

    override fun isNotEmpty(): Boolean {
        return !isEmpty()
    }
}
