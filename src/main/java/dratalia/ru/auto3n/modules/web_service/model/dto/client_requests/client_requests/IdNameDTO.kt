/*
 * Pairs a numeric id with a name, and both default so it can be built empty.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.client_requests

data class IdNameDTO(
        val id:Long = 0,
        val name: String = ""
)
