/*
 * Fetches the related products for a brand and OEM pair from ProductInfoRepository and hands both
 * schedulers to the UCase base.
 */
package dratalia.ru.auto3n.modules.domain.ucase.product_card

import io.reactivex.Observable
import io.reactivex.Scheduler
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.ProductInfoRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.RelatedProductsData

class RelatedProductsCase(uiScheduler: Scheduler, asyncScheduler: Scheduler, private val web: ProductInfoRepository)
    :UCase<List<EProduct>, RelatedProductsData> (uiScheduler, asyncScheduler) {
    /**
     * Must be set through setData before buildObservable runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: RelatedProductsData

    override fun setData(data: RelatedProductsData) {
        this.data = data
    }

    override fun buildObservable(): Observable<List<EProduct>> {
        // Built from whatever data was set last, so each setData call replaces the query.
        return web.getRelatedProducts(data.brand, data.oem,0, Int.MAX_VALUE)
    }
}
