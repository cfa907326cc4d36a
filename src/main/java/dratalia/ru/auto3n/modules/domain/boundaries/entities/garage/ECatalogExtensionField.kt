/*
 * Describes one field of a catalog extension, with a name, a description and a pattern string.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface ECatalogExtensionField: Entity {
    val description: String
    val name: String
    val pattern: String
}
