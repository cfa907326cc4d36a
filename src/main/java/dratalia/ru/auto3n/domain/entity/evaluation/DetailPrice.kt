package dratalia.ru.auto3n.domain.entity.evaluation

/** @param detail Параметры детали
 * @param prices .... Массив данных по поставщикам
 */

data class DetailPrice(
    val detail: Detail = Detail(),
    val prices: List<PriceItem> = listOf()
)
