/*
 * Base presenter for a step-by-step selector screen: subclasses build each step's list in
 * prepareContent and show it through applyContent, and a variant click is matched by id and passed
 * on to the view's next step. Adding a vehicle first looks up the brand's original catalogs. If
 * garage vehicles of that brand have a catalog modification but no maintenance one, the view is
 * sent to a binder screen to offer a merge; otherwise the garage use case adds the vehicle and the
 * result is sent on VehiclesBus. bindData must run before the view attaches, and bindVehiclesBus
 * must run before adding or subscribing.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root

import io.reactivex.disposables.Disposable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.CatalogsCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.OriginalCatalogsByNameData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.OriginalCatalogsDataResult
import dratalia.ru.auto3n.modules.domain.ucase.garage.GarageCase
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.AddGarageData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.AddGarageDataResult
import dratalia.ru.auto3n.modules.screens.presentation.base.presenter.BasePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehicleAddedEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehiclesBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.SelectorView
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet
import dratalia.ru.auto3n.modules.screens.presentation.utils.CatalogsUtils

abstract class SelectorPresenter(title: String) : BasePresenter<SelectorView>() {

    protected var title: String = title
    protected open var subTitle: String = ""

    /**
     * Reading catalogsUtils before bindCatalogsUtils throws, so subclasses can check this first.
     */
    protected fun hasCatalogsUtils(): Boolean = this::catalogsUtils.isInitialized

    val isVehicleBusInitialized: Boolean
        get() = this::vehiclesBus.isInitialized

    /**
     * setExternalGroup, onFirstViewAttach, addingVehicle and next all read this, so it must be
     * bound before any of them runs.
     */
    protected lateinit var dataSet: SelectorDataSet
    protected lateinit var catalogsUtils: CatalogsUtils

    open fun bindData(dataSet: SelectorDataSet) {
        this.dataSet = dataSet
    }

    /**
     * Changes the shared data set in place, so the next goToNext carries this group.
     */
    fun setExternalGroup(group: EGroup) {
        dataSet.group = group
    }

    /**
     * Kept so that a second subscribeOnVehiclesBus call and onDestroy can release the current
     * subscription.
     */
    private lateinit var disposableVehiclesBus: Disposable
    protected lateinit var vehiclesBus: VehiclesBus

    fun bindVehiclesBus(vehiclesBus: VehiclesBus) {
        this.vehiclesBus = vehiclesBus
    }

    fun bindCatalogsUtils(catalogsUtils: CatalogsUtils) {
        this.catalogsUtils = catalogsUtils
    }

    /**
     * With this default empty list, applyAddVehicle never offers a merge unless a subclass
     * overrides it.
     */
    protected open fun getCachedVehicles(): List<EVehicleProfile> = listOf()

    protected fun applyAddVehicle(ucGarage: GarageCase, ucCatalogs: CatalogsCase, data: VehicleData, vehicleType: VehicleType) {
        viewState.showProgress()

        // The catalogs use case is disposed and refreshed before setData on every call, the same
        // sequence addingVehicle applies to the garage use case.
        ucCatalogs.dispose()
        ucCatalogs.refresh()
        ucCatalogs.setData(
            OriginalCatalogsByNameData(
                data.brand.name
            )
        )
        // Bikes skip the catalog lookup and go straight to the garage add, which shows the
        // progress again and hides it when it finishes.
        if (vehicleType == VehicleType.BIKE) {
            addingVehicle(ucGarage)
        } else {
            ucCatalogs.execute({
                viewState.hideProgress()

                // A result of any other type throws ClassCastException inside this callback.
                val catalogsMapping = (it as OriginalCatalogsDataResult).catalogsMapping

                // Only CAR and TRUCK pick a brand list; every other type gets an empty list and
                // falls through to a direct add.
                val findBrands =
                    when (vehicleType) {
                        VehicleType.CAR -> {
                            catalogsMapping.vehicleBrands
                        }
                        VehicleType.TRUCK -> {
                            catalogsMapping.truckBrands
                        }
                        else -> {
                            emptyList()
                        }
                    }

                if (getCachedVehicles().isNotEmpty() && findBrands.isNotEmpty()) {
                    // Only the first brand's original name is compared, so later entries in
                    // findBrands are ignored.
                    val findOriginalName = findBrands.first().originalName
                    // Garage vehicles of the same brand that have a catalog modification but no maintenance one
                    val listSimilarityProfiles = getCachedVehicles().filter {
                        // The match ignores case, so a cached manufacturerName "abc" matches an
                        // original name "ABC".
                        it.manufacturerName.isNotEmpty() &&
                                it.manufacturerName.equals(findOriginalName, true) &&
                                it.catalogsModificationSsd.isNotEmpty() &&
                                it.maintenanceModificationCode.isEmpty()
                    }

                    if (listSimilarityProfiles.isEmpty()) {
                        addingVehicle(ucGarage)
                    } else {
                        // The add is not done here; the binder screen gets the dialog texts, the
                        // chosen data and the candidate profiles.
                        viewState.goToBinder(
                            when (vehicleType) {
                                VehicleType.CAR -> "Объединить с автомобилем из гаража?"
                                else -> "Объединить с транспортным средством из гаража?"
                            },
                            when (vehicleType) {
                                VehicleType.CAR -> "Выберите автомобиль"
                                else -> "Выберите транспортное средство"
                            },
                            data,
                            listSimilarityProfiles
                        )
                    }
                } else {
                    addingVehicle(ucGarage)
                }

            }, {
                // A failed lookup still adds the vehicle, just without a merge offer.
                it.printStackTrace()
                viewState.hideProgress()
                addingVehicle(ucGarage)
            })
        }
    }

    protected open fun addingVehicle(ucGarage: GarageCase) {
        viewState.showProgress()

        ucGarage.dispose()
        ucGarage.refresh()

        // Any data set that is not SelectorCatalogsDataSet throws here. The vehicle is taken from
        // the bound data set, not from the VehicleData given to applyAddVehicle.
        val casted = dataSet as SelectorCatalogsDataSet
        val vehicleData = casted.data.vehicleData
        ucGarage.setData(
            AddGarageData(
                vehicleData.brand,
                vehicleData.model,
                vehicleData.modelType,
                vehicleData.modification
            )
        )
        ucGarage.execute({
            // On success: availability is set, the snack bar is shown, item 0 is refreshed and the
            // event is broadcast, all before the progress is hidden.
            setGAvailability(true)
            viewState.showSnackBar(
                prepareSnackGarageMessage(),
                "Перейти в гараж",
                true
            )
            viewState.updateAt(0, true)
            // The bus must already be bound, or the lateinit read throws; the event carries both
            // the selection and the returned profile.
            vehiclesBus.sendEvent(
                VehicleAddedEvent(
                    casted.data.vehicleData,
                    (it as AddGarageDataResult).vehicleProfile
                )
            )
            viewState.hideProgress()
        }, {
            // On failure the user sees only the progress disappear; the error is just printed.
            viewState.hideProgress()
            it.printStackTrace()
        })
    }

    override fun onFirstViewAttach() {
        viewState.initToolbar(
            title,
            subTitle,
            dataSet.chainType != ChainType.NONE
        )
        viewState.initContainer(
            title,
            subTitle
        )

        if (isVehicleBusInitialized)
            vehiclesBus.subject.subscribe()
        // Content is prepared only after the toolbar and container have been set up with the title
        // and subtitle.
        prepareContent()
    }

    protected abstract fun prepareContent()
    abstract fun prepareSnackGarageMessage(): String

    protected open fun setGAvailability(availability: Boolean) {}

    protected fun subscribeOnVehiclesBus() {
        // The earlier subscription is disposed first, so repeated calls do not stack handlers that
        // would show the snack bar twice for one event.
        if (this::disposableVehiclesBus.isInitialized) {
            if (!disposableVehiclesBus.isDisposed) {
                disposableVehiclesBus.dispose()
            }
        }
        disposableVehiclesBus =
            vehiclesBus.subject.subscribe({
                // Only VehicleAddedEvent is handled, with the same snack bar and refresh as a
                // local add but without setGAvailability.
                when (it) {
                    is VehicleAddedEvent -> {
                        viewState.showSnackBar(
                            prepareSnackGarageMessage(),
                            "Перейти в гараж",
                            true
                        )
                        viewState.updateAt(0, true)
                    }
                    else -> {}
                }
            }, {
                it.printStackTrace()
            })
    }

    override fun onDestroy() {
        // The check is needed because subscribeOnVehiclesBus may never have run.
        if (this::disposableVehiclesBus.isInitialized && !disposableVehiclesBus.isDisposed) {
            disposableVehiclesBus.dispose()
        }
        super.onDestroy()
    }

    fun clickedBack() {
        viewState.goToBack()
    }

    /**
     * Set only by applyContent, so a variant click before any content has been applied throws.
     */
    private lateinit var cachedVariants: List<Pair<Long, Entity>>

    fun clickedVariant(id: Long) {
        // A linear search finds the first entry with this id; an unknown id gives null and the
        // click is ignored.
        val position = (0 until cachedVariants.size).find { cachedVariants[it].first == id }
        if (position != null && position >= 0) {
            val variant = cachedVariants[position].second
            next(variant)
        }
    }

    fun clickedSwitcher(position: Int) {
        viewState.updateAt(position)
    }

    fun changedQuery(query: String) {
        viewState.search(query)
    }

    protected fun <Variant : Entity> applyContent(
        hint: String,
        contentTitle: String,
        contentSubTitle: String,
        variants: List<Pair<Long, Variant>>,
        withImages: Boolean = true,
        inGarage: Boolean = false
    ) {
        // The list is cached before it is passed to the view, so clicked ids are resolved against
        // the same list that is shown.
        cachedVariants = variants
        viewState.initContainer(
            title,
            subTitle,
            hint,
            contentTitle,
            contentSubTitle,
            cachedVariants,
            withImages,
            inGarage
        )
    }

    protected open fun next(variant: Any) {
        // The search is cleared before navigating, and the next step receives the current data set
        // along with the chosen variant.
        viewState.clearSearchIfNeededBeforeNext()
        viewState.goToNext(dataSet, variant)
    }
}
