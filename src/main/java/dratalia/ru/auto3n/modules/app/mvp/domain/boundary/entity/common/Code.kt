/*
 * Immutable pair of a code string and its kind, which defaults to NONE.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common

data class Code(val code: String, val type: Type = Type.NONE) {
    enum class Type {
        NONE,
        VIN,
        FRAME
    }
}
