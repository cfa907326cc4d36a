package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.Entity

/**
 * Each discount, own-order and contract, is given both as a sum and a percent.
 */
interface EDiscountInfo : Entity {

  // region скидка со своего заказа
  fun getSelfOrderDiscountSum(): Double

  fun getSelfOrderDiscountPercent(): Double
  // endregion

  // region скидка по договору
  fun getContractDiscountSum(): Double

  fun getContractDiscountPercent(): Double
  // endregion
}
