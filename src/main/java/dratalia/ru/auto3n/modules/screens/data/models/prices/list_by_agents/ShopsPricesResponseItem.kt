package dratalia.ru.auto3n.modules.screens.data.models.prices.list_by_agents

/**
 * Both fields have defaults, so a missing office ID reads as 0 and missing prices as an empty
 * list.
 */
data class ShopsPricesResponseItem(
    // ID сервисного центра
    val serviceOfficeId: Int = 0,
    // массив объектов с ценой и товаром
    val detailPrices: List<DetailPrice> = emptyList()
)
