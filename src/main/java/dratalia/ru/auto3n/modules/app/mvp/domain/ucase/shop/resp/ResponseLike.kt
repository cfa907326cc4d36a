/*
 * Response that carries back the single RecordEntity affected by a like.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.shop.resp

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.RecordEntity

data class ResponseLike(val record: RecordEntity)
