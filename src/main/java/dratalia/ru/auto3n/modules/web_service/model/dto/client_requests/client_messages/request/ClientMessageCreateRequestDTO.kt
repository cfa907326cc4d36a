package dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.client_messages.request

/**
 * Модель данных для создания нового сообщения клиента.
 * Содержит все необходимые поля для отправки сообщения.
 */
data class ClientMessageCreateRequestDTO(val typeId: Int = 0, val contact: String = "", val fromClient: Boolean = false, val messageText: String = "")
