/*
 * A singleton function that maps a pair of a document and its fines to that document's value
 * property, ignoring the fines list entirely.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import kotlin.Pair
import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine

internal object PairDocumentName : Function1<Pair<EDocument, List<EFine>>, String> {
    override fun invoke(pair: Pair<EDocument, List<EFine>>) = pair.first.value
}
