package dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos

import io.reactivex.Observable
import io.reactivex.Single
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionDetail

/**
 * Данные об изделии.
 * @property getProductCard Получить полную карточку изделия.
 * @property vehicleCodeApplicability Проверить, применимо ли изделие для кода авто.
 * @property getMarketingInfo Получить информацию о маркетинговой активности.
 * @property getRelatedProducts Получить товары связанные с товаром.
 */
interface ProductInfoRepository {
    /**
     * selectedAgentId defaults to null in both overloads, so callers may leave the agent out.
     */
    fun getProductCard(id: Long, selectedAgentId: Long? = null): Single<EProduct>
    fun getProductCard(brand: String, oem: String, selectedAgentId: Long? = null): Single<EProduct>
    fun vehicleCodeApplicability(productTypeId: Long): Single<Boolean>
    fun getMarketingInfo(agentId: Long, marketingActionId: Long): Observable<EMarketingActionDetail>
    /**
     * This returns an Observable, not a Single, so several lists may arrive. Omitted skip and
     * limit become 0 and 50.
     */
    fun getRelatedProducts(brand: String, oem: String, skip: Int = 0, limit: Int = 50): Observable<List<EProduct>>
}
