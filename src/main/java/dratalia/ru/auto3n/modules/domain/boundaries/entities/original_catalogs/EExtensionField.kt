/*
 * Read-only extension field contract with name, description and pattern strings.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.original_catalogs

interface EExtensionField {
    val name: String
    val description: String
    val pattern: String
}
