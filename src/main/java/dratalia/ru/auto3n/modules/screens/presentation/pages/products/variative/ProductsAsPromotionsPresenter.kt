/*
 * Drives the product list of one marketing promotion on top of ProductsPresenter. start loads the
 * promotion's categories and branches on the first category group's variant count: none hides the
 * filter params, one loads that category's attributes and product type, and several offers the
 * categories themselves as filters. prepare fills the toolbar and then refreshes it with promotion
 * details from the server. The categories and cachedBaseAttributes fields set by the category load
 * are read by productsData, the filter resets and the filters screen, so those need that load, or
 * its failure branch, to have run. Every use case runs as dispose, refresh, setData, then execute.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.CatalogsCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.FiltersAttributesCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.dto.FiltersAttributesData
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.FiltersAttributesVariantsCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.dtos.FiltersAttributesVariantsData
import dratalia.ru.auto3n.modules.domain.ucase.filters.categories.FiltersCategoriesCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.categories.dto.FiltersCategoriesData
import dratalia.ru.auto3n.modules.domain.ucase.garage.GarageCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.GCSProductTypesCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.ProductsCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.GCSProductTypesData
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.ProductsData
import dratalia.ru.auto3n.modules.domain.ucase.marketing.MarketingActionDetailsCase
import dratalia.ru.auto3n.modules.domain.ucase.marketing.dto.MarketingActionDetailsData
import dratalia.ru.auto3n.modules.domain.ucase.options.vehicle_code_applicability.VehicleCodeApplicabilityCase
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttribute
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsGroup
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto.FilterVehicleCode
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.ProductsView
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.PromotionProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleProductsDataSet
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchAvailability

import moxy.InjectViewState

/**
 * The garage, catalogs and vehicle code applicability use cases go only to the base class, while
 * ucProducts is both forwarded and kept for the filters screen.
 */
