/*
 * Drives one level of the category catalog tree: it receives a category, loads its child groups
 * through CatalogsBreadcrumbsCase and shows them on the view. bindDataSet must run before the
 * first view attaches, because onFirstViewAttach reads the bound data set to set the title and
 * request the list. The loaded list is kept in items so that tap positions can be resolved against
 * it. On a tap, categoryClicked either opens the next level with a longer breadcrumb trail or
 * opens the products of a group that has no children.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIdentityItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_categories.CatalogsBreadcrumbsCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_categories.dtos.CatalogsBreadcrumbsData
import dratalia.ru.auto3n.modules.screens.data.models.gcs.IdentityItem
import dratalia.ru.auto3n.modules.screens.data.models.gcs.catalogs.CatalogGroup
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CacheCatalogsEvent
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CatalogsBus
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.base.presenter.BasePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.dto.CatalogsBreadcrumbsDataSet

import moxy.InjectViewState

@InjectViewState
class SimpleCategoryCatalogsPresenter(private val catalogsCase: CatalogsBreadcrumbsCase) : BasePresenter<CatalogsView>() {

    /**
     * Assigned only through bindDataSet; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var initialDataSet: CatalogsBreadcrumbsDataSet
    /**
     * Assigned only in the getList callbacks, so a tap handled before the use case answers throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var items: List<ECatalogGroup>

    /**
     * A later call replaces the earlier data set, but the list is loaded only with the value
     * present at first attach.
     */
    fun bindDataSet(dataSet: CatalogsBreadcrumbsDataSet) {
        initialDataSet = dataSet
    }

    /**
     * Header and title are set before initViews. Loading is switched on before getList so the
     * indicator is already showing when the request starts.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setHeader("")
        viewState.setHeaderTitle(initialDataSet.name)
        viewState.initViews()
        viewState.setLoading(true)
        getList()
    }

    /**
     * position indexes into items and must be within its bounds; the cast throws
     * ClassCastException if that entry is not a CatalogGroup.
     */
    fun categoryClicked(position: Int) {
        val item = items[position] as CatalogGroup
        // A non-empty applicability group is looked up only while the bus's current value is a
        // CacheCatalogsEvent.
        if (item.applicabilityGroup.isNotEmpty()) {
            (catalogsBus.subject.value as? CacheCatalogsEvent)?.cache?.search(item.applicabilityGroup.externalId)
        } else {
            // When the group has no applicability group, the bus is asked to refresh its cache
            // instead.
            catalogsBus.sendCommand(CatalogsBus.Command.REFRESH_CACHE)
            val nullEntity: EIdentityItem = IdentityItem.empty()
        }
        // Groups with children open another level of this same screen; all other groups are
        // treated as leaves and open the product list.
        if (item.childrenCount > 0) {
            // The new trail is the current trail plus the current category, which gets an empty
            // trail of its own. Example: current category B with trail [A]; tapping child C yields
            // a data set for C whose trail is [A, B].
            val dataSet = CatalogsBreadcrumbsDataSet(
                items[position].id,
                items[position].name,
                initialDataSet.breadCrumbs + CatalogsBreadcrumbsDataSet(
                    initialDataSet.categoryId,
                    initialDataSet.name,
                    listOf()
                )
            )
            viewState.goToCategory(dataSet)
        } else {
            // The item id is converted to Long and passed as the applicabilityGroup argument of
            // the product screen.
            viewState.goToProducts(
                item.name,
                item.productType,
                item.id.toLong(),
                item.filterAttributeValues
            )
        }
    }

    /**
     * Maps each of the four listed catalog steps to the map item type it looks up; any other step
     * returns 0.
     */
    private fun searchApplicabilityGroupBy(
        smartCatalogID: StepMatrix,
        map: List<EIdentityItem>
    ): Int {
        return when (smartCatalogID) {
            StepMatrix.MAINTENANCE_CATALOGS -> getIdByMapItemType(
                map,
                CatalogsMapItemType.APPLICABILITY_GROUP_SERVICE_CATALOG
            )
            StepMatrix.CARS_CATALOGS -> getIdByMapItemType(
                map,
                CatalogsMapItemType.APPLICABILITY_GROUP_CAR
            )
            StepMatrix.TRUCKS_CATALOGS -> getIdByMapItemType(
                map,
                CatalogsMapItemType.APPLICABILITY_GROUP_TRUCK
            )
            StepMatrix.BIKE_CATALOGS -> getIdByMapItemType(
                map,
                CatalogsMapItemType.APPLICABILITY_GROUP_BIKE
            )
            else -> 0
        }
    }

    /**
     * Returns the id of the first entry whose type matches, converted to Int. An empty map or no
     * match gives 0, the same result as a matching entry whose id is 0.
     */
    private fun getIdByMapItemType(
        map: List<EIdentityItem>,
        type: CatalogsMapItemType
    ): Int {
        for (entity in map) {
            if (entity.catalogsMapItemType == type) {
                return entity.id.toInt()
            }
        }
        return 0
    }

    /**
     * Passes the bound category id to the use case, then starts it; the first lambda handles the
     * loaded list and the second handles an error.
     */
    private fun getList() {
        catalogsCase.setData(CatalogsBreadcrumbsData(initialDataSet.categoryId))
        catalogsCase.execute({ list ->
            items = list
            viewState.setLoading(false)
            viewState.setCategoryItems(items)
        }, {
            it.printStackTrace()
            // On failure, items becomes an empty list so it is initialised and loading is still
            // turned off, but no category list is sent to the view.
            items = listOf()
            viewState.setLoading(false)
        })
    }
}
