/*
 * Carries a satisfaction rating and comment, and with no type annotations Jackson writes it
 * unwrapped.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.client_requests.resolution

data class ClientRequestResolutionDTO (
        val satisfactionRate : Int = 0,
        val satisfactionComment : String = ""
)
