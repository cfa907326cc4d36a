/*
 * A singleton function that takes the fines list out of a FinesDTO; a null list is returned
 * unchanged to the caller.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import kotlin.jvm.functions.Function1
import dratalia.ru.auto3n.modules.web.model.dto.fines.FineDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.FinesDTO

internal object FinesDataSelector : Function1<FinesDTO, List<FineDTO>?> {
    override fun invoke(dto: FinesDTO) = dto.data
}