@InjectViewState
class ProductsAsPromotionsPresenter(
    ucGarage: GarageCase,
    ucCatalogs: CatalogsCase,
    private val ucProducts: ProductsCase,
    ucVehicleCodeApplicability: VehicleCodeApplicabilityCase,
    private val ucFiltersAttributes: FiltersAttributesCase,
    private val ucFiltersCategories: FiltersCategoriesCase,
    private val ucProductType: GCSProductTypesCase,
    private val ucMarketingInfo: MarketingActionDetailsCase
) : ProductsPresenter(ucGarage, ucCatalogs, ucProducts, ucVehicleCodeApplicability) {

    /**
     * Set by checkerFiltersAttributes before its requests start, and read by the
     * checkerVehicleCodeApplicability override; false until that first call.
     */
    private var isSingleCategory = false

    /**
     * кэш аттрибутов
     */
    private lateinit var cachedBaseAttributes: Set<EFilterAttribute>

    /**
     * все категории
     */
    private lateinit var categories: Set<EFilterAttribute>

    override fun start() {
        prepareFiltersCategories()
    }

    /**
     * The order matters: prepareGarageAvailability sets the toolbar from the data set's title and
     * subtitle, and prepareToolbar then overwrites it with the promotion's own name and interval.
     */
    override fun prepare() {
        this.viewState.initSearchError()
        prepareGarageAvailability()
        prepareToolbar()
    }

    private fun prepareToolbar() {
        val dataset = this.dataSet as PromotionProductsDataSet
        val promotionId = dataset.promotionId
        this.dataSet.let {
            it as PromotionProductsDataSet
            // When the data set already carries promotion details, they are shown at once, before
            // the request below returns.
            if (it.promotionDetail.isNotEmpty()) {
                it.promotionDetail.apply {
                    this@ProductsAsPromotionsPresenter.viewState.visualizeToolbar(
                        name,
                        getInterval(),
                        false,
                        true,
                        showProductAttributes(),
                        showProductDeliveryDate(),
                        showProductNoPhoto()
                    )
                }
            }
        }
        this.viewState.showProgress()
        // On success the fetched name and formatted interval replace the toolbar values; on
        // failure the toolbar keeps what was already shown and only the progress is hidden.
        this.ucMarketingInfo.dispose()
        this.ucMarketingInfo.refresh()
        this.ucMarketingInfo.setData(MarketingActionDetailsData(agentId = this.agentId, marketingActionId = promotionId))
        this.ucMarketingInfo.execute({ action ->
            this.viewState.visualizeToolbar(
                action.marketingActionDetails.name,
                action.marketingActionDetails.formattedInterval(),
                false,
                true,
                showProductAttributes(),
                showProductDeliveryDate(),
                showProductNoPhoto()
            )
            this.viewState.hideProgress()
        }, {
            it.printStackTrace()
            this.viewState.hideProgress()
        })
    }

    /**
     * Promotion lists hide product attributes but show delivery dates and products without photos;
     * all three toolbar calls in this presenter pass these flags.
     */
    override fun showProductAttributes(): Boolean = false
    override fun showProductDeliveryDate(): Boolean = true
    override fun showProductNoPhoto(): Boolean = true

    private fun prepareFiltersCategories() {
        this.viewState.showProgress()
        this.ucFiltersCategories.dispose()
        this.ucFiltersCategories.refresh()
        this.ucFiltersCategories.setData(
            FiltersCategoriesData(
                agentId = this.agentId,
                marketingActionId = (this.dataSet as PromotionProductsDataSet).promotionId
            )
        )
        // Both fields receive the same category set, and cachedBaseAttributes is the one the reset
        // methods restore from.
        this.ucFiltersCategories.execute({ dto ->
            this.cachedBaseAttributes = dto.categories
            this.categories = dto.categories
            if (dto.categories.size > 0) {
                // Only the first category is inspected and cast to FilterAttributeAsGroup. For
                // example, a group holding three product types shows those three as the filter,
                // while a group with a single type goes straight to loading that type's
                // attributes.
                when ((dto.categories.first() as FilterAttributeAsGroup).variants.size) {
                    0 -> {
                        this.viewState.hideFilterParams()
                        this.viewState.showActions()
                        this.viewState.hideProgress()
                    }
                    1 -> {
                        checkerFiltersAttributes(
                            (dto.categories.first() as FilterAttributeAsGroup).getSelected().id,
                            (this.dataSet as PromotionProductsDataSet).promotionId,
                            true
                        )
                    }
                    else -> {
                        // With several variants, the categories themselves become the editable
                        // filter set, and the vehicle code check continues the chain.
                        attributes = dto.categories.toMutableSet()
                        this.viewState.showActions()
                        uiFilters()
                        this.viewState.hideProgress()
                        checkerVehicleCodeApplicability()
                    }
                }
            } else {
                // With no categories, the NO_MARKETING_PRODUCTS error screen is shown and the
                // filter set is empty.
                attributes = mutableSetOf()
                this.viewState.showActions()
                this.viewState.showErrorScreen(ProductsView.ErrorScreenType.NO_MARKETING_PRODUCTS)
                uiFilters()
                this.viewState.hideProgress()
            }
        }, {
            it.printStackTrace()
            // A failed load leaves the promotion without categories and shows the error block,
            // whose retry then loads the promotion's products without a category.
            this.cachedBaseAttributes = setOf()
            this.categories = setOf()
            attributes = mutableSetOf()
            this.viewState.showSearchError()
            this.viewState.hideProgress()
        })
    }

    /**
     * Loads the filter attributes of one product type within the promotion, then that type's
     * details to learn whether VIN applicability is supported, and only then runs the garage
     * check. Both shown callers pass true, so the returned attributes replace the filter set; they
     * are merged into categories only when the flag is false. Any failure still draws the filters
     * and falls through to checkerVehicleCodeApplicability, which in single-category mode leads to
     * checkerGarage as well.
     */
    private fun checkerFiltersAttributes(productTypeId: Long, promotionId: Long, isSingleCategory: Boolean) {
        this.isSingleCategory = isSingleCategory
        ucFiltersAttributes.dispose()
        ucFiltersAttributes.refresh()
        ucProductType.dispose()
        ucProductType.refresh()
        // A productTypeId of zero or less is sent as null instead of a one-item list: 42 gives
        // [42], and 0 gives null.
        ucFiltersAttributes.setData(
            FiltersAttributesData(
                agentId = this.agentId,
                counters = listOf("ATTRIBUTE", "MANUFACTURER", "HAS_IMAGE"),
                withPrices = true,
                productTypeIds = if (productTypeId > 0) listOf(productTypeId) else null,
                marketingActionId = promotionId
            )
        )
        ucFiltersAttributes.execute({ dto ->
            ucProductType.setData(GCSProductTypesData(arrayListOf(productTypeId)))
            if (!isSingleCategory) attributes = filtersAttributes.mergeAttributes(
                where = this.categories,
                what = dto.attributes
            ).toMutableSet()
            else attributes = dto.attributes.toMutableSet()
            // The product type request was given the same id inside the attributes callback, and
            // only the first returned type's vinApplicabilitySupported flag is used.
            ucProductType.execute({
                this.hasVehicleCodeApplicability = it.productTypes.first().vinApplicabilitySupported
                uiFilters()
                this.viewState.hideProgress()
                checkerGarage()
            }, {
                it.printStackTrace()
                uiFilters()
                this.viewState.hideProgress()
                checkerVehicleCodeApplicability()
            })
        }, {
            it.printStackTrace()
            uiFilters()
            this.viewState.hideProgress()
            checkerVehicleCodeApplicability()
        })
    }

    /**
     * In single-category mode the base applicability step is skipped and the garage check runs
     * directly.
     */
    override fun checkerVehicleCodeApplicability() {
        if (isSingleCategory) checkerGarage() else super.checkerVehicleCodeApplicability()
    }

    /**
     * Builds the product request from the paging fields, the first category's selected id and the
     * current filters. For example, a selected id of 42 gives productTypeIds [42], while an id of
     * 0 or no categories at all gives an empty list.
     */
    override fun productsData(): ProductsData = ProductsData(
        skip = this.skip,
        limit = this.limit,
        agentId = this.agentId,
        withPrices = true,
        counters = "ATTRIBUTE;MANUFACTURER;HAS_IMAGE".split(";"),
        productTypeIds = categories.firstOrNull()?.let { (it as FilterAttributeAsGroup).getSelected().id }.let { if (it != null && it > 0) mutableListOf(it) else mutableListOf() },
        marketingActionId = (this.dataSet as PromotionProductsDataSet).promotionId,
        filterAttributes = this.prepareAttributes(),
        availability = GcsSearchAvailability(this.agentId, true),
        filterVehicleCode = this.prepareVehicleCodeFilter()
    )

    /**
     * After the base reset, a promotion whose first cached category has exactly one variant
     * reloads that type's attributes. Otherwise, including an empty cache where firstOrNull gives
     * null, the cached categories become the filter set again.
     */
    override fun dropAllFilters(filter: FilterVehicleCode) {
        super.dropAllFilters(filter)
        if (cachedBaseAttributes.firstOrNull()?.let { (it as FilterAttributeAsGroup).variants.size } == 1) {
            checkerFiltersAttributes(
                (this.cachedBaseAttributes.first() as FilterAttributeAsGroup).getSelected().id,
                (this.dataSet as PromotionProductsDataSet).promotionId,
                true
            )
        } else {
            this.attributes = cachedBaseAttributes.toMutableSet()
            this.viewState.showActions()
            uiFilters()
        }
    }

    /**
     * У акций сбрасывается еще категория.
     */
    override fun dropAttributes() {
        // With several categories the whole set is swapped back to the cached categories. With one
        // or none, each current attribute is dropped in place and the set keeps its members.
        if (categories.size > 1) {
            attributes.clear()
            attributes.addAll(cachedBaseAttributes)
        } else for (attribute in attributes) attribute.drop()
        this.viewState.hideErrorScreens()
    }

    override fun prepareGarageAvailability(use: Boolean) {
        this.viewState.disableAddVehicle()
        // Sharing is offered only when the promotion detail has a non-empty article URL.
        this.viewState.asDefaultSimple(
            isFiltersParamsVisible = true,
            share = (dataSet as PromotionProductsDataSet).promotionDetail.articleUrl.isNotEmpty()
        )
        this.viewState.visualizeToolbar(
            this.dataSet.title,
            this.dataSet.subTitle,
            false,
            true,
            showProductAttributes(),
            showProductDeliveryDate(),
            showProductNoPhoto()
        )
        this.viewState.enableAddVehicle()
        this.viewState.enableFilterParams()
    }

    override fun prepareAddableVehicle() = (this.dataSet as VehicleProductsDataSet).data

    override fun prepareVinApplicability(hasRequest: Boolean) = hasRequest

    private fun preparedAttributes(): Set<EFilterAttribute> =
        if (this::cachedBaseAttributes.isInitialized) filtersAttributes.intersect(
            where = cachedBaseAttributes,
            what = this.attributes
        ) else this.attributes

    /**
     * Opens the filters screen only once attributes exist. It passes the product use case and the
     * request cast to their variant types, an attribute request for the whole promotion without a
     * product type, and clones of each cached base category instead of the cached objects.
     */
    override fun clickedToFiltersAttributes() {
        if (this.isAttributesInitialized()) this.viewState.goToFiltersAsAttributes(
            this.filtersBus.tag,
            "Фильтры",
            this.attributes,
            ucProducts as FiltersAttributesVariantsCase,
            productsData() as FiltersAttributesVariantsData,
            ucFiltersAttributes,
            FiltersAttributesData(
                agentId = this.agentId,
                counters = listOf("ATTRIBUTE", "MANUFACTURER", "HAS_IMAGE"),
                withPrices = true,
                marketingActionId = (dataSet as PromotionProductsDataSet).promotionId
            ),
            cachedBaseAttributes.map { (it as FilterAttribute).clone() }.toSet(),
            true
        )
    }


    /**
     * The shared link is the same article URL whose presence decides in prepareGarageAvailability
     * whether sharing is offered.
     */
    override fun clickedToShare() = viewState.doShare((dataSet as PromotionProductsDataSet).promotionDetail.articleUrl)

    override fun clickedToOtherActions() {
        // When opened from the promotion list, the screen simply goes back; otherwise it navigates
        // to the promotions list.
        if ((this.dataSet as PromotionProductsDataSet).fromPromotionList) this.viewState.goToBack()
        else this.viewState.goToMarketingActionsList()
    }

    override fun clickedChangeVehicle() {
        TODO("Not yet implemented")
    }

    /**
     * The attribute filters are drawn before the vehicle code filter.
     */
    override fun uiFilters() {
        uiFilterAttributes()

        uiFilterVehicleCode()
    }

    private fun WHAT() {}
}
