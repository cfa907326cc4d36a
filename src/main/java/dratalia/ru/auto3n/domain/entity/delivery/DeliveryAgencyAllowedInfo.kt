/*
 * Pairs an agency agent with a suggested agent, plus company contact and a score; every field
 * defaults to zero or empty.
 */
package dratalia.ru.auto3n.domain.entity.delivery

data class DeliveryAgencyAllowedInfo(
  val agencyAgentId: Long = 0L,
  val agencyName: String = "",
  val suggestedAgentId: Long = 0L,
  val suggestedAgentName: String = "",
  val companyName: String = "",
  val contactPhone: String = "",
  val score: Double = 0.0
)
