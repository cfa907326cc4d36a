/*
 * Drives a product list opened either from a category or directly from a product type, building on
 * ProductsPresenter. start shows progress and, for a category, first looks up its product type
 * through the breadcrumbs case and writes it back into dataSet. Both paths then load filter
 * attributes, render the filters, hide progress and check vehicle-code applicability, in that
 * order. productsData turns the same dataSet into the product query, where a product type takes
 * precedence over an applicability group.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.CatalogsCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_categories.CatalogsBreadcrumbsCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_categories.dtos.GCSCategoryData
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.FiltersAttributesCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.dto.FiltersAttributesData
import dratalia.ru.auto3n.modules.domain.ucase.garage.GarageCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.ProductsCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.ProductsData
import dratalia.ru.auto3n.modules.domain.ucase.options.vehicle_code_applicability.VehicleCodeApplicabilityCase
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.SimpleProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.SimpleProductsWithCategoryDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData

import moxy.InjectViewState

@InjectViewState
class ProductsAsSimplePresenter(ucGarage: GarageCase,
                                ucCatalogs: CatalogsCase,
                                ucProducts: ProductsCase,
                                ucVehicleCodeApplicability: VehicleCodeApplicabilityCase,
                                private val ucFiltersAttributes: FiltersAttributesCase,
                                private val ucCategories: CatalogsBreadcrumbsCase): ProductsPresenter(
    ucGarage,
    ucCatalogs,
    ucProducts,
    ucVehicleCodeApplicability) {

    override fun start() {
        viewState.showProgress()
        // Expects dataSet to be one of the two simple set types; a category set must resolve its
        // product type before filters can load.
        if (dataSet is SimpleProductsWithCategoryDataSet) {
            loadProductType()
        } else {
            val agId = dataSet.applicabilityGroup
            val ptId = (dataSet as SimpleProductsDataSet).productTypeId
            checkerFiltersAttributes(agId, ptId)
        }
    }

    /**
     * The search-error view is set up before the toolbar and vehicle controls.
     */
    override fun prepare() {
        viewState.initSearchError()
        prepareGarageAvailability()
    }

    /**
     * The counter names requested here match the ones checkerFiltersAttributes sends, so list
     * counts and filter attributes use the same set.
     */
    override fun productsData(): ProductsData {
        val mt = "MANUFACTURER"
        val ha = "HAS_IMAGE"
        val ap = "AVAILABILITY"
        val ma = "MARKETING_ACTION"
        val at = "ATTRIBUTE"
        val fH: List<String> = listOf(mt, ha, ap, ma, at)
        // fAgN and fPT both hold the product type when it is positive; fAgF holds the
        // applicability group only when no product type is set.
        val fAgN = if (dataSet.productTypeId > 0L) listOf(dataSet.productTypeId)
        else emptyList()
        val fAgF = if (dataSet.applicabilityGroup > 0L && dataSet.productTypeId <= 0L) listOf(dataSet.applicabilityGroup)
        else emptyList()
        val fPT: List<Long> = if (dataSet.productTypeId > 0L) listOf(dataSet.productTypeId)
        else emptyList()
        val attrs: Set<EFilterAttribute> = prepareAttributes()
        val vCode = prepareVehicleCodeFilter()
        // Attribute values come from whichever subtype dataSet is; any other type fails the cast.
        val attrsV: List<EAttribute> = if (dataSet is SimpleProductsDataSet) {
            (dataSet as SimpleProductsDataSet).attributeValues
        } else {
            (dataSet as SimpleProductsWithCategoryDataSet).attributeValues
        }
        return ProductsData(
            skip = skip,
            limit = limit,
            agentId = agentId,
            withPrices = true,
            counters = fH,
            productTypeIds = fPT,
            applicabilityGroups = prepareApplicabilityGroups(fAgN, fAgF),
            filterVehicleCode = vCode,
            attributeValues = attrsV,
            filterAttributes = attrs
        )
    }

    // A non-empty first list suppresses the applicability groups entirely
    private fun prepareApplicabilityGroups(ptIds: List<Long>, agIds: List<Long>): List<Long> {
        // Example: product type 42 with group 7 gives fAgN [42], so groups are empty; product type
        // 0 with group 7 gives [7]; both zero give an empty list.
        if (ptIds.isNotEmpty()) {
            return emptyList()
        }
        return agIds
    }

    override fun prepareGarageAvailability(use: Boolean) {
        // The add-vehicle control is disabled while the toolbar is configured and enabled again at
        // the end, along with filter parameters.
        viewState.disableAddVehicle()
        viewState.asDefaultSimple(true)
        // The three display flags come from the overrides below, each always true here.
        viewState.visualizeToolbar(
            dataSet.title,
            dataSet.subTitle,
            false,
            showProductAttributes = showProductAttributes(),
            showProductDeliveryDate = showProductDeliveryDate(),
            showProductNoPhoto = showProductNoPhoto(),
        )
        viewState.enableAddVehicle()
        viewState.enableFilterParams()
    }

    override fun prepareAddableVehicle(): VehicleData {
        TODO("Not yet implemented")
    }

    /**
     * Resets the breadcrumbs case before each request so an earlier execution does not deliver
     * into this one.
     */
    private fun loadProductType() {
        ucCategories.dispose()
        ucCategories.refresh()
        val categoryId = (dataSet as SimpleProductsWithCategoryDataSet).categoryId
        // The category id is narrowed to Int for GCSCategoryData, so an id above Int.MAX_VALUE
        // would wrap.
        ucCategories.setData(GCSCategoryData(categoryId.toInt()))
        ucCategories.execute { result ->
            if (result.isNotEmpty()) {
                // Only the first result's product type is used, and it is stored in dataSet so
                // productsData later filters by it.
                val first = result.first()
                dataSet.productTypeId = first.productType.id
                // Group 0 is passed so the attribute request filters by product type alone.
                checkerFiltersAttributes(0L, dataSet.productTypeId)
            } else {
                // With no category result, filters are rendered from the current attributes and
                // the vehicle-code check is skipped.
                uiFilters()
                viewState.hideProgress()
            }
        }
    }

    /**
     * Loads the filter attributes for the given group and product type, then hands control to the
     * vehicle-code check.
     */
    private fun checkerFiltersAttributes(applicabilityGroupId: Long,
                                         productTypeId: Long) {
        ucFiltersAttributes.dispose()
        ucFiltersAttributes.refresh()
        val mt = "MANUFACTURER"
        val ha = "HAS_IMAGE"
        val ap = "AVAILABILITY"
        val ma = "MARKETING_ACTION"
        val at = "ATTRIBUTE"
        val fH: List<String> = listOf(mt, ha, ap, ma, at)
        // Non-positive ids become null rather than an empty list, so that filter is left out of
        // the request entirely.
        val fAg: List<Long>? = if (applicabilityGroupId > 0L) listOf(applicabilityGroupId)
        else null
        val fPT: List<Long>? = if (productTypeId > 0L) listOf(productTypeId)
        else null
        val attrs: List<EAttribute> = if (dataSet is SimpleProductsDataSet) {
            (dataSet as SimpleProductsDataSet).attributeValues
        } else {
            (dataSet as SimpleProductsWithCategoryDataSet).attributeValues
        }
        ucFiltersAttributes.setData(
            FiltersAttributesData(
            agentId,
            fH,
            true,
            fPT,
            fAg,
            attributeValues = attrs
        ))
        // Only success replaces attributes; both paths render the filters, hide progress and then
        // run checkerVehicleCodeApplicability, so the screen leaves its loading state even when
        // the request fails.
        ucFiltersAttributes.execute({ result ->
            attributes = result.attributes.toMutableSet()
            uiFilters()
            viewState.hideProgress()
            checkerVehicleCodeApplicability()
        }, { error ->
            error.printStackTrace()
            // The error path reuses whatever attributes were already set before this request.
            uiFilters()
            viewState.hideProgress()
            checkerVehicleCodeApplicability()
        })
    }

    override fun clickedChangeVehicle() {
        TODO("NOT IMPLEMENTED YET")
    }

    /**
     * Attribute filters are rendered before the vehicle-code filter.
     */
    override fun uiFilters() {
        uiFilterAttributes()
        uiFilterVehicleCode()
    }

    override fun showProductAttributes(): Boolean {
        return true
    }

    override fun showProductDeliveryDate(): Boolean {
        return true
    }

    override fun showProductNoPhoto(): Boolean {
        return true
    }

}
