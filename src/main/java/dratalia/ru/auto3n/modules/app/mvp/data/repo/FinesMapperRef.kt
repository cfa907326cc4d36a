/*
 * Delegates to target.mapToFines. It accepts a nullable list, so the output of FinesDataSelector
 * can be passed straight in without a null check.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.web.model.dto.fines.FineDTO

internal class FinesMapperRef(val target: WebRepositoryImpl) : Function1<List<FineDTO>?, List<EFine>> {
    override fun invoke(dto: List<FineDTO>?) = target.mapToFines(dto)
}
