/*
 * Abstract presenter for a paged product list that also manages the screen's filters (presets,
 * attributes, vehicle code) and adding vehicles to the user's garage. Subclasses supply the
 * request (productsData), the start sequence and display flags, and this base class runs the
 * shared flow. The usual load chain is checkerVehicleCodeApplicability, then checkerGarage, then
 * uiFilters and checkerProducts. Filter and vehicle events arrive over two buses and change the
 * shared filter state before a new search starts. The triggers set records why a result may be
 * empty, and activateTriggersErrors turns it into error screens. bindData, bindFiltersPresets,
 * bindFiltersAttributes and bindVehiclesBus must run before the view attaches, because
 * onFirstViewAttach and subscribe read those lateinit fields.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

import android.util.Log

import io.reactivex.disposables.Disposable

import java.net.SocketTimeoutException

import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFiltersAttributes
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFiltersPresets
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EOriginalBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.CatalogsCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.OriginalCatalogsByNameData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.OriginalCatalogsDataResult
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes_variants.FiltersAttributesVariantsCase
import dratalia.ru.auto3n.modules.domain.ucase.garage.GarageCase
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.AddGarageData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.AddProfileGarageData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GetGarageData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GetGarageDataResult
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.ProductsCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.ProductsData
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.ProductsDataResult
import dratalia.ru.auto3n.modules.domain.ucase.options.vehicle_code_applicability.VehicleCodeApplicabilityCase
import dratalia.ru.auto3n.modules.domain.ucase.options.vehicle_code_applicability.dto.VehicleCodeApplicabilityData
import dratalia.ru.auto3n.modules.domain.ucase.options.vehicle_code_applicability.dto.VehicleCodeApplicabilityDataResult
import dratalia.ru.auto3n.modules.screens.data.models.filters.FiltersType
import dratalia.ru.auto3n.modules.screens.data.models.filters.presets.FilterPreset
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Brand
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Model
import dratalia.ru.auto3n.modules.screens.data.models.gcs.ModelType
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Modification
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleProfile
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto.FilterAsActiveVehicleCode
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto.FilterAsDefaultVehicleCode
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto.FilterAsPreparedVehicleCode
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto.FilterVehicleCode
import dratalia.ru.auto3n.modules.screens.presentation.adapters.products.dto.NoFilterVehicleCode
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserChangedEvent
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserEvent
import dratalia.ru.auto3n.modules.screens.presentation.base.presenter.BasePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.EventFiltersApply
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.EventFiltersDrop
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.ProductsView
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.ProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.SimpleProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleLampsProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleWheelsProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehicleAddedEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehicleEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehiclesBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.utils.SuffixExtensions

/**
 * ucGarage serves both garage reads and garage writes, so every use disposes and refreshes it
 * before setData and execute. ucProducts is also cast to FiltersAttributesVariantsCase when a
 * filters screen opens, so it must implement that interface.
 */
