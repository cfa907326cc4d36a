package dratalia.ru.auto3n.modules.web_service.model.dto.agents

/**
 * Агентство
 */
data class AgencyDTO(
    val suggestedAgentId: Int = 0,
    val score: Double = 0.0,
    val agencyAgentId: Int = 0,
    val companyName: String = "",
    val suggestedAgentName: String = "",
    val contactPhone: String = "",
    val agencyName: String = ""
)
