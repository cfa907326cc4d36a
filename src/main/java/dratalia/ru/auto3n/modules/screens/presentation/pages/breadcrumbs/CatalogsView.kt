/*
 * Declares the calls a presenter makes on the catalogs breadcrumbs screen: loading flag, header
 * texts, breadcrumb and category lists, and navigation to further screens. Moxy reads the strategy
 * annotations to decide which calls are kept and replayed to a newly attached view and which run
 * only once.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIndexedItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.dto.CatalogsBreadcrumbsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * This class-level strategy applies to every method without its own annotation, so each state
 * setter keeps only its latest call.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface CatalogsView: MvpView {
    fun setLoading(loading: Boolean)
    fun setHeader(header: String)
    fun setHeaderTitle(headerTitle: String)
    fun initBreadcrumbs(crumbs: List<CatalogsBreadcrumbsDataSet>)
    fun initViews()

    // Category
    fun setCategoryItems(items: List<ECatalogGroup>)

    // Smart catalogs
    fun initSmartCatalogsList()

    //Go to
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToMMM(group: EGroup, applicabilityGroup: Int, chainType: ChainType)

    /**
     * This overrides the class default so the navigation runs once and is not repeated on
     * re-attach; both goToMMM overloads and the other goTo methods carry the same override.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToMMM(name: String, chainType: ChainType, vehicleType: VehicleType, applicabilityGroup: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToCategory(dataSet: CatalogsBreadcrumbsDataSet)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToProducts(title: String, productType: EIndexedItem, applicabilityGroup: Long, attributeValues: List<EAttribute>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToCatalogs(step: StepMatrix)
}
