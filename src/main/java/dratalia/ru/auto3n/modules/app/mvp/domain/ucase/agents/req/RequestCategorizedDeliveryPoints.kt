package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.agents.req

/**
 * Holds the settlement id that CategorizedDeliveryPointsCase sends to the repository.
 */
data class RequestCategorizedDeliveryPoints(val settlementId: Int)
