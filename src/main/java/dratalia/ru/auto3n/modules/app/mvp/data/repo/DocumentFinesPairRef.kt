/*
 * Wraps target.pair as a Function1 that turns each EDocument into an Observable of pairs, each
 * pair holding that document and a list of fines.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import io.reactivex.Observable
import kotlin.Pair
import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine

internal class DocumentFinesPairRef(val target: WebRepositoryImpl) : Function1<EDocument, Observable<Pair<EDocument, List<EFine>>>> {
    override fun invoke(document: EDocument) = target.pair(document)
}
