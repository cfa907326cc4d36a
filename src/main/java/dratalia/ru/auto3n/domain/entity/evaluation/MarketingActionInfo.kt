package dratalia.ru.auto3n.domain.entity.evaluation

/**@param marketingActionId Идентификатор маркетинговой акции
 * @param marketingActionName Наименование маркетинговой акции
 * @param marketingDiscountPercent Процент маркетинговой скидки
 * @param marketingDiscountSum Сумма маркетинговой скидки*/

data class MarketingActionInfo(
    val marketingActionId: Long? = 0,
    val marketingActionName: String? = "",
    val marketingDiscountPercent: Double? = 0.0,
    val marketingDiscountSum: Double? = 0.0
)
