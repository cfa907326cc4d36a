/*
 * Wraps an ExtensionFieldDTO as an EExtensionField; name, description and pattern are read from
 * the DTO on each access, and any null comes back as an empty string.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.original_cataogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.original_catalogs.EExtensionField
import dratalia.ru.auto3n.modules.web.model.dto.original_catalogs.ExtensionFieldDTO

class ExtensionField(private val dto: ExtensionFieldDTO) : EExtensionField {

    override val name: String
        get() = dto.name ?: ""
    override val description: String
        get() = dto.description ?: ""
    override val pattern: String
        get() = dto.pattern ?: ""
}
