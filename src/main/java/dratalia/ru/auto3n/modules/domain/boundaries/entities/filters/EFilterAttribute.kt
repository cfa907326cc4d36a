/*
 * Filter attribute exposing id, active state, count and visibility, with Unit-returning methods
 * that act on it.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.filters

interface EFilterAttribute {

    val id: Long
    val isActive: Boolean
    val count: Int
    val isVisible: Boolean

    fun drop()

    fun markAsHidden()

    fun markAsVisible()

    fun updateAsCount(filter: EFilterAttribute)

}
