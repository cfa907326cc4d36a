/*
 * Base contract for domain entities: each reports emptiness, and `in` checks return false unless
 * overridden.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities

interface Entity {
    fun isEmpty(): Boolean
    operator fun contains(value: String): Boolean = false
    fun isNotEmpty() = !isEmpty()
}
