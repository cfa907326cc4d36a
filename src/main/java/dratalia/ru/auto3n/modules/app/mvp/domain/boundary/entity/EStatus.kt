/*
 * Contract for a status entity with a nullable code and name and a formatted text.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity

interface EStatus: Entity {
    val code: String?
    val name: String?
    fun formattedStatus(): String
}
