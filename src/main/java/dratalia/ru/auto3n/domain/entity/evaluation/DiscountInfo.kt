package dratalia.ru.auto3n.domain.entity.evaluation

/** @param contractDiscountPercent Процент скидка по договору
 * @param contractDiscountSum Сумма скидки по договору
 * @param selfOrderDiscountPercent Процент скидка заказа
 * @param selfOrderDiscountSum .... Сумма скидки заказа
 */

data class DiscountInfo (
    val contractDiscountPercent: Double = 0.0,
    val contractDiscountSum: Double = 0.0,
    val selfOrderDiscountPercent: Double = 0.0,
    val selfOrderDiscountSum: Double = 0.0
)