abstract class ProductsPresenter(
    internal val ucGarage: GarageCase,

    private val ucCatalogs: CatalogsCase,
    private val ucProducts: ProductsCase,
    private val ucVehicleCodeApplicability: VehicleCodeApplicabilityCase

) : BasePresenter<ProductsView>() {

    /**
     * Kept so subscribe can drop an earlier subscription before making a new one, and so onDestroy
     * can release both.
     */
    private var disposableFiltersBus: Disposable? = null
    private var disposableVehicleBus: Disposable? = null

    /**
     * Set by bindData. Its runtime subtype (VehicleProductsDataSet, SimpleProductsDataSet, wheels
     * or lamps) selects branches in prepareGAvailability, clickedToFiltersPresets and
     * clickedToFiltersAttributes.
     */
    protected lateinit var dataSet: ProductsDataSet
    protected lateinit var filtersPresets: EFiltersPresets
    protected lateinit var filtersAttributes: EFiltersAttributes

    /**
     * True while a products request is in flight. It blocks paging calls to checkerProducts and
     * suppresses activateTriggersErrorsIfNeeded until the request's callback clears it.
     */
    private var isLocked: Boolean = false

    /**
     * Set inside the synchronized check of tryToAutoAddInGarage and cleared in both of its
     * callbacks, so only one automatic garage add is pending at a time.
     */
    @Volatile
    private var isTryAddLocker: Boolean = false
    internal lateinit var vehiclesBus: VehiclesBus
    /**
     * Both sets are lateinit. Most paths check isInitialized, but uiFilterPresets,
     * uiFilterAttributes, clickedClearPresets and the products result callback read them directly,
     * so they must be set before those run.
     */
    protected lateinit var presets: MutableSet<EFilterPreset>
    protected lateinit var attributes: MutableSet<EFilterAttribute>
    protected fun isPresetsInitialized(): Boolean = ::presets.isInitialized
    protected fun isAttributesInitialized(): Boolean = ::attributes.isInitialized
    protected fun isProductsInitialized(): Boolean = ::products.isInitialized

    /**
     * Accumulates every page of the current search. A new search replaces it with an empty list,
     * and its size against total decides whether more pages exist.
     */
    private lateinit var products: MutableList<EProduct>

    /**
     * Full vehicle list from the last successful garage fetch. applyAddVehicle searches it for
     * vehicles that can be merged.
     */
    protected var garage: List<EVehicleProfile> = listOf()
    /**
     * Only garage vehicles with a non-empty vehicleCode, in reverse of the fetched order. Its
     * first element becomes the suggested vehicle code filter in uiFilterVehicleCode.
     */
    protected var garageWithCodes: List<EVehicleProfile> = listOf()
    /**
     * State of the vehicle code filter: NoFilterVehicleCode when not applicable,
     * FilterAsDefaultVehicleCode when applicable with nothing to suggest,
     * FilterAsPreparedVehicleCode when suggested, FilterAsActiveVehicleCode when applied.
     * applyVehicleCodeFilter moves Prepared to Active, and dropVehicleCodeFilter moves Active back
     * to Prepared.
     */
    protected var vehicleCodeFilter: FilterVehicleCode = NoFilterVehicleCode
    /**
     * Presets converted into attribute filters. It is recomputed whenever presets change and
     * dropped together with the other filters.
     */
    protected var presetsAsAttributes: MutableSet<EFilterAttribute> = hashSetOf()

    /**
     * Paging state. A new search sets limit to 20 and skip to 0, each later page adds 20 to skip,
     * and total is replaced by the count from each response.
     */
    protected var limit: Long = 10
    protected var skip: Long = 0
    protected var total: Long = 0

    /**
     * Records whether the latest checkerProducts call was a new search or a page load.
     */
    var newSearchActive = true

    /**
     * A linked set keeps insertion order without duplicates, so activateTriggersErrors shows one
     * screen per reason in the order the reasons were added.
     */
    private val triggers: MutableSet<Trigger> = linkedSetOf()

    /**
     * The default throws, so a subclass must override this before addVehicleApply can be used.
     */
    protected open fun getVehicleData(): VehicleData {
        throw NotImplementedError("An operation is not implemented: NOT IMPLEMENTED")
    }

    /**
     * Must run before the view attaches. Screens opened from the garage lose the more menu
     * straight away.
     */
    fun bindData(dataSet: ProductsDataSet) {
        this.dataSet = dataSet
        if (this.dataSet.isFromGarage)
            viewState.hideMoreMenu()
    }

    fun bindFiltersPresets(filtersPresets: EFiltersPresets) {
        this.filtersPresets = filtersPresets
    }

    fun bindFiltersAttributes(filtersAttributes: EFiltersAttributes) {
        this.filtersAttributes = filtersAttributes
    }

    fun bindVehiclesBus(vehiclesBus: VehiclesBus) {
        this.vehiclesBus = vehiclesBus
    }

    /**
     * Walks user, office, agency and agentId from the user bus's current value. The first value
     * that is present is returned, and the fixed fallback below is used when any link is null.
     */
    protected val agentId: Long get() {
        val eventUser = getUserBus().subject.value as UserEvent?
        val user = eventUser as UserChangedEvent?
        user?.data?.let {
            it.office?.let {
                it.agency?.let {
                    it.agentId?.let {
                        return it
                    }
                }
            }
        }
        return 10006
    }

    /**
     * Called once from onFirstViewAttach after the bus subscriptions exist and before start.
     */
    protected abstract fun prepare()
    open fun dropAttributes() {}

    protected open fun fromGarageStepAvailability() {}
    /**
     * Called with the default true after a garage fetch, and with false right after a vehicle has
     * been added.
     */
    internal abstract fun prepareGarageAvailability(use: Boolean = true)

    abstract fun clickedChangeVehicle()
    open fun clickedToShare() {
        throw NotImplementedError("An operation is not implemented: NOT IMPLEMENTED YET")
    }

    open fun clickedToOtherActions() {
        throw NotImplementedError("An operation is not implemented: NOT IMPLEMENTED YET")
    }

    /**
     * Builds the products request. It is called for every fetch, after the paging fields are
     * updated, and is also passed to the filters screens.
     */
    protected abstract fun productsData(): ProductsData
    /**
     * Presets text hooks default to empty strings. uiFilterPresets passes them to the view.
     */
    open fun presetsName(): String = ""
    protected open fun presetsValues(): String = ""
    protected open fun presetsWarning(): String = ""

    /**
     * Fixed order: draw the toolbar, apply the garage-origin restrictions, subscribe to both
     * buses, then prepare and start, so the handlers exist before the first load. The promotions
     * flag for the toolbar is true only for ProductsAsPromotionsPresenter instances.
     */
    override fun onFirstViewAttach() {
        viewState.disableAddVehicle()
        viewState.visualizeToolbar(
            dataSet.title,
            dataSet.subTitle,
            false,
            this is ProductsAsPromotionsPresenter,
            showProductAttributes(),
            showProductDeliveryDate(),
            showProductNoPhoto()
        )
        if (dataSet.isFromGarage) viewState.hideChangeVehicle()
        fromGarageStepAvailability()
        subscribe()
        prepare()
        start()
    }

    /**
     * Subscriptions are released before the base presenter tears down, so no bus event reaches a
     * destroyed view.
     */
    override fun onDestroy() {
        unsubscribe()
        super.onDestroy()
    }

    /**
     * Earlier subscriptions are disposed first, so repeated calls keep one live subscription per
     * bus. Events are kept only when their tag matches the bus's own tag.
     */
    private fun subscribe() {
        disposableFiltersBus?.let {
            if (!it.isDisposed) it.dispose()
        }
        disposableFiltersBus = getFiltersBus().get()
            .filter { it.tag == getFiltersBus().tag }
            .subscribe(
                { event ->
                    when (event) {
                        is EventFiltersDrop -> {
                            // Drop event: clear presets and attributes when they exist, and always
                            // clear presetsAsAttributes. dropAllFilters also refreshes the UI and
                            // starts a new search.
                            if (::presets.isInitialized) filtersPresets.drop(presets)
                            if (::attributes.isInitialized) dropAllFilters()
                            filtersAttributes.drop(presetsAsAttributes)
                            // The promotions subclass resets productTypeId to 0 and reloads
                            // through the applicability chain, which ends in checkerGarage and
                            // checkerProducts. Other screens refresh the filter UI and start a new
                            // search.
                            if (this is ProductsAsPromotionsPresenter) {
                                dataSet.productTypeId = 0L
                                checkerVehicleCodeApplicability()
                            } else {
                                uiFilters()
                                checkerProducts()
                            }
                        }
                        is EventFiltersApply -> {
                            when (event.filtersType) {
                                FiltersType.ATTRIBUTES -> {
                                    // The attribute selection from the filters screen replaces the
                                    // current one. When presets exist they are brought in line
                                    // with it, and their attribute form is rebuilt.
                                    attributes = event.attributes.toMutableSet()
                                    if (::presets.isInitialized && presets.isNotEmpty()) {
                                        presets = filtersPresets.actualize(presets, attributes).toMutableSet()
                                        presetsAsAttributes = filtersPresets.getAsAttributesFilters(presets).toMutableSet()
                                    }
                                    // Recording ATTRIBUTES_FILTER means an empty result is
                                    // reported as a filter result rather than as having no
                                    // products at all.
                                    activateTriggers(Trigger.ATTRIBUTES_FILTER)
                                }
                                FiltersType.PRESETS_VARIANT,
                                FiltersType.PRESETS_MULTIPLE -> {
                                    // Preset pickers send their choice as attributes. Presets are
                                    // recomputed with the third argument true, presetsAsAttributes
                                    // is rebuilt, and attributes are recomputed against it.
                                    if (::presets.isInitialized) {
                                        presets = filtersPresets.actualize(presets, event.attributes, true).toMutableSet()
                                        presetsAsAttributes = filtersPresets.getAsAttributesFilters(presets).toMutableSet()
                                        attributes = filtersAttributes.deactivate(attributes, presetsAsAttributes).toMutableSet()
                                    }
                                    // The rebuilt preset attributes are merged back into
                                    // attributes so both views of the filters agree.
                                    if (::attributes.isInitialized)
                                        attributes = filtersAttributes.mergeAttributes(attributes, presetsAsAttributes).toMutableSet()
                                    activateTriggers(Trigger.PRESETS_FILTER)
                                }
                                else -> {}
                            }
                            // For promotions, the event's product type replaces
                            // dataSet.productTypeId before the applicability chain reloads. Other
                            // screens refresh the filter UI and start a new search.
                            if (this is ProductsAsPromotionsPresenter) {
                                dataSet.productTypeId = event.productTypeSpecialForPromotionsId
                                checkerVehicleCodeApplicability()
                            } else {
                                uiFilters()
                                checkerProducts()
                            }
                        }
                        else -> {
                            Log.i("ProductsPresenter", "else")
                        }
                    }
                },
                { it.printStackTrace() }
            )
        // Vehicle bus subscription, handled the same way as the filters bus: dispose the old
        // subscription, then keep only events whose tag matches.
        disposableVehicleBus?.let {
            if (!it.isDisposed) it.dispose()
        }
        // when tests its branches in order, so an event matching VehicleAddedEvent never reaches
        // the VehicleEvent branch.
        disposableVehicleBus = vehiclesBus.get()
            .filter { it.tag == vehiclesBus.tag }
            .subscribe(
                { event ->
                    when (event) {
                        is VehicleAddedEvent -> {
                            // A vehicle was added elsewhere: mark the garage as available, redraw
                            // with use=false and offer a link to the garage.
                            dataSet.setGarageAvailability(true)
                            prepareGarageAvailability(false)
                            viewState.showSnackBar(prepareSnackGarageMessage(), "Перейти в гараж", true)
                        }
                        is VehicleEvent -> {
                            // A chosen vehicle becomes the suggested code filter, is offered for
                            // automatic garage add, and is then applied by applyVehicleCodeFilter,
                            // which reads this Prepared value through its default argument.
                            vehicleCodeFilter = FilterAsPreparedVehicleCode(
                                event.profile.getName(),
                                event.profile.getImage(),
                                event.profile.getCode()
                            )
                            // A full profile is saved with all its fields. Any other profile is
                            // saved as a brand with an empty model and model type, plus a
                            // modification built from its name, SSD, code and image.
                            if (event.profile is VehicleEvent.SimpleVehicleProfileData)
                                tryToAutoAddInGarage(event.profile as VehicleEvent.SimpleVehicleProfileData)
                            else {
                                tryToAutoAddInGarage(
                                    brand = Brand(event.profile.getBrand()),
                                    model = Model.empty(),
                                    modelType = ModelType.empty(),
                                    modification = Modification(
                                        event.profile.getName(),
                                        event.profile.getSSD(),
                                        "",
                                        event.profile.getCode(),
                                        if (event.profile.getImage().isNotEmpty())
                                            event.profile.getImage()
                                        else
                                            "",
                                        if (event.profile.getImage().isNotEmpty())
                                            listOf(event.profile.getImage())
                                        else
                                            listOf()
                                    )
                                )
                            }
                            applyVehicleCodeFilter()
                        }
                        else -> {}
                    }
                },
                { it.printStackTrace() }
            )
    }

    /**
     * Disposes only subscriptions that are still live. The fields are not cleared.
     */
    private fun unsubscribe() {
        disposableFiltersBus?.let {
            if (!it.isDisposed) it.dispose()
        }
        disposableVehicleBus?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    /**
     * The check and the setting of isTryAddLocker share one synchronized block, so two events
     * cannot both start an add. The add proceeds only when ucGarage.isEmpty() returns true, and
     * both callbacks clear the flag and dispose the use case.
     */
    private fun tryToAutoAddInGarage(
        vehicle: VehicleEvent.SimpleVehicleProfileData
    ) {
        synchronized(this) {
            if (ucGarage.isEmpty() && !isTryAddLocker) {
                isTryAddLocker = true
                ucGarage.dispose()
                ucGarage.refresh()
                ucGarage.setData(
                    AddProfileGarageData(
                        VehicleProfile(
                            name = vehicle.getName(),
                            vin = if (vehicle.getCode().type == VehicleCode.Type.VIN) vehicle.getCode().code else "",
                            frameNo = if (vehicle.getCode().type == VehicleCode.Type.FRAME) vehicle.getCode().code else "",
                            modificationName = vehicle.getModificationName(),
                            color = if (vehicle.getColor().isNotEmpty()) vehicle.getColor() else "",
                            engineNo = if (vehicle.getEngineNo().isNotEmpty()) vehicle.getEngineNo() else "",
                            transmission = if (vehicle.getTransmission().isNotEmpty()) vehicle.getTransmission() else "",
                            modelName = if (vehicle.getModelName().isNotEmpty()) vehicle.getModelName() else "",
                            manufacturedYear = if (vehicle.getManufacturedYear() > 0) vehicle.getManufacturedYear() else 0,
                            catalogsVehicleId = vehicle.getVehicleId(),
                            catalogsCatalogId = vehicle.getCatalog(),
                            catalogsModificationSsd = vehicle.getSSD()
                        ),
                        true
                    )
                )
                ucGarage.execute(
                    {
                        viewState.showSnackBar(prepareSnackGarageMessage(), "Перейти в гараж", true)
                        isTryAddLocker = false
                        ucGarage.dispose()
                    },
                    {
                        it.printStackTrace()
                        isTryAddLocker = false
                        ucGarage.dispose()
                    }
                )
            }
        }
    }

    /**
     * Same guard and callbacks as the overload above. It sends AddGarageData built from brand,
     * model, model type and modification instead of a full profile.
     */
    private fun tryToAutoAddInGarage(
        brand: EBrand,
        model: EModel,
        modelType: ModelType,
        modification: EModification
    ) {
        synchronized(this) {
            if (ucGarage.isEmpty() && !isTryAddLocker) {
                isTryAddLocker = true
                ucGarage.dispose()
                ucGarage.refresh()
                ucGarage.setData(
                    AddGarageData(
                        brand,
                        model,
                        modelType,
                        modification,
                        true
                    )
                )
                ucGarage.execute(
                    {
                        viewState.showSnackBar(prepareSnackGarageMessage(), "Перейти в гараж", true)
                        isTryAddLocker = false
                        ucGarage.dispose()
                    },
                    {
                        it.printStackTrace()
                        isTryAddLocker = false
                        ucGarage.dispose()
                    }
                )
            }
        }
    }

    /**
     * The snackbar text depends on whether the vehicle type is CAR or any other type.
     */
    internal fun prepareSnackGarageMessage() =
        when (dataSet.vehicleType) {
            VehicleType.CAR -> "Автомобиль успешно добавлен в гараж"
            else -> "Транспортное средство успешно добавлено в гараж"
        }

    /**
     * When needChainType is true, dataSet must be a VehicleProductsDataSet. A NONE chain type then
     * gives the simple layout. Otherwise, with no garage and not coming from the garage,
     * asDefault(true, true, true) runs. In every remaining case, asDefault(false, true,
     * !isFromGarage) runs and filter params are enabled. Example: needChainType=false,
     * garageAvailable=true, isFromGarage=true gives asDefault(false, true, false) plus
     * hideChangeVehicle.
     */
    protected fun prepareGAvailability(needChainType: Boolean, garageAvailable: Boolean, use: Boolean) {
        viewState.disableAddVehicle()
        if (!needChainType || (dataSet as VehicleProductsDataSet).chainType != ChainType.NONE)
            if (!garageAvailable && !dataSet.isFromGarage)
                viewState.asDefault(true, true, true)
            else {
                viewState.asDefault(false, true, !dataSet.isFromGarage)
                viewState.enableFilterParams()
            }
        else
            viewState.asDefaultSimple(true)
        if (dataSet.isFromGarage) viewState.hideChangeVehicle()
    }
    protected abstract fun start()

    /**
     * Fetches the garage and then always continues to the filter UI and a new products search,
     * whether the fetch succeeds or fails.
     */
    protected fun checkerGarage() {
        viewState.showProgress()
        ucGarage.dispose()
        ucGarage.refresh()
        ucGarage.setData(GetGarageData)
        ucGarage.execute(
            {
                // Keeps only vehicles with a code and reverses them. For a fetched order A, B, C
                // where only A and C have codes, garageWithCodes is C, A, so C becomes the
                // suggested filter.
                val vehiclesWithCodes = mutableListOf<EVehicleProfile>()
                (it as GetGarageDataResult).vehicles.forEach { vehicle ->
                    if (vehicle.vehicleCode.isNotEmpty())
                        vehiclesWithCodes.add(vehicle)
                }
                garage = it.vehicles
                garageWithCodes = vehiclesWithCodes.reversed()
                prepareGarageAvailability()
                uiFilters()
                checkerProducts()
                ucGarage.dispose()
            },
            {
                // On failure, garage and garageWithCodes keep their earlier values. The UI and the
                // search still run so the screen is not left empty.
                uiFilters()
                prepareGarageAvailability()
                uiFilters()
                checkerProducts()
                ucGarage.dispose()
            }
        )
    }

    /**
     * The subclass hook runs first, then presets, attributes and their preset form are cleared,
     * the UI is redrawn and a new search starts. The vehicle code filter and triggers are left
     * unchanged.
     */
    open fun dropAllFilters(filter: FilterVehicleCode = vehicleCodeFilter) {
        dropAttributes()
        if (::presets.isInitialized) filtersPresets.drop(presets)
        if (::attributes.isInitialized) filtersAttributes.drop(attributes)
        filtersAttributes.drop(presetsAsAttributes)
        uiFilters()
        checkerProducts()
    }
    /**
     * Acts only on an Active filter. It returns to Prepared with the same name, image and code,
     * removes VEHICLE_FILTER and starts a new search. Any other state is ignored.
     */
    fun dropVehicleCodeFilter(filter: FilterVehicleCode = vehicleCodeFilter) {
        if (filter !is FilterAsActiveVehicleCode) return
        vehicleCodeFilter = FilterAsPreparedVehicleCode(filter.name, filter.image, filter.code)
        deactivateTriggers(Trigger.VEHICLE_FILTER)
        uiFilterVehicleCode()
        uiFilters()
        checkerProducts()
    }

    /**
     * Acts only on a Prepared filter. It turns it Active, records VEHICLE_FILTER so an empty
     * result shows the vehicle-specific error, and starts a new search.
     */
    fun applyVehicleCodeFilter(filter: FilterVehicleCode = vehicleCodeFilter) {
        if (filter !is FilterAsPreparedVehicleCode) return
        vehicleCodeFilter = FilterAsActiveVehicleCode(filter.name, filter.image, filter.code)
        uiFilterVehicleCode()
        activateTriggers(Trigger.VEHICLE_FILTER)
        checkerProducts()
    }

    /**
     * Error screens appear only when nothing is loaded and no request is still running.
     */
    fun activateTriggersErrorsIfNeeded() {
        if (total <= 0 && !isLocked) activateTriggersErrors()
    }
    /**
     * Each recorded trigger shows its screen, and both filter triggers map to the same screen.
     * With no triggers set, nothing is shown.
     */
    fun activateTriggersErrors() {
        triggers.forEach {
            when (it) {
                Trigger.VEHICLE_FILTER -> viewState.showErrorScreen(ProductsView.ErrorScreenType.NO_VEHICLE_FILTER_POSITIONS)
                Trigger.NO_PRODUCTS -> viewState.showErrorScreen(ProductsView.ErrorScreenType.NO_PRODUCTS_POSITION)
                Trigger.ATTRIBUTES_FILTER -> viewState.showErrorScreen(ProductsView.ErrorScreenType.NO_FILTERED_POSITION)
                Trigger.PRESETS_FILTER -> viewState.showErrorScreen(ProductsView.ErrorScreenType.NO_FILTERED_POSITION)
                else -> throw NotImplementedError("An operation is not implemented: UNKNOWN TYPE OF TRIGGER")
            }
        }
    }
    /**
     * Duplicates are ignored by the set. An empty call changes nothing.
     */
    private fun activateTriggers(vararg value: Trigger) {
        if (value.isEmpty()) return
        triggers.addAll(value)
    }
    /**
     * With no arguments, every trigger is cleared. Otherwise each given trigger is removed. The
     * break right after remove leaves the loop over triggers before it can advance over a set that
     * was just modified.
     */
    private fun deactivateTriggers(vararg value: Trigger) {
        if (value.isEmpty()) {
            triggers.clear()
        } else
            value.takeIf { value.isNotEmpty() }?.let { v ->
                for (i in v) {
                    for (j in triggers) {
                        if (i == j) {
                            triggers.remove(j)
                            break
                        }
                    }
                }
            }
    }

    /**
     * The new-search branch resets paging, and a page load advances skip. Example of a blocked
     * page call: total=30 and skip=40 satisfy 1 <= 30 <= 40, so no request is made.
     */
    fun checkerProducts(newSearch: Boolean = true) {
        newSearchActive = newSearch
        // A page request runs only when idle and not all products are loaded; a new search always runs
        if (!isLocked && !(1 <= total && total <= skip) || newSearch) {
            // Locked before the request and unlocked in both callbacks, which keeps paging calls
            // from overlapping.
            isLocked = true
            // Only a new search shows progress and starts over with an empty product list and page
            // size 20.
            if (newSearch) {
                viewState.showProgress()
                total = 0
                skip = 0
                limit = 20
                products = mutableListOf()
            } else skip += 20
            ucProducts.dispose()
            ucProducts.refresh()
            ucProducts.setData(productsData())
            ucProducts.execute(
                {
                    it as ProductsDataResult
                    // total comes from the latest response, and the page is appended to the
                    // accumulated list.
                    total = it.total
                    products.addAll(it.products)
                    if (newSearch) {
                        // With zero results the title is a fixed not-found text. Otherwise it is
                        // the count with the noun suffixed through SuffixExtensions.
                        val title = if (total <= 0)
                            "Ничего не найдено"
                        else
                            with(SuffixExtensions) { "товар".suffix(total, SuffixExtensions.Flags.NONE_A_OV) }
                        // The more flag compares loaded items with total. For example, 20 loaded
                        // of 45 gives true, and 45 loaded of 45 gives false.
                        viewState.visualizeProducts(
                            "", title, it.products, products.size < total, showProductAttributes(), showProductDeliveryDate(),
                            showProductNoPhoto()
                        )
                        if (total <= 0) {
                            // NO_PRODUCTS is added only when no filter trigger is set, so an empty
                            // result caused by a filter shows the filter error instead of the
                            // no-products one.
                            if (!triggers.contains(Trigger.ATTRIBUTES_FILTER) &&
                                !triggers.contains(Trigger.VEHICLE_FILTER) &&
                                !triggers.contains(Trigger.PRESETS_FILTER)
                            ) activateTriggers(Trigger.NO_PRODUCTS)
                            activateTriggersErrors()
                        } else {
                            // A non-empty new search clears every trigger, since nothing is being
                            // explained any more.
                            deactivateTriggers()
                        }
                    } else {
                        viewState.visualizeProductsAsAppended(
                            it.products, products.size < total, showProductAttributes(), showProductDeliveryDate(),
                            showProductNoPhoto()
                        )
                        deactivateTriggers()
                    }
                    viewState.hideProgress()
                    // Filter data returned with the products is merged into attributes and their
                    // counts, so attributes must already be initialized when a result arrives.
                    filtersAttributes.mergeAttributes(attributes, it.lockableFilters.toMutableSet())
                    filtersAttributes.mergeCounts(attributes, it.lockableFilters.toMutableSet())
                    isLocked = false
                },
                {
                    // Progress is hidden, the lock is released and a failed page's offset is
                    // rolled back. Timeouts are also logged, and screens for the current triggers
                    // are shown.
                    it.printStackTrace()
                    viewState.hideProgress()
                    isLocked = false
                    if (!newSearch) skip -= 20
                    if (it is SocketTimeoutException)
                        Log.w("ProductsPresenter", "Products request timed out")
                    activateTriggersErrors()
                }
            )
        }
    }

    /**
     * Read by uiFilterVehicleCode. When false, the vehicle code filter is forced to
     * NoFilterVehicleCode.
     */
    protected var hasVehicleCodeApplicability: Boolean = false
    /**
     * Asks whether the current productTypeId supports vehicle codes. Success and failure both
     * continue to checkerGarage, and a failure counts as unsupported.
     */
    protected open fun checkerVehicleCodeApplicability() {
        viewState.showProgress()
        ucVehicleCodeApplicability.dispose()
        ucVehicleCodeApplicability.refresh()
        ucVehicleCodeApplicability.setData(VehicleCodeApplicabilityData(dataSet.productTypeId))
        ucVehicleCodeApplicability.execute(
            {
                hasVehicleCodeApplicability = prepareVinApplicability((it as VehicleCodeApplicabilityDataResult).supported)
                viewState.hideProgress()
                checkerGarage()
            },
            {
                hasVehicleCodeApplicability = prepareVinApplicability(false)
                viewState.hideProgress()
                checkerGarage()
            }
        )
    }

    /**
     * Hook that lets subclasses override the service's answer. By default the answer is used
     * unchanged.
     */
    protected open fun prepareVinApplicability(hasRequest: Boolean) = hasRequest

    /**
     * Finds the active presets in where and returns the result of filtersPresets.activateAllAs for
     * them.
     */
    protected fun activateSamePresets(where: Set<EFilterPreset>): Set<EFilterPreset> {
        val activeVariants = filtersPresets.getActivePresets(where)
        return filtersPresets.activateAllAs(activeVariants, where)
    }

    /**
     * Fixed order: presets, attributes, then the vehicle code filter.
     */
    protected open fun uiFilters() {
        uiFilterPresets()
        uiFilterAttributes()
        uiFilterVehicleCode()
    }

    /**
     * No attributes hides the filter button. Otherwise it is enabled and marked active when any
     * attribute is active.
     */
    internal fun uiFilterAttributes() {
        if (attributes.isEmpty()) {
            viewState.hideFilterParams()
        } else {
            if (filtersAttributes.hasActive(attributes)) viewState.activeFilterParams()
            else viewState.inactiveFilterParams()
            viewState.enableFilterParams()
        }
    }
    /**
     * Does nothing without presets. It shows the active view when any preset-derived attribute is
     * active, and otherwise the default view, which also carries presetsWarning.
     */
    protected fun uiFilterPresets() {
        if (presets.isEmpty()) return
        if (filtersAttributes.hasActive(presetsAsAttributes))
            viewState.visualizeFilterPresetsAsActive(
                presetsName(), presetsValues(), showProductAttributes(), showProductDeliveryDate(), showProductNoPhoto()
            )
        else
            viewState.visualizeFilterPresetsAsDefault(
                presetsName(), presetsValues(), presetsWarning(), showProductAttributes(), showProductDeliveryDate(), showProductNoPhoto()
            )
    }
    /**
     * Active and Prepared filters are shown as they are. No or Default filters are replaced by the
     * first garage vehicle with a code, or become Default when there is none. Example: None, with
     * applicability and garageWithCodes [C, A], becomes Prepared with C's name ("" if null), image
     * and code.
     */
    protected fun uiFilterVehicleCode() {
        if (!hasVehicleCodeApplicability) {
            vehicleCodeFilter = NoFilterVehicleCode
            viewState.visualizeFilterVehicleCodeAsNone(showProductAttributes(), showProductDeliveryDate(), showProductNoPhoto())
        } else {
            if (vehicleCodeFilter is FilterAsActiveVehicleCode)
                viewState.visualizeFilterVehicleCodeAsActive(
                    (vehicleCodeFilter as FilterAsActiveVehicleCode).name,
                    (vehicleCodeFilter as FilterAsActiveVehicleCode).image,
                    (vehicleCodeFilter as FilterAsActiveVehicleCode).code,
                    showProductAttributes(), showProductDeliveryDate(), showProductNoPhoto()
                )
            else if (vehicleCodeFilter is FilterAsPreparedVehicleCode)
                viewState.visualizeFilterVehicleCodeAsPrepared(
                    (vehicleCodeFilter as FilterAsPreparedVehicleCode).name,
                    (vehicleCodeFilter as FilterAsPreparedVehicleCode).image,
                    (vehicleCodeFilter as FilterAsPreparedVehicleCode).code,
                    showProductAttributes(), showProductDeliveryDate(), showProductNoPhoto()
                )
            else {
                if (garageWithCodes.isNotEmpty()) {
                    vehicleCodeFilter = FilterAsPreparedVehicleCode(
                        (garageWithCodes.first()).name ?: "",
                        (garageWithCodes.first()).image,
                        (garageWithCodes.first()).vehicleCode
                    )

                    viewState.visualizeFilterVehicleCodeAsPrepared(
                        (vehicleCodeFilter as FilterAsPreparedVehicleCode).name,
                        (vehicleCodeFilter as FilterAsPreparedVehicleCode).image,
                        (vehicleCodeFilter as FilterAsPreparedVehicleCode).code,
                        showProductAttributes(), showProductDeliveryDate(), showProductNoPhoto()
                    )
                } else {
                    vehicleCodeFilter = FilterAsDefaultVehicleCode
                    viewState.visualizeFilterVehicleCodeAsDefault(showProductAttributes(), showProductDeliveryDate(), showProductNoPhoto())
                }
            }
        }
    }

    /**
     * Bikes always open categories at index 0. Other types open at 1 when the screen started from
     * catalogs, and at 0 otherwise.
     */
    fun clickedToCategories() {
        if (dataSet.vehicleType == VehicleType.BIKE) viewState.goToCategories(0)
        else viewState.goToCategories(if (dataSet.startFromCatalogs) 1 else 0)
    }
    /**
     * True only when the current user event has a non-empty token.
     */
    private fun isAuthorized(): Boolean {
        val eventUser = getUserBus().subject.value as UserEvent?
        eventUser?.data?.token?.let {
            if (it.isNotEmpty()) return true
        }
        return false
    }
    /**
     * The default throws. addingVehicle calls this hook, so subclasses that add vehicles must
     * override it.
     */
    open fun prepareAddableVehicle(): VehicleData {
        throw NotImplementedError("An operation is not implemented: NOT IMPLEMENTED YET")
    }
    /**
     * Uses the subclass's getVehicleData and the data set's vehicle type to choose between a
     * direct add and merging with an existing garage vehicle.
     */
    fun addVehicleApply() {
        applyAddVehicle(
            ucGarage,
            ucCatalogs,
            getVehicleData(),
            dataSet.vehicleType
        )
    }
    /**
     * The add button stays disabled for the whole request and is enabled again only on failure.
     * Success marks the garage available and redraws with use=false instead.
     */
    private fun addingVehicle() {
        viewState.disableAddVehicle()
        viewState.showProgress()
        ucGarage.dispose()
        ucGarage.refresh()
        val addVehicle = prepareAddableVehicle()

        ucGarage.setData(
            AddGarageData(
                addVehicle.brand,
                addVehicle.model,
                addVehicle.modelType,
                addVehicle.modification
            )
        )
        ucGarage.execute(
            {
                viewState.hideProgress()
                dataSet.setGarageAvailability(true)
                prepareGarageAvailability(false)
                viewState.showSnackBar(prepareSnackGarageMessage(), "Перейти в гараж", true)
                ucGarage.dispose()
            },
            {
                viewState.hideProgress()
                it.printStackTrace()
                viewState.enableAddVehicle()
                ucGarage.dispose()
            }
        )
    }

    /**
     * A non-empty token leads to the confirmation dialog. No user, or an empty token, shows a
     * sign-in prompt instead. A non-null value is treated as UserChangedEvent.
     */
    fun clickedAddVehicle() {
        val eventUser = getUserBus().subject.value as UserEvent?
        if (eventUser != null && (eventUser as UserChangedEvent).data.token.isNotEmpty()) {
            viewState.showDialog(dialogTitle(), "Добавить", "Отмена")
        } else {
            viewState.showSnackBar(
                "Только зарегистрированные пользователи " +
                    "могут добавлять транспортные средства в гараж.",
                "Войти или зарегистрироваться",
                false
            )
        }
    }
    private fun dialogTitle() = "Добавить в гараж?"
    /**
     * Bikes are added directly. Other types look up original catalogs by brand name. CAR uses
     * vehicleBrands and TRUCK uses truckBrands, while any other type gets an empty list and falls
     * through to a direct add, as do a lookup failure and an empty garage.
     */
    protected fun applyAddVehicle(
        ucGarage: GarageCase,
        usCatalogs: CatalogsCase,
        data: VehicleData,
        vehicleType: VehicleType
    ) {
        if (vehicleType == VehicleType.BIKE) {
            addingVehicle()
        } else {
            viewState.showProgress()
            usCatalogs.dispose()
            usCatalogs.refresh()
            usCatalogs.setData(OriginalCatalogsByNameData(data.brand.name))
            usCatalogs.execute(
                {
                    viewState.hideProgress()
                    it as OriginalCatalogsDataResult
                    var manufacturedBrands = listOf<EOriginalBrand>()
                    if (vehicleType == VehicleType.CAR) {
                        manufacturedBrands = it.catalogsMapping.vehicleBrands
                    } else if (vehicleType == VehicleType.TRUCK) {
                        manufacturedBrands = it.catalogsMapping.truckBrands
                    }

                    // Merge candidates are garage vehicles whose manufacturer name equals the
                    // first original brand name, ignoring case, with a non-empty SSD and an empty
                    // maintenance code. Example: original name matching "Toyota" picks a "TOYOTA"
                    // profile that has an SSD and no maintenance code.
                    if (garage.isNotEmpty() && manufacturedBrands.isNotEmpty()) {
                        val name = manufacturedBrands.first().originalName
                        val listFinal = mutableListOf<EVehicleProfile>()

                        for (vehicleProfile in garage) {
                            if (vehicleProfile.manufacturerName.isNotEmpty() && vehicleProfile.manufacturerName.equals(name, true) &&
                                vehicleProfile.catalogsModificationSsd.isNotEmpty()
                            ) {
                                if (vehicleProfile.maintenanceModificationCode.isEmpty()) {
                                    listFinal.add(vehicleProfile)
                                }
                            }
                        }

                        // With no candidate the vehicle is added directly. Otherwise the binder
                        // screen lets the user choose a garage vehicle to merge with.
                        if (listFinal.isEmpty()) {
                            addingVehicle()
                        } else {
                            val title = when (vehicleType) {
                                VehicleType.CAR -> "Объединить с автомобилем из гаража?"
                                else -> "Объединить с транспортным средством из гаража?"
                            }
                            val description = when (vehicleType) {
                                VehicleType.CAR -> "Выберите автомобиль"
                                else -> "Выберите транспортное средство"
                            }

                            viewState.goToBinder(title, description, data, listFinal)
                        }
                    } else {
                        addingVehicle()
                    }
                },
                {
                    it.printStackTrace()
                    viewState.hideProgress()
                    addingVehicle()
                }
            )
        }
    }
    /**
     * Removes the trigger behind the chosen error and clears that filter, which starts a new
     * search. The error screens are hidden in every case.
     */
    fun clickedErrorApply(type: ProductsView.ErrorScreenType) {
        when (type) {
            ProductsView.ErrorScreenType.NO_FILTERED_POSITION -> {
                deactivateTriggers(Trigger.ATTRIBUTES_FILTER)
                dropAllFilters()
            }
            ProductsView.ErrorScreenType.NO_VEHICLE_FILTER_POSITIONS -> {
                deactivateTriggers(Trigger.VEHICLE_FILTER)
                dropVehicleCodeFilter()
            }
            else -> Log.i("ProductsPresenter", "else")
        }
        viewState.hideErrorScreens()
    }

    /**
     * The vehicle-code error leads signed-in users to the code request and everyone else to
     * authorization. Any other type throws.
     */
    fun clickedErrorMessage(type: ProductsView.ErrorScreenType) {
        when (type) {
            ProductsView.ErrorScreenType.NO_VEHICLE_FILTER_POSITIONS -> {
                val user = getUserBus().subject.value as UserEvent?
                var hasToken = false
                user?.data?.token?.let {
                    if (it.isNotEmpty()) hasToken = true
                }
                if (hasToken) {
                    viewState.goToVehicleCodeRequest()
                } else {
                    viewState.goToAuthorization()
                }
            }
            else -> throw NotImplementedError("An operation is not implemented: NOT IMPLEMENTED YET")
        }
    }
    fun clickedToBack() {
        viewState.goToBack()
    }

    fun clickedToMore(position: Int) {
        viewState.updateAt(position)
    }
    /**
     * The product card is told whether the user has a non-empty token and which category the list
     * belongs to.
     */
    fun clickedToProduct(product: EProduct) {
        val user = getUserBus().subject.value as UserEvent?
        var hasToken = false
        user?.data?.token?.let {
            if (it.isNotEmpty()) hasToken = true
        }
        viewState.goToProductCard(hasToken, product, dataSet.gcsCategoryId)
    }

    /**
     * The menu title depends on whether the vehicle type is CAR or any other type.
     */
    fun clickedExpandableMenu() {
        val title = when (dataSet.vehicleType) {
            VehicleType.CAR -> "Изменить автомобиль"
            else -> "Изменить ТС"
        }
        viewState.openMenu(title)
    }
    fun clickedToSelectVehicle() {
        viewState.goToVehicleSelection()
    }
    /**
     * Reads presets directly, so they must be initialized. PRESETS_FILTER is removed before the
     * new search, so an empty result is no longer blamed on presets.
     */
    fun clickedClearPresets() {
        filtersPresets.drop(presets)
        filtersAttributes.drop(presetsAsAttributes)
        attributes = filtersAttributes.deactivate(attributes, presetsAsAttributes).toMutableSet()
        uiFilters()
        deactivateTriggers(Trigger.PRESETS_FILTER)
        checkerProducts()
    }

    /**
     * Wheels open the single-variant preset picker, and lamps open the multiple picker with cloned
     * presets. Any other data set does nothing.
     */
    fun clickedToFiltersPresets() {
        when (dataSet) {
            is VehicleWheelsProductsDataSet ->
                viewState.goToFiltersAsPresetsVariant(
                    getFiltersBus().tag,
                    "Типоразмеры",
                    filtersPresets.getAsAttributiveFilters(presets, true),
                    ucProducts as FiltersAttributesVariantsCase,
                    productsData()
                )
            is VehicleLampsProductsDataSet ->
                viewState.goToFiltersAsPresetsMultiple(
                    getFiltersBus().tag,
                    "Назначение ламп",
                    filtersPresets.getAsAttributiveFilters(presets),
                    ucProducts as FiltersAttributesVariantsCase,
                    productsData(),
                    clonePresets()
                )
            else -> {}
        }
    }

    /**
     * Passes clone() results rather than the live presets, so every preset must be a FilterPreset.
     * Uninitialized presets give an empty set.
     */
    private fun clonePresets(): Set<EFilterPreset> {
        return if (isPresetsInitialized()) {
            presets.map { (it as FilterPreset).clone() }.toSet()
        } else setOf()
    }

    /**
     * Does nothing without attributes. For a simple data set with fixed attribute values,
     * attributes whose ids are already fixed are left out. Example: fixed ids {5} and attribute
     * ids {5, 7} offer only 7.
     */
    open fun clickedToFiltersAttributes() {
        if (isAttributesInitialized() && attributes.isNotEmpty()) {
            val unused = mutableListOf<EFilterAttribute>()
            var isUnused = false
            if (dataSet is SimpleProductsDataSet) {
                if ((dataSet as SimpleProductsDataSet).attributeValues.isNotEmpty()) {
                    val attributeValues: List<EAttribute> = (dataSet as SimpleProductsDataSet).attributeValues
                    val attributeIds = attributeValues.map { it.attributeId }

                    for (i in attributes) {
                        if (!attributeIds.contains(i.id)) {
                            unused.add(i)
                        }
                    }
                    isUnused = true
                }
            }

            val allAttrs = if (isUnused) unused else attributes

            viewState.goToFiltersAsAttributes(
                getFiltersBus().tag,
                "Фильтры",
                allAttrs.toSet(),
                ucProducts as FiltersAttributesVariantsCase,
                productsData(),
                null,
                null,
                false
            )
        }
    }

    abstract fun showProductAttributes(): Boolean
    abstract fun showProductDeliveryDate(): Boolean
    abstract fun showProductNoPhoto(): Boolean

    /**
     * Only active attributes go into a request.
     */
    protected fun prepareAttributes() =
        attributes.filter { it.isActive }.toSet()

    /**
     * The vehicle code reaches a request only when the filter is Active. Otherwise the value is an
     * empty string.
     */
    protected fun prepareVehicleCodeFilter() =
        vehicleCodeFilter.let {
            if (it is FilterAsActiveVehicleCode) it.value else ""
        }

    /**
     * Safe to call before the first search, when products is still uninitialized, in which case it
     * returns 0.
     */
    fun getProductsCount() = if (isProductsInitialized()) products.size else 0
    fun getTotalProductsCount() = total.toInt()

    /**
     * Reasons an empty result can have. activateTriggersErrors maps each one to an error screen.
     */
    enum class Trigger {
        NO_PRODUCTS,
        PRESETS_FILTER,
        VEHICLE_FILTER,
        ATTRIBUTES_FILTER
    }
}
