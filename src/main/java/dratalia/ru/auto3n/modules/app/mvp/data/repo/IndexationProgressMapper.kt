/*
 * Turns an indexation progress response into a result tied to the code and vehicle fixed at
 * construction. Each call checks the reported progress value and yields either an in-progress
 * result carrying that value or a finished result without it.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResponseIndexation
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultIndexationFinished
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResultIndexationInProgress
import dratalia.ru.auto3n.modules.web.model.dto.unified.IndexationProgressResponseDTO

class IndexationProgressMapper(
    private val code: Code,
    private val vehicle: EVehicle
) : (IndexationProgressResponseDTO) -> ResponseIndexation {
    override fun invoke(it: IndexationProgressResponseDTO): ResponseIndexation =
        run {
            // Anything below 100 counts as still running. For example, 99 gives an in-progress
            // result with progress 99, while 100 or 150 give a finished result.
            if (it.indexationProgress < 100) ResultIndexationInProgress(
                code,
                vehicle,
                progress = it.indexationProgress
            )
            else ResultIndexationFinished(code, vehicle)
        }
}
