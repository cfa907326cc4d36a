/*
 * Base contract for entities; every entity reports itself empty unless an implementation overrides
 * isEmpty.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity

interface Entity {
    fun isEmpty(): Boolean = true
    fun isNotEmpty(): Boolean = !isEmpty()
}
