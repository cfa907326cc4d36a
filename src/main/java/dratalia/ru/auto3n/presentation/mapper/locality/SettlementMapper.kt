/*
 * Converts a settlement search item into a Settlement, defaulting missing ids to 0 and missing
 * names to empty strings.
 */
package dratalia.ru.auto3n.presentation.mapper.locality

import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import dratalia.ru.auto3n.modules.app.models.mappers.Mapper
import dratalia.ru.auto3n.modules.web_service.model.dto.address.response.settlement.SettlementItemDTO

class SettlementMapper: Mapper<SettlementItemDTO, Settlement> {
    override fun map(value: SettlementItemDTO): Settlement {
        return Settlement(value.id ?: 0,
            value.name ?: "",
            value.regionName ?: "",
            value.regionId ?: 0).apply {
            // areaName is copied with no default, so it keeps whatever value the item carries.
            this.areaName = value.areaName
        }
    }
}
