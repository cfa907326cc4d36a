/*
 * Holds a named catalog operation with its description and extension fields as an
 * ECatalogExtension, with defaults that produce an empty value.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.ECatalogExtension
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.ECatalogExtensionField

data class CatalogExtension(
    override val name: String = "",
    override val operationName: String = "",
    override val description: String = "",
    override val extensionFields: List<ECatalogExtensionField> = emptyList(),
) : ECatalogExtension {

    /**
     * Counts as empty when either the name or the field list is empty, so a named extension with
     * no fields is still empty.
     */
    override fun isEmpty(): Boolean =
        name.isEmpty() || extensionFields.isEmpty()
}
