package dratalia.ru.auto3n.domain.entity.evaluation

/** @param detail Параметры детали
 * @param priceListId Идентификатор прайс-листа
 * @param offerId Идентификатор предложения
 * @param selfOrder Метод заказа */
data class DetailOffer(
    val detail: Detail = Detail(),
    val priceListId: Long = 0,
    val offerId: String = "",
    val selfOrder: Boolean = false
)
