/*
 * Pairs a Code with an EVehicle as one immutable request value, compared by value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.req

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle

data class RequestIndexation(val code: Code, val vehicle: EVehicle)
