/*
 * Converts a VIN client-request messages DTO into a list of VinMessageImpl by calling
 * mapToListOfVinMessages on the DTO.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin.VinMessageImpl
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestMessagesDTO

object VinRecordMessagesMapper : (ClientRequestMessagesDTO) -> List<VinMessageImpl> {
    override fun invoke(dto: ClientRequestMessagesDTO): List<VinMessageImpl> = dto.mapToListOfVinMessages()
}
