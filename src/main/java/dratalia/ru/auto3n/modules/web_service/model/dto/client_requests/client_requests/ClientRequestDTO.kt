package dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.client_requests

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

import dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.client_messages.response.ClientMessageDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.message_types.ResolutionDTO

/**
 * Модель данных для содержания сведений о запросе клиента.
 * Включает информацию о запросе и его сообщениях.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
@JsonTypeName("ClientRequest")
data class ClientRequestDTO(
    val id: Int = 0,
    val number: String = "",
    val subject: String = "",
    val mediaIds: List<String> = emptyList(),
    val requestText: String = "",
    val vehicleVIN: String = "",
    val messages: List<ClientMessageDTO> = emptyList(),
    val assortmentPositions: List<String> = emptyList(),
    val type: IdNameDTO = IdNameDTO(),
    val state: IdNameDTO = IdNameDTO(),
    val resolution: ResolutionDTO = ResolutionDTO()
)
