/*
 * Shared complaint fields (id, name, text and creation date) on top of the emptiness flags.
 */
package dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries

import java.util.Date

interface ComplaintEntity : Entity {
    val id: Long
    val name: String
    val text: String
    val createdAt: Date
}
