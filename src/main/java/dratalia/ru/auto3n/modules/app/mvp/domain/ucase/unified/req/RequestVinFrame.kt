/*
 * Wraps a single Code as an immutable request, compared by value.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.req

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code

data class RequestVinFrame (
    val code: Code
)
