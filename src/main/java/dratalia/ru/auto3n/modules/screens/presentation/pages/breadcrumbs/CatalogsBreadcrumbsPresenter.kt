/*
 * Drives a catalog-category screen from a bound data set that names the category and its
 * breadcrumb trail. On first attach it either shows the smart catalogs list or loads the
 * category's groups through catalogsCase into items. Click handlers read items by position and
 * choose between descending a level, opening a selection flow for an applicability group type, or
 * opening products. Applicability lookups read the CacheCatalogsEvent held by catalogsBus and ask
 * it to refresh when nothing usable is there. bindDataSet must run before the first attach, as
 * initialDataSet is lateinit.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIdentityItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_categories.CatalogsBreadcrumbsCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_categories.dtos.CatalogsBreadcrumbsData
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Group
import dratalia.ru.auto3n.modules.screens.data.models.gcs.IdentityItem
import dratalia.ru.auto3n.modules.screens.data.models.gcs.catalogs.CatalogGroup
import dratalia.ru.auto3n.modules.screens.data.models.gcs.catalogs.ResourceItem
import dratalia.ru.auto3n.modules.screens.data.models.gcs.IndexedItem
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CacheCatalogsEvent
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CatalogsBus
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.base.presenter.BasePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.dto.CatalogsBreadcrumbsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import moxy.InjectViewState

@InjectViewState
class CatalogsBreadcrumbsPresenter
constructor(private val catalogsCase: CatalogsBreadcrumbsCase)
    : BasePresenter<CatalogsView>() {

    companion object {
        /**
         * Category id that stands for the smart catalogs entry: getList gives the synthetic root
         * entry this id, and onFirstViewAttach shows the smart list instead of loading when it
         * sees it.
         */
        const val SMART_CATALOGS_ID = -1
    }

    // Only bindDataSet sets this; any read before that throws
    // UninitializedPropertyAccessException.
    private lateinit var initialDataSet : CatalogsBreadcrumbsDataSet
    // Set only in getList's callbacks, so a click before loading finishes throws; categoryClicked
    // casts each element it reads to CatalogGroup.
    private lateinit var items: List<ECatalogGroup>

    fun bindDataSet(dataSet: CatalogsBreadcrumbsDataSet){
        initialDataSet = dataSet
    }
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setHeader(initialDataSet.name)
        initBreadcrumbs()
        viewState.initViews()
        // Loading is shown before either branch; initSmartCatalogsList and both getList callbacks
        // turn it off again.
        viewState.setLoading(true)
        if (initialDataSet.categoryId == SMART_CATALOGS_ID) {
            initSmartCatalogsList()
        } else {
            getList()
        }
    }

    private fun initBreadcrumbs() {
        viewState.initBreadcrumbs(initialDataSet.breadCrumbs)
    }

    fun categoryClicked(position: Int) {

        // position must be a valid index into items, and the cast throws for any element that is
        // not a CatalogGroup.
        val group: CatalogGroup = items[position] as CatalogGroup
        // A non-empty applicability group is looked up in the CacheCatalogsEvent the bus holds, and
        // is an empty item while it holds none. Without an applicability group, the lookup falls
        // back to an empty item and a cache refresh is requested.
        val identityItem = if (group.applicabilityGroup.isNotEmpty()) {
            val catalogsState = catalogsBus.subject.value
            (catalogsState as? CacheCatalogsEvent)?.cache?.search(group.applicabilityGroup.externalId) ?: IdentityItem.empty()
        } else {
            catalogsBus.sendCommand(CatalogsBus.Command.REFRESH_CACHE)
            IdentityItem.empty()
        }
        // Children win over any applicability type. For example, the root's smart entry has
        // childrenCount 5, so it descends with id -1, and the next screen then shows the smart
        // list.
        if (group.childrenCount > 0) {
            // The current category joins the trail with an empty crumb list of its own, so the
            // trail grows by one entry per level.
            val objects = initialDataSet.breadCrumbs + CatalogsBreadcrumbsDataSet(initialDataSet.categoryId, initialDataSet.name, emptyList())
            viewState.goToCategory(CatalogsBreadcrumbsDataSet(items[position].id, items[position].name, objects))
        } else if (identityItem.isNotEmpty() && identityItem.catalogsMapItemType == CatalogsMapItemType.APPLICABILITY_GROUP_TIRE) {
            viewState.goToMMM(Group(initialDataSet.categoryId.toLong(), 1, group.name), identityItem.id.toInt(), ChainType.CATEGORY_TREE_TIRES)
        } else if (identityItem.isNotEmpty() && identityItem.catalogsMapItemType == CatalogsMapItemType.APPLICABILITY_GROUP_LAMP) {
            // A non-empty product type on the group takes precedence over the identity item's id.
            val id: Long = if (group.applicabilityGroup.isNotEmpty() && group.applicabilityGroup.productType.isNotEmpty()) group.applicabilityGroup.productType.id else identityItem.id
            val groupTypeId = group.name
            viewState.goToMMM(Group(initialDataSet.categoryId.toLong(), id, groupTypeId), identityItem.id.toInt(), ChainType.CATEGORY_TREE_LAMPS)
        } else if (identityItem.isNotEmpty() && identityItem.catalogsMapItemType == CatalogsMapItemType.APPLICABILITY_GROUP_PROTECTION) {
            val id: Long = if (group.applicabilityGroup.isNotEmpty() && group.applicabilityGroup.productType.isNotEmpty()) group.applicabilityGroup.productType.id else identityItem.id
            // The external id follows the same precedence as the id above.
            val externalId: String = if (group.applicabilityGroup.isNotEmpty() && group.applicabilityGroup.productType.isNotEmpty()) group.applicabilityGroup.productType.externalId else identityItem.externalId
            val groupTypeId = group.name
            viewState.goToMMM(Group(initialDataSet.categoryId.toLong(), externalId, id, groupTypeId), identityItem.id.toInt(), ChainType.CATEGORY_TREE_PROTECTIONS)
        } else {
            // Reached by leaf groups whose identity item is empty or of any other type.
            viewState.goToProducts(group.name, group.productType, group.id.toLong(), group.filterAttributeValues)
        }
    }

    fun smartCatalogClicked(smartCatalogID: StepMatrix) {
        // The subscription is made before reading the current value, so a result from the
        // requested refresh is still handled. The events the bus already holds are skipped, as
        // its replay of them is not that result. An empty map ends in the error handler, which
        // only logs it.
        val disposable = catalogsBus.get()
                .skip(catalogsBus.subject.values.size.toLong())
                .subscribe ({ catalogsState ->
                    if (catalogsState is CacheCatalogsEvent && catalogsState.cache.map.isNotEmpty()) {
                        goToCatalogs(smartCatalogID, searchApplicabilityGroupBy(smartCatalogID, catalogsState.cache.map))
                    } else {
                        throw Throwable("Не удалось получить мапу")
                    }
                }, {
                    it.printStackTrace()
                })

        // A cached map is already available: navigate right away and drop the pending subscription
        val catalogsState = catalogsBus.subject.value
        // A null value means the bus holds no event yet, so only a refresh is requested and the
        // subscription waits for its result.
        if (catalogsState != null) {
            if (catalogsState is CacheCatalogsEvent && catalogsState.cache.map.isNotEmpty()) {
                goToCatalogs(smartCatalogID, searchApplicabilityGroupBy(smartCatalogID, catalogsState.cache.map))
                if (!disposable.isDisposed) {
                    // Without this, a later cache event would reach the subscription and navigate
                    // a second time.
                    disposable.dispose()
                }
            } else {
                // A non-cache event or an empty map: the subscription stays active and handles the
                // refreshed map.
                catalogsBus.sendCommand(CatalogsBus.Command.REFRESH_CACHE)
            }
        } else {
            catalogsBus.sendCommand(CatalogsBus.Command.REFRESH_CACHE)
        }
    }

    // The four vehicle catalog steps open a selection flow with a fixed title and vehicle type;
    // any other step is passed to the view as is, and applicabilityGroup is ignored.
    private fun goToCatalogs(smartCatalogID: StepMatrix, applicabilityGroup: Int) {
        when (smartCatalogID) {
            StepMatrix.MAINTENANCE_CATALOGS ->
                viewState.goToMMM("Запчасти для ТО", ChainType.CATALOGS_MAINTENANCE, VehicleType.CAR, applicabilityGroup)
            StepMatrix.CARS_CATALOGS ->
                viewState.goToMMM("Каталоги легковых запчастей", ChainType.CATALOGS, VehicleType.CAR, applicabilityGroup)
            StepMatrix.BIKE_CATALOGS ->
                viewState.goToMMM("Каталоги мотозапчастей", ChainType.CATALOGS, VehicleType.BIKE, applicabilityGroup)
            StepMatrix.TRUCKS_CATALOGS ->
                viewState.goToMMM("Каталоги грузовых запчастей", ChainType.CATALOGS, VehicleType.TRUCK, applicabilityGroup)
            else -> viewState.goToCatalogs(smartCatalogID)

        }
    }

    // Maps each catalog step to the map item type it needs; any other step yields 0, which
    // goToCatalogs does not use.
    private fun searchApplicabilityGroupBy(smartCatalogID: StepMatrix, list: List<EIdentityItem>): Int =
        when (smartCatalogID) {
            StepMatrix.MAINTENANCE_CATALOGS ->
                getIdByMapItemType(list, CatalogsMapItemType.APPLICABILITY_GROUP_SERVICE_CATALOG)
            StepMatrix.CARS_CATALOGS -> getIdByMapItemType(list, CatalogsMapItemType.APPLICABILITY_GROUP_CAR)
            StepMatrix.BIKE_CATALOGS -> getIdByMapItemType(list, CatalogsMapItemType.APPLICABILITY_GROUP_BIKE)
            StepMatrix.TRUCKS_CATALOGS -> getIdByMapItemType(list, CatalogsMapItemType.APPLICABILITY_GROUP_TRUCK)
            else -> 0
        }

    // Returns the id of the first item with the given type, narrowed to Int, or 0 when none
    // matches. For example, car items with ids 12 then 30 give 12.
    private fun getIdByMapItemType(list: List<EIdentityItem>, catalogsMapItemType: CatalogsMapItemType): Int {
            list.forEach {
                if (it.catalogsMapItemType == catalogsMapItemType) {
                    return it.id.toInt()
                }
            }
        return 0
    }

    private fun initSmartCatalogsList() {
        viewState.setLoading(false)
        viewState.initSmartCatalogsList()
    }

    private fun getList() {
        // The use case is given the category before execute, so it loads that category's groups.
        catalogsCase.setData(CatalogsBreadcrumbsData(initialDataSet.categoryId))
        catalogsCase.execute(
                {
                    // Category id 0 is treated as the root level.
                    items = if (initialDataSet.categoryId == 0) {
                        // Root level: the smart catalogs entry goes first
                        listOf<ECatalogGroup>(
                                CatalogGroup(id = SMART_CATALOGS_ID, name = "Каталоги", resources = listOf<ResourceItem>(
                                        ResourceItem(localIconId = R.drawable.ic_catalogs)
                                ), productType = IndexedItem(-1L, 0, "", ""), childrenCount = 5)
                        ) + it
                    } else {
                        // Tire groups are hidden below the root level
                        it.filter { item ->
                            val identityItem = if (item.applicabilityGroup.isNotEmpty()) {
                                // Same lookup as in categoryClicked, done here for every item.
                                val catalogsState = catalogsBus.subject.value
                                (catalogsState as? CacheCatalogsEvent)?.cache?.search(item.applicabilityGroup.externalId) ?: IdentityItem.empty()
                            } else {
                                // Each item without an applicability group sends its own refresh
                                // command, so one load may send several.
                                catalogsBus.sendCommand(CatalogsBus.Command.REFRESH_CACHE)
                                IdentityItem.empty()
                            }
                            // Only items resolved to a tire group are dropped; items whose lookup
                            // finds nothing stay in the list.
                            !(identityItem.isNotEmpty() && identityItem.catalogsMapItemType == CatalogsMapItemType.APPLICABILITY_GROUP_TIRE)
                        }.map { item -> item as CatalogGroup }
                    }
                    viewState.setLoading(false)
                    viewState.setCategoryItems(items)
                },
                {
                    it.printStackTrace()
                    // On failure items becomes empty and setCategoryItems is not called, so the
                    // view keeps whatever it showed before.
                    items = listOf()
                    viewState.setLoading(false)
                }
        )
    }
}
