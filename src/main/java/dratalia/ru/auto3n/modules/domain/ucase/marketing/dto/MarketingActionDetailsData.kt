/*
 * Carries the agent id and marketing action id that select the details.
 */
package dratalia.ru.auto3n.modules.domain.ucase.marketing.dto

data class MarketingActionDetailsData(val agentId: Long, val marketingActionId: Long)
