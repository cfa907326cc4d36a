/*
 * Holds resolution text, satisfaction level, rate and comment, plus media ids, all defaulting so
 * it can be built empty.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.message_types

data class ResolutionDTO(
        val id: Long = 0,
        val resolutionText: String = "",
        val satisfactionLevel: String = "",
        val satisfactionRate: Double = 0.0,
        val satisfactionComment: String = "",
        val mediaIds:List<String> = listOf()
)
