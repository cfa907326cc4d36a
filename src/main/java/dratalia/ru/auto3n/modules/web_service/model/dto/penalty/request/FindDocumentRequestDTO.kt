package dratalia.ru.auto3n.modules.web_service.model.dto.penalty.request

import com.fasterxml.jackson.annotation.JsonValue

/**
 * The documents to look fines up by. It is sent as a bare JSON array of "Document" objects, the
 * body the penalty search takes.
 */
data class FindDocumentRequestDTO(
    @get:JsonValue
    val documents: List<DocumentRequestDTO> = emptyList()
)
