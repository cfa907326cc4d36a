package dratalia.ru.auto3n.domain.entity.delivery

/**
 * Доступные способы отгрузки.
 */
data class AvailableShippingMethods(
  val courier: List<TransportCompany> = emptyList(),
  val self: List<TransportCompany> = emptyList()
)
