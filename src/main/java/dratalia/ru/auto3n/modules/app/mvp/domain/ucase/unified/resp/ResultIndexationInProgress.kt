/*
 * The ResponseIndexation result that pairs the Code and an EVehicle with an Int progress; the
 * constructor accepts any Int value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle

data class ResultIndexationInProgress(
    val code: Code,
    val vehicle: EVehicle,
    val progress: Int
    ): ResponseIndexation()
