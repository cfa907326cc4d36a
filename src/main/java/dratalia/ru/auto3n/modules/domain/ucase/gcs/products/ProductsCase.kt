/*
 * Fetches products from the GCS repository as a FiltersAttributesVariantsCase, so it can be used
 * wherever that case type is expected. setData stores the request in the inherited params field.
 * buildObservable casts it back to ProductsData, passes every field to getProducts and maps the
 * reply into a ProductsDataResult.
 */
package dratalia.ru.auto3n.modules.domain.ucase.gcs.products

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.FiltersAttributesVariantsCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.dtos.FiltersAttributesVariantsData
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.dtos.FiltersAttributesVariantsDataResult
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.ProductsData
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.ProductsDataResult

class ProductsCase(async: Scheduler,
                   main: Scheduler,
                   private val web: GCSRepository) : FiltersAttributesVariantsCase(async, main) {

    override fun setData(data: FiltersAttributesVariantsData) {
        params = data
    }

    override fun buildObservable(): Observable<out FiltersAttributesVariantsDataResult> {
        // The cast throws ClassCastException if setData received a FiltersAttributesVariantsData
        // that is not a ProductsData.
        val params = this.params as ProductsData

        // getProducts is called inside the flatMap lambda, so the repository request starts on
        // subscription rather than when the observable is built.
        return Single
            .just(params)
            .flatMap {
                // The reply's second component goes first into ProductsDataResult. Its first
                // component fills both middle arguments, and its third goes last.
                web.getProducts(
                    it.skip,
                    it.limit,
                    it.agentId,
                    it.withPrices,
                    it.counters,
                    it.productTypeIds,
                    it.availability,
                    it.applicabilityGroups,
                    it.sort,
                    it.vehicleModifications,
                    it.hasOfferRequest,
                    it.hasOrder,
                    it.filterVehicleCode,
                    it.filterAttributes,
                    it.marketingActionId,
                    it.attributeValues
                )
            }
            .map { ProductsDataResult(it.second, it.first, it.first, it.third) }
            .toObservable()
    }
}
