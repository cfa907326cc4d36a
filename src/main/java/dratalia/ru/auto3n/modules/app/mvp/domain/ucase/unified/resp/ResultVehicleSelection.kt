/*
 * Carries a status code with the list of matching vehicles, as one kind of ResponseVinFrameChecker
 * result.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle

data class ResultVehicleSelection(val code: Code, val vehicles: List<EVehicle>) : ResponseVinFrameChecker()
