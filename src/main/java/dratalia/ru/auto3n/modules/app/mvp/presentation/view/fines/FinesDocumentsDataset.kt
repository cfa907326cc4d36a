/*
 * Holds a list of documents and reports empty exactly when that list has no entries; isNotEmpty is
 * its negation.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument

data class FinesDocumentsDataset(val documents: List<EDocument>): Dataset() {

    override fun isEmpty(): Boolean {
        return this.documents.isEmpty()
    }

    override fun isNotEmpty(): Boolean {
        return !isEmpty()
    }
}
