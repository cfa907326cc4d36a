/*
 * Describes a catalog extension by name, description and operation name, together with the list of
 * fields it accepts.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

interface ECatalogExtension: Entity {
    val description: String
    val name: String
    val operationName: String
    val extensionFields: List<ECatalogExtensionField>
}
