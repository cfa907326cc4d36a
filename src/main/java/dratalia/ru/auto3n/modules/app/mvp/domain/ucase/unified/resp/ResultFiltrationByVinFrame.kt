/*
 * A ResponseVinFrameChecker result that carries the Code and one EVehicle; equality, hashing and
 * copy come from the data class.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle

data class ResultFiltrationByVinFrame(val code: Code, val vehicle: EVehicle): ResponseVinFrameChecker()
