package dratalia.ru.auto3n.modules.app.mvp.data.repo

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToPricesFromShopsPricesMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.price.EShopPriceItem
import dratalia.ru.auto3n.modules.web.model.dto.pricing.ShopsPricesResponseDTO

/**
 * Привязка маппера из ответа со списком объектов с данными результата поиска цен запчастей
 * для указателя метода в потоке данных <br></br>
 *
 * @property mapper Задействуемый маппер для входящего сетевого ответа
 * @see ToPricesFromShopsPricesMapper
 *
 * @see ShopsPricesResponseDTO
 */
class BindPricesShopsToPrices(private val mapper: ToPricesFromShopsPricesMapper) :
    (ShopsPricesResponseDTO) -> List<EShopPriceItem> {

    /**
     * Функция вызова маппера данных ответа удалённого сервера
     *
     * @param response Ответ сервера с ценами магазинов
     *
     * @return Список цен магазинов
     */
    override fun invoke(response: ShopsPricesResponseDTO): List<EShopPriceItem> = mapper.map(
        response
    )
}
