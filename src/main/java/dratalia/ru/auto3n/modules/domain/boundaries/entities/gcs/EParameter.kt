/*
 * A named parameter with a numeric id, an Int count and a list of string values.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface EParameter: Entity {
    val id: Long
    val name: String
    val count: Int
    val values: List<String>
}
