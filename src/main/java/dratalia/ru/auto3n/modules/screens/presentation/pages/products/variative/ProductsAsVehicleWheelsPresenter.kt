/*
 * Drives a product list tied to one vehicle modification. start loads filter presets for the
 * agent, product type and modification, then loads attribute counters. It merges the active
 * presets into those attributes, renders the filters and finally runs the vehicle-code
 * applicability check. The garageAvailability flag on the vehicle data decides how the toolbar,
 * default layout and add-vehicle button appear. Every cast assumes dataSet is a
 * VehicleWheelsProductsDataSet.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.CatalogsCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.FiltersAttributesCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.dto.FiltersAttributesData
import dratalia.ru.auto3n.modules.domain.ucase.filters.presets.FiltersPresetsCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.presets.dto.PresetsData
import dratalia.ru.auto3n.modules.domain.ucase.garage.GarageCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.ProductsCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.ProductsData
import dratalia.ru.auto3n.modules.domain.ucase.options.vehicle_code_applicability.VehicleCodeApplicabilityCase
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleWheelsProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.utils.GarageUtils

import moxy.InjectViewState

@InjectViewState
class ProductsAsVehicleWheelsPresenter : ProductsPresenter {

    /**
     * Reset and re-run at each start with the modification id of the current vehicle.
     */
    private val ucFiltersPresets: FiltersPresetsCase

    /**
     * Returns the attribute set that checkerFiltersAttributes merges with the preset-derived
     * attributes.
     */
    private val ucFiltersAttributes: FiltersAttributesCase

    /**
     * Used only in prepareGarageAvailability, to test whether the current vehicle is already in
     * the garage.
     */
    private val garageUtils: GarageUtils

    constructor(
        ucGarage: GarageCase,
        ucCatalogs: CatalogsCase,
        ucProducts: ProductsCase,
        ucVehicleCodeApplicability: VehicleCodeApplicabilityCase,
        garageUtils: GarageUtils,
        ucFiltersPresets: FiltersPresetsCase,
        ucFiltersAttributes: FiltersAttributesCase
    ) : super(ucGarage, ucCatalogs, ucProducts, ucVehicleCodeApplicability) {
        this.ucFiltersPresets = ucFiltersPresets
        this.ucFiltersAttributes = ucFiltersAttributes
        this.garageUtils = garageUtils
    }

    override fun getVehicleData(): VehicleData {
        // Any dataSet of another type makes this cast throw ClassCastException.
        val dataSet: VehicleWheelsProductsDataSet = dataSet as VehicleWheelsProductsDataSet
        return dataSet.data
    }

    override fun fromGarageStepAvailability() {
        // This only ever sets the flag to true, for screens opened from the garage; it never
        // clears it.
        if (dataSet.isFromGarage) {
            val dataSet: VehicleWheelsProductsDataSet = dataSet as VehicleWheelsProductsDataSet
            dataSet.data.garageAvailability = true
        }
    }

    override fun start() {
        viewState.showProgress()
        viewState.disableAddVehicle()
        // The use case is disposed and refreshed before setData and execute, the same order
        // checkerFiltersAttributes follows.
        ucFiltersPresets.dispose()
        ucFiltersPresets.refresh()
        ucFiltersPresets.setData(
            PresetsData(
                agentId,
                dataSet.productTypeId,
                (dataSet as VehicleWheelsProductsDataSet).data.modification.id
            )
        )
        ucFiltersPresets.execute(

            {
                // The loaded presets go through activateSamePresets first, and presetsAsAttributes
                // is derived from that activated set, so attribute merging sees the activated
                // state.
                presets = it.presets.toMutableSet()
                presets = activateSamePresets(presets).toMutableSet()
                presetsAsAttributes =
                    filtersPresets.getAsAttributesFilters(presets).toMutableSet()
                checkerFiltersAttributes(dataSet.productTypeId)
            }
        ) { checkerFiltersAttributes(dataSet.productTypeId) }
    }

    override fun prepare() {
        viewState.initSearchError()
        // use is false for screens opened from the garage, so the stored flag is kept rather than
        // recomputed from the garage contents.
        prepareGAvailability(
            needChainType = false,
            garageAvailable = (dataSet as VehicleWheelsProductsDataSet).data.garageAvailability,
            use = !dataSet.isFromGarage
        )
    }

    override fun productsData(): ProductsData {
        return ProductsData(
            skip = skip,
            limit = limit,
            agentId = agentId,
            withPrices = true,
            counters = listOf("MANUFACTURER", "HAS_IMAGE", "AVAILABILITY", "MARKETING_ACTION", "ATTRIBUTE"),
            productTypeIds = listOf(dataSet.productTypeId),
            filterVehicleCode = prepareVehicleCodeFilter(),
            filterAttributes = prepareAttributes()
        )
    }

    override fun prepareGarageAvailability(use: Boolean) {
        viewState.disableAddVehicle()
        fromGarageStepAvailability()
        val data = (dataSet as VehicleWheelsProductsDataSet).data
        // When use is true the flag is overwritten, possibly to false; for example, a vehicle not
        // found in the garage gets false and then reaches the add-vehicle branch.
        if (use) data.garageAvailability = garageUtils.contains(garage, data)
        // Vehicles already in the garage, or screens opened from it, keep the add button disabled
        // from the call above; all others get it enabled.
        if (data.garageAvailability || dataSet.isFromGarage) {
            viewState.asDefault(false, true)
            viewState.enableFilterParams()
        } else {
            viewState.enableAddVehicle()
            viewState.asDefault(true, true)
            viewState.enableFilterParams()
        }
        viewState.visualizeToolbar(
            dataSet.title,
            dataSet.subTitle,
            data.garageAvailability,
            showProductAttributes = showProductAttributes(),
            showProductDeliveryDate = showProductDeliveryDate(),
            showProductNoPhoto = showProductNoPhoto()
        )
        // On from-garage screens the option to change the vehicle is hidden.
        if (dataSet.isFromGarage) {
            viewState.hideChangeVehicle()
        }
    }

    override fun prepareAddableVehicle(): VehicleData {
        return (dataSet as VehicleWheelsProductsDataSet).data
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

    /**
     * Both the success and error callbacks end with uiFilters, hideProgress and
     * checkerVehicleCodeApplicability, so the progress set in start is hidden either way.
     */
    private fun checkerFiltersAttributes(productTypeId: Long) {
        ucFiltersAttributes.dispose()
        ucFiltersAttributes.refresh()
        ucFiltersAttributes.setData(
            FiltersAttributesData(
                agentId,
                listOf("MANUFACTURER", "HAS_IMAGE", "AVAILABILITY", "MARKETING_ACTION", "ATTRIBUTE"),
                true,
                listOf(productTypeId)
            )
        )
        ucFiltersAttributes.execute(
            {
                attributes = it.attributes.toMutableSet()
                // presetsAsAttributes is only merged when presets were loaded; after a preset
                // failure the raw attributes are used.
                if (isPresetsInitialized()) {
                    attributes = filtersAttributes.mergeAttributes(attributes, presetsAsAttributes)
                        .toMutableSet()
                }
                uiFilters()
                viewState.hideProgress()
                checkerVehicleCodeApplicability()
            }
        )
        { it ->
            it.printStackTrace()
            uiFilters()
            viewState.hideProgress()
            checkerVehicleCodeApplicability()
        }
    }

    override fun clickedChangeVehicle() {
        // The changer is always opened for VehicleType.CAR, whatever the vehicle data holds.
        viewState.openChanger((dataSet as VehicleWheelsProductsDataSet).data, VehicleType.CAR)
    }

    override fun presetsName(): String {
        // Chooses one of two fixed labels, depending on whether any preset is active.
        return if (filtersPresets.hasActive(presets)) "Выбраны типоразмеры" else "Подходящие типоразмеры"
    }

    override fun presetsValues(): String {
        // With presets A (active), B and C (active), this returns "A, C"; with none active it
        // returns "A, B, C"; an empty set yields "".
        val builder = StringBuilder()

        if (filtersPresets.hasActive(presets)) {
            presets.forEach { it: EFilterPreset ->
                if (it.isActive) {
                    // A separator is added before every name except the first appended.
                    if (builder.isNotEmpty()) builder.append(", ")
                    builder.append(it.name)
                }
            }
            return builder.toString()
        } else {
            presets.forEach { it: EFilterPreset ->
                if (builder.isNotEmpty()) builder.append(", ")
                builder.append(it.name)
            }
            return builder.toString()
        }
    }

    override fun presetsWarning(): String {
        return "Выберите типоразмер, чтобы посмотреть шины для вашего автомобиля"
    }

}
