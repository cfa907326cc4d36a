/*
 * Declares what a products screen must do, and uses Moxy strategy annotations to decide how each
 * call is kept when no view is attached or the view is recreated. The presenter calls these
 * methods on its view state, which stores each command according to its annotation. Some calls
 * keep only their latest instance, some run once and are then dropped, and skipped calls are never
 * stored. The two product-list methods share the tag "visualizeProducts", so a full list replaces
 * earlier appends. The view state hard-codes the same strategies, so changing an annotation here
 * means changing the matching command there too.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.FiltersAttributesCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.dto.FiltersAttributesData
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.FiltersAttributesVariantsCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.dtos.FiltersAttributesVariantsData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Default for every method without its own annotation: a new call removes the stored command of
 * the same command class and is added at the end. For example, showProgress, hideProgress,
 * showProgress leaves hide then show, so a recreated screen ends with progress visible.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ProductsView : MvpView {

    companion object {
        /**
         * Callers reach this as ProductsView.LIMIT through the companion; nothing in the view
         * state reads it.
         */
        const val LIMIT = 20L
    }

    /**
     * One-execution: if no view is attached, the navigation waits for the next attach, runs once,
     * and is not repeated when the screen is recreated later.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToBinder(
        title: String,
        subTitle: String,
        vehicle: VehicleData,
        vehicles: List<EVehicleProfile>
    )

    /**
     * Passed to showErrorScreen, which runs once and is then dropped, so the chosen type is not
     * replayed. hideErrorScreens uses the default strategy and is replayed.
     */
    enum class ErrorScreenType {
        NO_PRODUCTS_POSITION,
        NO_FILTERED_POSITION,
        NO_VEHICLE_FILTER_POSITIONS,
        NO_MARKETING_PRODUCTS
    }

    fun disableAddVehicle()

    fun enableAddVehicle()

    fun hideChangeVehicle()

    fun hideMoreMenu()

    fun hideProgress()

    fun showProgress()

    /**
     * The defaults for action and authorized live only here; the view state's override inherits
     * them because a Kotlin override cannot restate defaults.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showSnackBar(message: String, action: String = "", authorized: Boolean = false)

    fun initSearchError()

    fun hideSearchError()

    fun showSearchError()

    fun hideActions()

    fun showActions()

    fun hideErrorScreens()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorScreen(type: ErrorScreenType)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openMenu(changeName: String)

    /**
     * Skip strategy: nothing is stored, so a call made while no view is attached is lost rather
     * than delayed.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun openChanger(data: VehicleData, type: VehicleType)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun doShare(url: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToMarketingActionsList()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToCategories(delta: Int)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToAuthorization()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToVehicleSelection()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToVehicleCodeRequest()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun goToProductCard(
        authorized: Boolean,
        product: EProduct,
        gcsCategoryId: Long?
    )

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showDialog(
        title: String,
        positive: String,
        negative: String
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToFiltersAsPresetsVariant(
        tag: String,
        title: String,
        attributes: Set<EFilterAttribute>,
        ucProducts: FiltersAttributesVariantsCase,
        caseData: FiltersAttributesVariantsData
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToFiltersAsPresetsMultiple(
        tag: String,
        title: String,
        attributes: Set<EFilterAttribute>,
        ucProducts: FiltersAttributesVariantsCase,
        caseData: FiltersAttributesVariantsData,
        presets: Set<EFilterPreset> = setOf()
    )

    /**
     * This overload takes cachedCategorizedAttributes and has no defaults. The other overload
     * takes one argument fewer and defaults both nullable parameters.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToFiltersAsAttributes(
        tag: String,
        title: String,
        attributes: Set<EFilterAttribute>,
        ucProducts: FiltersAttributesVariantsCase,
        caseData: FiltersAttributesVariantsData,
        ucFiltersAttributes: FiltersAttributesCase?,
        filtersAttributesData: FiltersAttributesData?,
        cachedCategorizedAttributes: Set<EFilterAttribute>,
        isPromotionCase: Boolean
    )

    /**
     * A call such as goToFiltersAsAttributes(tag, title, attributes, ucProducts, caseData,
     * isPromotionsCase = true) takes the null defaults. A ninth positional Set argument selects
     * the other overload instead.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToFiltersAsAttributes(
        tag: String,
        title: String,
        attributes: Set<EFilterAttribute>,
        ucProducts: FiltersAttributesVariantsCase,
        caseData: FiltersAttributesVariantsData,
        ucFiltersAttributes: FiltersAttributesCase? = null,
        filtersAttributesData: FiltersAttributesData? = null,
        isPromotionsCase: Boolean
    )


    /**
     * Same as the interface default: only the latest position is kept. For example, updateAt(3)
     * then updateAt(7) replays just 7 on reattach.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateAt(position: Int)

    fun hideFilterParams()

    fun enableFilterParams()

    fun disableFilterParams()

    fun activeFilterParams()

    fun inactiveFilterParams()

    /**
     * Only the latest asDefault call is replayed. asDefaultSimple is a separate method with its
     * own command, so its last call is kept alongside.
     */
    fun asDefault(
        isMenuVisible: Boolean,
        isFiltersParamsVisible: Boolean,
        extended: Boolean = false,
        share: Boolean = false
    )

    fun asDefaultSimple(
        isFiltersParamsVisible: Boolean,
        share: Boolean = false
    )

    fun visualizeToolbar(
        title: String,
        subTitle: String,
        availability: Boolean,
        isPromotions: Boolean = false,
        showProductAttributes: Boolean = false,
        showProductDeliveryDate: Boolean,
        showProductNoPhoto: Boolean
    )

    fun visualizeFilterPresetsAsActive(
        name: String,
        values: String,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    )

    fun visualizeFilterPresetsAsDefault(
        name: String,
        values: String,
        warning: String,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    )

    /**
     * The four vehicle-code methods each store their own command. Up to four can be stored at
     * once, and the one called most recently is replayed last.
     */
    fun visualizeFilterVehicleCodeAsActive(
        name: String,
        image: String,
        code: VehicleCode,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    )

    fun visualizeFilterVehicleCodeAsNone(
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    )

    fun visualizeFilterVehicleCodeAsDefault(
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    )

    fun visualizeFilterVehicleCodeAsPrepared(
        name: String,
        image: String,
        code: VehicleCode,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    )

    /**
     * Plain add-to-end under the shared tag: every batch is stored and replayed in call order
     * until visualizeProducts clears the tag.
     */
    @StateStrategyType(value = AddToEndStrategy::class, tag = "visualizeProducts")
    fun visualizeProductsAsAppended(
        appended: List<EProduct>,
        showLoadingCell: Boolean,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    )

    /**
     * A new call removes every stored command tagged "visualizeProducts", both earlier full lists
     * and appends, before it is stored.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "visualizeProducts")
    fun visualizeProducts(
        dividerTitle: String,
        dividerSubTitle: String,
        products: List<EProduct>,
        showLoadingCell: Boolean,
        showProductsAttributes: Boolean,
        showProductsDeliveryDate: Boolean,
        showProductsNoPhoto: Boolean
    )

}
