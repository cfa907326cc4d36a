/*
 * Read-only catalog extension contract: name, description, operationName and its list of fields.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.entities.original_catalogs

interface ECatalogExtension {

    val name: String
    val description: String
    val operationName: String

    val extensionFields: List<EExtensionField>
}
