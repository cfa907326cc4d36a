/*
 * A ResponseVinFrameChecker result that holds only the Code and no vehicle data.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code

data class ResultEmptyByVinFrame(val code: Code): ResponseVinFrameChecker()
