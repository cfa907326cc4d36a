/*
 * Adapts a raw place record to EPlace, turning its nullable fields into non-null values on every
 * read: a missing name becomes an empty string and a missing id becomes 0.
 */
package dratalia.ru.auto3n.modules.screens.data.models.prices.by_oem

import dratalia.ru.auto3n.modules.domain.boundaries.entities.prices.by_oem.EPlace
import dratalia.ru.auto3n.modules.web_service.model.dto.prices.by_oem.PlaceOldDTO

data class Place(
    val raw: PlaceOldDTO = PlaceOldDTO()
) : EPlace {
    override val settlementName: String
        get() = raw.settlementName.orEmpty()

    override val regionId: Int
        get() = raw.regionId ?: 0

    override val regionName: String
        get() = raw.regionName.orEmpty()

    override val settlementId: Int
        get() = raw.settlementId ?: 0
}
