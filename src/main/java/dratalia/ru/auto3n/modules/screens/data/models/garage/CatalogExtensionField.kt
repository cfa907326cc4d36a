/*
 * Describes one extension field by name, description and pattern, each defaulting to an empty
 * string.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.ECatalogExtensionField

data class CatalogExtensionField(
    override val name: String = "",
    override val description: String = "",
    override val pattern: String = "",
) : ECatalogExtensionField {

    /**
     * Empty only when all three strings are empty; any one non-empty value makes the field
     * non-empty.
     */
    override fun isEmpty(): Boolean =
        name.isEmpty() && description.isEmpty() && pattern.isEmpty()
}
