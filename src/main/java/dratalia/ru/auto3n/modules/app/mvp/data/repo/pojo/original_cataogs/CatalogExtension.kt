/*
 * Wraps a CatalogExtensionDTO as an ECatalogExtension, mapping null text values to empty strings
 * and each field DTO to an ExtensionField.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.original_cataogs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.original_catalogs.ECatalogExtension
import dratalia.ru.auto3n.modules.domain.boundaries.entities.original_catalogs.EExtensionField
import dratalia.ru.auto3n.modules.web.model.dto.original_catalogs.CatalogExtensionDTO

class CatalogExtension(private val dto: CatalogExtensionDTO) : ECatalogExtension {

    override val name: String
        get() = dto.name ?: ""
    override val operationName: String
        get() = dto.operationName ?: ""
    override val description: String
        get() = dto.description ?: ""
    /**
     * Computed on every access, so two reads give different list instances holding fresh
     * ExtensionField wrappers.
     */
    override val extensionFields: List<EExtensionField>
        get() = initExtensionFields(dto)

    private fun initExtensionFields(dto: CatalogExtensionDTO): List<EExtensionField> {

        val extensionFields = arrayListOf<EExtensionField>()

        // With no field list in the DTO the result is an empty list rather than null; otherwise
        // the order follows the DTO's list.
        if (dto.extensionFields != null) {

            dto.extensionFields!!.forEach { ef ->

                extensionFields.add(ExtensionField(ef))
            }

            return extensionFields.toList()
        }

        return listOf()
    }
}
