/*
 * Filter variant with a Long id that reports whether it can be locked.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.filters

interface EFilterVariant {

    val id: Long

    fun canLocked(): Boolean

}
