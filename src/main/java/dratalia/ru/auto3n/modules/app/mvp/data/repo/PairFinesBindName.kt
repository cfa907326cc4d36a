package dratalia.ru.auto3n.modules.app.mvp.data.repo

import kotlin.Pair
import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine

// Tags every fine with the name of the document it was found by.
internal object PairFinesBindName : Function1<Pair<EDocument, List<EFine>>, List<EFine>> {
    /**
     * Changes the fines in place and returns that same list, so the pair's list is changed too.
     */
    override fun invoke(pair: Pair<EDocument, List<EFine>>) = pair.second.apply {
        forEach { fine ->
            fine.setBindDocumentName(pair.first.name)
        }
    }
}
