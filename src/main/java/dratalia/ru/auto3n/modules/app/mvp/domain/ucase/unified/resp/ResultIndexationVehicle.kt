/*
 * Though its name mentions indexation, this extends ResponseVinFrameChecker rather than
 * ResponseIndexation; it holds the Code and one EVehicle.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle

data class ResultIndexationVehicle(
    val code: Code,
    val vehicle: EVehicle
): ResponseVinFrameChecker()
