/*
 * Exposes account values for reading: location, user token and selected agent, with only
 * settlementId non-nullable.
 */
package dratalia.ru.auto3n.modules.domain.ucase

/**
 * описание управлялки учеткой
 */
interface IUsersManager {
    val country: String?
    val region: String?
    val userToken: String?
    val settlement: String?
    val settlementId: Int
    val selectedAgentId: Long?
}
