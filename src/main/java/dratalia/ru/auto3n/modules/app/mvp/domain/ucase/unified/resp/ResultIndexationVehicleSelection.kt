/*
 * A ResponseVinFrameChecker result with the Code and a list of EVehicle; the constructor accepts
 * any list, including an empty one.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle

data class ResultIndexationVehicleSelection(
    val code: Code,
    val vehicles: List<EVehicle>
) : ResponseVinFrameChecker()
