package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.agents.resp

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.EDeliveryPoint

/**
 * Wraps, unchanged, the repository's map of delivery point lists, keyed by Long.
 */
data class ResponseCategorizedDeliveryPoints(val points: HashMap<Long, List<EDeliveryPoint>>)
