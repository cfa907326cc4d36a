/*
 * Pairs a transport company's id with its name; both are required.
 */
package dratalia.ru.auto3n.domain.entity.delivery

data class TransportCompany(
    val id: Long,
    val name: String
)
