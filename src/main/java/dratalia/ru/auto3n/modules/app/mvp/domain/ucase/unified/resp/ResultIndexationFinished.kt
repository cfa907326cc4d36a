/*
 * The ResponseIndexation result with the Code and an EVehicle; unlike ResultIndexationInProgress,
 * it has no progress value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle

data class ResultIndexationFinished(
    val code: Code,
    val vehicle: EVehicle
    ): ResponseIndexation()
