/*
 * Exposes one marketing action's id and name, with its discount given both as a percentage and as
 * a sum.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

interface EMarketingActionInfo : Entity {

  fun getMarketingActionId(): Long

  fun getMarketingActionName(): String

  fun getMarketingDiscountPercent(): Double

  fun getMarketingDiscountSum(): Double
}
