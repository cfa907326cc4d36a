/*
 * Shows the modifications available for the chosen model or model type, then routes the picked
 * modification to the next screen. prepareContent loads the list through ucModifications and
 * passes it to applyContent. next loads the catalogs for the picked modification through
 * ucCatalogs. Depending on the catalogs and on dataSet, it then calls goToNext, goToNextRoot,
 * goToNextSpecial or goToMaintenance, or it falls back to super.next. Each use case is driven in
 * the same order: dispose, refresh, setData, execute. The shared dataSet must be a
 * SelectorModificationDataSet, because several methods cast it, and its group is often set just
 * before navigation and emptied after it.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts

import android.net.Uri

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.CatalogsCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.CatalogsByModificationIdData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.ModificationCatalogsDataResult
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.modifications.ModificationsCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.modifications.dtos.ModificationsTypesDataWithApplicabilityGroup
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Group
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CacheCatalogsEvent
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.groupcache.GroupsCacheBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModificationDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet

import moxy.InjectViewState

/**
 * Moxy pairs this presenter with the view state supplied by
 * ModificationSelectorPresenter$$ViewStateProvider.
 */
@InjectViewState
class ModificationSelectorPresenter(
    title: String,
    private val ucCatalogs: CatalogsCase,
    private val ucModifications: ModificationsCase
) : SelectorPresenter(title) {

    companion object {

        const val SEARCH_HINT = "Введите модификацию"
        const val SUB_TITLE = "Модификация"
    }

    private var kits: HashMap<String, HashSet<EGroup>>? = null

    /**
     * Requires a SelectorModificationDataSet; any other SelectorDataSet makes the cast throw
     * ClassCastException.
     */
    override fun bindData(dataSet: SelectorDataSet) {
        super.bindData(dataSet)
        subTitle = (dataSet as SelectorModificationDataSet).subTitle
    }

    /**
     * Sets up the toolbar and container with title and subTitle before the content load starts.
     */
    override fun onFirstViewAttach() {
        viewState.initToolbar(title, subTitle, false)
        viewState.initContainer(title, subTitle)
        prepareContent()
    }

    override fun prepareContent() {
        viewState.showProgress()
        // Ends any earlier run of the use case and resets it before new input is set, so each call
        // starts from a fresh state.
        ucModifications.dispose()
        ucModifications.refresh()
        val data = dataSet as SelectorModificationDataSet
        // The model type's id is sent when a model type is set; otherwise the model's id is. For
        // example, an empty modelType means model.id is used.
        ucModifications.setData(
            ModificationsTypesDataWithApplicabilityGroup(
                if (data.modelType.isNotEmpty()) data.modelType.id else data.model.id,
                dataSet.applicabilityGroup
            )
        )
        // On success the list is applied with the fixed hint and subtitle and a title that depends
        // on vehicle type. On failure only the progress is hidden and the error is printed.
        ucModifications.execute({
            applyContent(
                SEARCH_HINT,
                textContentTitle(),
                SUB_TITLE,
                it.pairs
            )
            viewState.hideProgress()
        }, {
            viewState.hideProgress()
            it.printStackTrace()
        })
    }

    /**
     * CAR gets its own title; BIKE and TRUCK share one; any other type gets an empty title.
     */
    private fun textContentTitle(): String {
        val data = dataSet as SelectorModificationDataSet
        return when (data.vehicleType) {
            VehicleType.CAR -> "Выбор автомобиля"
            VehicleType.BIKE,
            VehicleType.TRUCK -> "Выбор транспортного средства"
            else -> ""
        }
    }

    /**
     * Only CAR gets the car wording; every other vehicle type gets the generic message.
     */
    override fun prepareSnackGarageMessage(): String {
        val data = dataSet as SelectorModificationDataSet
        return when (data.vehicleType) {
            VehicleType.CAR -> "Автомобиль успешно добавлен в гараж"
            else -> "Транспортное средство успешно добавлено в гараж"
        }
    }

    /**
     * Publishes the current group's groups and pairs to GroupsCacheBus first. It adopts the given
     * group only when the current group has no subgroups, then goes to the root.
     */
    private fun nextAsCatalogs(group: EGroup, item: Any) {

        GroupsCacheBus.sendEvent(GroupsCacheBus.GroupsCacheData(dataSet.group.groups, dataSet.group.pairs))

        if (dataSet.group.groups.isEmpty()) {
            dataSet.group = group
            viewState.goToNextRoot(dataSet, item)
        } else {

            viewState.goToNextRoot(dataSet, item)
        }
    }

    /**
     * A non-empty, initialized group leads to a catalog lookup for the picked modification.
     * Otherwise the maintenance path or prepareContentById is used.
     */
    override fun next(item: Any) {
        if (dataSet.isGroupInitialized() && dataSet.group.isNotEmpty()) {
            viewState.showProgress()
            ucCatalogs.dispose()
            ucCatalogs.refresh()
            ucCatalogs.setData(
                CatalogsByModificationIdData(
            (item as EModification).id
                )
            )
            ucCatalogs.execute({ result ->
                if (result is ModificationCatalogsDataResult) {

                    // A missing match becomes an empty group. For example, with chainType
                    // CATEGORY_TREE_TIRES and a found group, the condition is false and
                    // goGoToNextSpecial is taken. With CATEGORY_TREE_TIRES, no group found and an
                    // empty nameTitle, the first branch runs and ends in the error route.
                    val group = result.catalogs.searchBy(dataSet.group.externalId) ?: Group.empty()
                    // Special category chains go their own way unless neither a group nor a title is known
                    if ((!group.isNotEmpty() && dataSet.nameTitle.isEmpty())
                        || (dataSet.chainType != ChainType.CATEGORY_TREE_TIRES
                                && dataSet.chainType != ChainType.CATEGORY_TREE_LAMPS
                                && dataSet.chainType != ChainType.CATEGORY_TREE_PROTECTIONS
                                && dataSet.chainType != ChainType.CATALOGS_MAINTENANCE)
                    ) {
                        // A matching group leads forward; no match sends the user back to the root
                        // with an error flag.
                        if (group.isNotEmpty()) {

                            viewState.clearSearch()
                            // With no subgroups, the top-level catalogs and the filtered pairs are
                            // cached, the found group is set for navigation, and then it is
                            // cleared.
                            if (dataSet.group.groups.isEmpty()) {
                                GroupsCacheBus.sendEvent(GroupsCacheBus.GroupsCacheData(result.catalogs.top, getCatalogPairs(result)))
                                dataSet.group = group
                                viewState.goToNext(dataSet, item)
                                dataSet.group = Group.empty()
                            } else {

                                // With existing subgroups, those subgroups and their pairs are
                                // cached, and the current group is kept for the navigation.
                                GroupsCacheBus.sendEvent(GroupsCacheBus.GroupsCacheData(dataSet.group.groups, dataSet.group.pairs))
                                viewState.goToNext(dataSet, item)
                                dataSet.group = Group.empty()
                            }
                        } else {

                            // Empties the group and sets showChangeVehicleError before returning
                            // to the root, so the root screen knows the vehicle has no matching
                            // group.
                            dataSet.group = Group.empty()
                            dataSet.showChangeVehicleError = true
                            viewState.goToNextRoot(dataSet, item)
                        }
                    } else {

                        viewState.clearSearch()
                        viewState.goToNextSpecial(dataSet, item)
                    }
                }
                // Runs even when the result is not a ModificationCatalogsDataResult.
                viewState.hideProgress()
            }, {
                // A failed load still moves on, through the base class's next.
                viewState.hideProgress()
                it.printStackTrace()
                super.next(item)
            })
        } else {

            // Only a CAR in a maintenance chain with no usable group takes the maintenance route;
            // every other case goes to prepareContentById.
            if (dataSet.chainType == ChainType.CATALOGS_MAINTENANCE) {
                if ((dataSet as SelectorModificationDataSet).vehicleType == VehicleType.CAR &&
                    (!dataSet.isGroupInitialized() || dataSet.group.isEmpty())
                ) {
                    val data: SelectorModificationDataSet = dataSet as SelectorModificationDataSet

                    ucCatalogs.dispose()
                    ucCatalogs.refresh()
                    ucCatalogs.setData(
                        CatalogsByModificationIdData(
                    (item as EModification).id
                        )
                    )

                    ucCatalogs.execute({ result ->
                        if (result is ModificationCatalogsDataResult) {
                            // Looks up by applicabilityGroup rather than by the group's
                            // externalId.
                            val group = result.catalogs.searchBy(dataSet.applicabilityGroup.toLong()) ?: Group.empty()
                            viewState.clearSearch()
                            viewState.goToMaintenance(
                                false,
                                data.nameTitle,
                                (item).id.toInt(),
                                VehicleData(data.brand, data.model, data.modelType, item),
                                data.chainType, data.vehicleType, group
                            )
                        }
                    }, {
                        viewState.hideProgress()
                        it.printStackTrace()
                        super.next(item)
                    })

                    // Returns so that prepareContentById does not also run for this item.
                    return
                }
            }

            prepareContentById((item as EModification).id, item) { super.next(it) }
        }
    }

    /**
     * Drops tire and protection applicability-group pairs. For CAR and TRUCK it then appends an
     * entry with id -10000L. For example, a CAR with pairs [A, B(tire)] gives [A, (-10000,
     * original-catalogs group)].
     */
    private fun getCatalogPairs(result: ModificationCatalogsDataResult): List<Pair<Long, EGroup>> {
        val filtered = ArrayList<Pair<Long, EGroup>>()
        result.pairs.forEach {
            if (it.second.catalogsMapItemType != CatalogsMapItemType.APPLICABILITY_GROUP_TIRE &&
                it.second.catalogsMapItemType != CatalogsMapItemType.APPLICABILITY_GROUP_PROTECTION) {
                filtered.add(it)
            }
        }

        return when ((dataSet as SelectorModificationDataSet).vehicleType) {
            VehicleType.CAR,
            VehicleType.TRUCK -> {

                val pairs = ArrayList(filtered)
                pairs.add(
                    Pair(
                        -10000L,
                        Group(-10000L, 1, "Оригинальные каталоги",
                        Uri.parse("android.resource://dratalia.ru.auto3n/2131231262").toString()
                    ))
                )
                pairs
            }
            else -> ArrayList(filtered)
        }
    }

    /**
     * Loads catalogs for modificationId and may fill nameTitle and startFromCatalogs before
     * calling meth. meth is called once on failure, and once when the result is a
     * ModificationCatalogsDataResult.
     */
    private fun prepareContentById(modificationId: Long, item: Any, meth: (Any) -> Unit) {
        viewState.showProgress()
        ucCatalogs.dispose()
        ucCatalogs.refresh()
        ucCatalogs.setData(CatalogsByModificationIdData(modificationId))
        ucCatalogs.execute({ result ->

            if (result is ModificationCatalogsDataResult) {

                val data: SelectorModificationDataSet = dataSet as SelectorModificationDataSet

                // CAR and TRUCK get the extra -10000L entry. So for them a single pair only
                // happens when the result had no pairs, and then that pair is the added entry. For
                // example, a BIKE with one pair gives size 1.
                val pairs = when (data.vehicleType) {
                    VehicleType.TRUCK,
                    VehicleType.CAR -> {

                        val available = ArrayList(result.pairs)
                        available.add(
                            Pair(
                                -10000L,
                                Group(-10000L, 1, "Оригинальные каталоги",
                                    Uri.parse("android.resource://dratalia.ru.auto3n/2131231262").toString()
                                )
                            )
                        )
                        available
                    }
                    else -> ArrayList(result.pairs)
                }
                if (pairs.size == 1) {
                    // Requires the catalogs bus to hold a CacheCatalogsEvent; any other value
                    // makes the cast throw.
                    val catalogs = (catalogsBus.subject.value as CacheCatalogsEvent)
                        .cache
                        .map
                    if (catalogs.isNotEmpty()) {
                        val group = pairs.iterator().next().second
                        // The first cached catalog whose externalId equals the single group's
                        // externalId copies the group name into nameTitle and clears
                        // startFromCatalogs.
                        for (catalog in catalogs) {
                            if (catalog.externalId == group.externalId) {
                                dataSet.nameTitle = group.name
                                dataSet.startFromCatalogs = false
                                break
                            }
                        }
                        // meth is invoked whether or not a catalog matched.
                        meth.invoke(item)
                    } else {
                        meth.invoke(item)
                    }
                } else {
                    meth.invoke(item)
                }
            }
            // Progress is hidden after meth has run, and also when the result has another type.
            viewState.hideProgress()
        }, {
            // On failure meth still receives the item, so navigation continues without the catalog
            // data.
            viewState.hideProgress()
            it.printStackTrace()
            meth.invoke(item)
        })
    }
}
