/*
 * Input for the shop profile fetch: the agent id to query.
 */
package dratalia.ru.auto3n.modules.domain.ucase.shopProfile.dtos

data class GetShopProfileData(val agentId: Long)
