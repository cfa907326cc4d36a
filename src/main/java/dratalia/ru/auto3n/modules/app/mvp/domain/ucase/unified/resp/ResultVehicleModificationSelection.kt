/*
 * A ResponseVinFrameChecker result that holds the Code, one EVehicle and a list of
 * EVehicleModification values; data-class equality compares those lists element by element.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicleModification

data class ResultVehicleModificationSelection(
    val code: Code,
    val vehicle: EVehicle,
    val modifications: List<EVehicleModification>
) : ResponseVinFrameChecker()
