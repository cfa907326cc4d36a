/*
 * Builds a ServiceOffice from an office list item and passes the nested delivery point to
 * DeliveryPointMapper.
 */
package dratalia.ru.auto3n.presentation.mapper.locality

import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice
import dratalia.ru.auto3n.modules.app.models.mappers.Mapper
import dratalia.ru.auto3n.modules.web_service.model.dto.offices.list.response.OfficeItemInfoResponseDTO

class ServiceOfficeMapper(private val deliveryPointMapper: DeliveryPointMapper = DeliveryPointMapper()) : Mapper<OfficeItemInfoResponseDTO?, ServiceOffice?> {
    /**
     * Returns an object even for null input, which yields an office that is neither suggested nor
     * selected, with id 0 and an empty name. The name falls back to companyName, then to an empty
     * string.
     */
    override fun map(value: OfficeItemInfoResponseDTO?): ServiceOffice {
        return ServiceOffice(
            value?.suggested ?: false,
            value?.selected ?: false,
            value?.name ?: value?.companyName ?: "",
            value?.id?.toLong() ?: 0L,
            deliveryPointMapper.map(value?.deliveryPoint)
        ).apply {
            this.companyName = value?.companyName
            this.localMarketId = value?.localMarketId?.toLong() ?: 0L
        }
    }
}
