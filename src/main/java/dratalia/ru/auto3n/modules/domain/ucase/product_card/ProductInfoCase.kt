/*
 * Loads a product card with its reviews for the UI from one of three request kinds. setData must
 * run before the observable is built, because prepareProduct reads the stored request to choose a
 * path. Each path fetches a card from the web repository and passes it through prepareReviews. The
 * result is wrapped in ProductInfoDataResult, and any error is printed before it reaches the
 * subscriber.
 */
package dratalia.ru.auto3n.modules.domain.ucase.product_card

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mergers.ProductsMergers
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductCardDataByBrand
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductCardDataById
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductCardDataByProduct
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductInfoData
import dratalia.ru.auto3n.modules.domain.ucase.product_card.dtos.ProductInfoDataResult

class ProductInfoCase constructor(uiScheduler: Scheduler, asyncScheduler: Scheduler,
                                          private val web: WebRepository,private val merger: ProductsMergers) : UCase<ProductInfoDataResult, ProductInfoData>(uiScheduler, asyncScheduler){

    /**
     * lateinit, so building the observable before setData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: ProductInfoData
    private var disposable: Disposable? = null

    override fun setData(data: ProductInfoData) {
        super.setData(data)
        this.data = data
    }

    override fun buildObservable(): Observable<out ProductInfoDataResult> {
        return prepareProduct().map {ProductInfoDataResult(it)}.observeOn(uiScheduler).doOnNext{
            it!!
        }.doOnError {
            it.printStackTrace()
        }.observeOn(asyncScheduler)
    }

    /**
     * Used as an expression with no else branch, so the when must be exhaustive over
     * ProductInfoData's subtypes. A by-product request reuses byBrand and passes its own product
     * as the fallback.
     */
    private fun prepareProduct(): Observable<out EProduct> = when(data){
        is ProductCardDataById -> byId((data as ProductCardDataById).id, (data as ProductCardDataById).agentId)
        is ProductCardDataByBrand -> byBrandWithFakeProduct((data as ProductCardDataByBrand).oem, (data as ProductCardDataByBrand).brand,
                (data as ProductCardDataByBrand).agentId, (data as ProductCardDataByBrand).fakeProduct)
        is ProductCardDataByProduct -> byBrand((data as ProductCardDataByProduct).product.oem, (data as ProductCardDataByProduct).product.brand,
                (data as ProductCardDataByProduct).agentId, (data as ProductCardDataByProduct).product)
    }

    // Falls back to the product without reviews if loading them fails
    private fun prepareReviews(product: EProduct): Observable<EProduct> = web.getReviews(brand = product.brand, oem = product.oem).toObservable()
            .map {
                // Joins the fetched reviews into the card. Errors here are also caught by
                // onErrorReturn below.
                merger.mergerReviews(product, it)
            }.onErrorReturn {
                product
            }

    /**
     * With needReviews false the card is returned as fetched, with no review request.
     */
    private fun byId(id: Long, agentId: Long, needReviews: Boolean = true): Observable<EProduct> =
            web.getProductCard(id, agentId).toObservable().run {
                if(needReviews)
                    this.flatMap { prepareReviews(it) }
                else
                    this
            }

    /**
     * Keeps originalProduct only when one was given, the request is not expired, and the server
     * card has no real id. For example, with expired false, a fetched id of 0 loads reviews for
     * the original, while an id of 42 loads them for the fetched card.
     */
    private fun byBrand(oem: String, brand: String, agentId: Long, originalProduct: EProduct?): Observable<EProduct> =
            web.getProductCard(brand, oem, agentId).toObservable().flatMap {
                if(originalProduct != null && !data.expired && it.id <= 0) {
                    prepareReviews(originalProduct)
                }else {
                    prepareReviews(it)
                }
            }

    /**
     * The fake product stands in whenever the fetched card reports isEmpty().
     */
    private fun byBrandWithFakeProduct(oem: String, brand: String, agentId: Long, fakeProduct: EProduct): Observable<EProduct> =
            web.getProductCard(brand, oem, agentId).toObservable()
                    .flatMap {
                        if(it.isEmpty()){
                            prepareReviews(fakeProduct)
                        }else {
                            prepareReviews(it)
                        }
                    }



    /**
     * Emits the given product first, so it can be shown at once. A second item then follows: the
     * refreshed card with reviews.
     */
    private fun byProduct(product: EProduct, agentId: Long): Observable<EProduct> {
        return Observable.fromIterable(arrayListOf(Pair(true, product), Pair(false, product)))
                .flatMap { value ->
                    if (value.first)
                        Observable.fromCallable { value.second }
                    else {
                        checker(value.second, agentId)
                                .zipWith(Observable.fromCallable { product },
                                        BiFunction<EProduct, EProduct, EProduct>
                                        { updReq, parsed -> merger.mergeProducts(parsed, updReq) })
                                .flatMap { prepareReviews(it) }
                    }
                }
    }

    /**
     * The OEM is read from product.detail, not from product.oem.
     */
    private fun checker(product: EProduct, agentId: Long): Observable<EProduct> = byBrand(product.detail.oem, product.brand, agentId,product)

    override fun dispose() {
        // Disposes the held subscription only when one exists and is still live, then lets the
        // base class release its own resources.
        if(disposable != null && disposable?.isDisposed == false){
            disposable?.dispose()
        }
        super.dispose()
    }

}
