/*
 * Builds filter attributes from a products response, either flat or grouped, and builds a filter
 * preset from a preset-availability DTO.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.presets.PresetsAvailabilityAttributeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductsDTO

interface FiltersMappers {
    /**
     * The result is a set, so attributes that are equal under equals appear only once.
     */
    fun mapAttributes(raw: ProductsDTO?): Set<EFilterAttribute>
    fun mapAttributesAsGroup(raw: ProductsDTO?): Set<EFilterAttribute>
    fun mapPreset(raw: PresetsAvailabilityAttributeDTO?): EFilterPreset

    /**
     * These are five distinct negative ids, from -1 down to -5, and being internal they are
     * visible only inside this module.
     */
    companion object {
        internal const val DEFAULT_PHOTO_ID: Long = -1
        internal const val DEFAULT_CATEGORY_ID: Long = -2
        internal const val DEFAULT_PROMOTIONS_ID: Long = -3
        internal const val DEFAULT_MANUFACTURERS_ID: Long = -4
        internal const val DEFAULT_VEHICLE_BRANDS_ID: Long = -5
    }
}
