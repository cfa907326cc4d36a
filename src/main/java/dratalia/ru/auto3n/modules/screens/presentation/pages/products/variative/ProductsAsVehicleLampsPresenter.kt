/*
 * Drives the vehicle-lamps variant of the products screen on top of ProductsPresenter, reading the
 * chosen vehicle from dataSet cast to VehicleLampsProductsDataSet. start loads lamp-purpose
 * presets for the vehicle's modification, then filter attributes, merging the presets into them
 * when presets were loaded. It then redraws the filters, hides progress and checks vehicle code
 * applicability. prepareGarageAvailability sets the menu, filter and add-vehicle controls from
 * whether the vehicle is in the garage or the screen was opened from it. presets,
 * presetsAsAttributes and attributes are shared state, filled by these callbacks and read by the
 * filter and presets text methods.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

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
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleLampsProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.utils.GarageUtils

import moxy.InjectViewState

@InjectViewState
class ProductsAsVehicleLampsPresenter(
    ucGarage: GarageCase,
    ucCatalogs: CatalogsCase,
    ucProducts: ProductsCase,
    ucVehicleCodeApplicability: VehicleCodeApplicabilityCase,
    private val garageUtils: GarageUtils,
    private val ucFiltersPresets: FiltersPresetsCase,
    private val ucFiltersAttributes: FiltersAttributesCase,
) : ProductsPresenter(ucGarage, ucCatalogs, ucProducts, ucVehicleCodeApplicability) {

    override fun showProductAttributes(): Boolean = true

    override fun showProductDeliveryDate(): Boolean = true

    override fun showProductNoPhoto(): Boolean = true

    /**
     * Every cast of dataSet here assumes a VehicleLampsProductsDataSet; any other type makes the
     * as cast throw ClassCastException.
     */
    override fun getVehicleData() = (dataSet as VehicleLampsProductsDataSet).data

    override fun prepare() {
        viewState.initSearchError()
        val vehicle = (dataSet as VehicleLampsProductsDataSet).data
        // Passes the stored garage flag without re-checking the garage; the third argument is true
        // only when the screen was not opened from the garage.
        prepareGAvailability(false,
            vehicle.garageAvailability,
            !dataSet.isFromGarage)
    }

    override fun start() {
        viewState.showProgress()
        viewState.disableAddVehicle()
        // Presets are disposed, refreshed and given new data before each execute;
        // checkerFiltersAttributes repeats the same sequence for attributes.
        ucFiltersPresets.dispose()
        ucFiltersPresets.refresh()
        // Presets are keyed by agent, product type and the vehicle's modification id.
        ucFiltersPresets.setData(PresetsData(
            agentId,
            dataSet.productTypeId,
            (dataSet as VehicleLampsProductsDataSet).data.modification.id
        ))
        // Presets are loaded first; attributes are requested whether or not that succeeds
        ucFiltersPresets.execute(
            next = {
                presets = it.presets.toMutableSet()
                presets = activateSamePresets(presets).toMutableSet()
                presetsAsAttributes = filtersPresets.getAsAttributesFilters(presets)
                    .toMutableSet()
                checkerFiltersAttributes(dataSet.productTypeId)
            },
            error = { checkerFiltersAttributes(dataSet.productTypeId) }
        )
    }

    /**
     * Pages with the current skip and limit, filters on the single dataSet.productTypeId, and asks
     * for the same five include names that checkerFiltersAttributes sends.
     */
    override fun productsData() = ProductsData(
        skip,
        limit,
        agentId,
        true,
        false,
        false,
        listOf("MANUFACTURER", "HAS_IMAGE", "AVAILABILITY", "MARKETING_ACTION", "ATTRIBUTE"),
        listOf(dataSet.productTypeId),
        filterVehicleCode = prepareVehicleCodeFilter(),
        filterAttributes = prepareAttributes()
    )

    /**
     * fromGarageStepAvailability first forces the flag true when opened from the garage; when use
     * is true, garageUtils.contains then overwrites it with the result of the garage lookup.
     */
    override fun prepareGarageAvailability(use: Boolean) {
        viewState.disableAddVehicle()
        fromGarageStepAvailability()
        val vehicle = (dataSet as VehicleLampsProductsDataSet).data
        if (use) vehicle.garageAvailability = garageUtils.contains(garage, vehicle)
        // Menu and add-vehicle are enabled only when both flags are false, for example a new
        // vehicle not opened from the garage; filter params are enabled in both branches.
        if (vehicle.garageAvailability.not() && dataSet.isFromGarage.not()) {
            viewState.enableAddVehicle()
            viewState.asDefault(
                isMenuVisible = true,
                isFiltersParamsVisible = true
            )
            viewState.enableFilterParams()
        } else {
            viewState.asDefault(
                isMenuVisible = false,
                isFiltersParamsVisible = true
            )
            viewState.enableFilterParams()
        }
        viewState.visualizeToolbar(
            title = dataSet.title,
            subTitle = dataSet.subTitle,
            availability = vehicle.garageAvailability,
            showProductAttributes = showProductAttributes(),
            showProductDeliveryDate = showProductDeliveryDate(),
            showProductNoPhoto = showProductNoPhoto()
        )
        // A vehicle opened from the garage gets no change-vehicle control.
        if (dataSet.isFromGarage) {
            viewState.hideChangeVehicle()
        }
    }

    override fun fromGarageStepAvailability() {
        if (dataSet.isFromGarage) (dataSet as VehicleLampsProductsDataSet).data.garageAvailability =
            true
    }

    override fun prepareAddableVehicle(): VehicleData {
        return (dataSet as VehicleLampsProductsDataSet).data
    }

    /**
     * Success and error both end by redrawing filters, hiding progress and checking applicability,
     * so the progress shown in start is hidden on either outcome.
     */
    private fun checkerFiltersAttributes(productTypeId: Long) {
        ucFiltersAttributes.dispose()
        ucFiltersAttributes.refresh()
        ucFiltersAttributes.setData(FiltersAttributesData(
            agentId,
            listOf("MANUFACTURER", "HAS_IMAGE", "AVAILABILITY", "MARKETING_ACTION", "ATTRIBUTE"),
            true,
            listOf(productTypeId)
        ))
        ucFiltersAttributes.execute(
            next = {
                attributes = it.attributes.toMutableSet()
                if (isPresetsInitialized()) {
                    // presetsAsAttributes is assigned only in the presets success callback, so the
                    // merge happens only once presets were initialized.
                    attributes = filtersAttributes.mergeAttributes(
                        where = attributes,
                        what = presetsAsAttributes
                    ).toMutableSet()
                }
                uiFilters()
                viewState.hideProgress()
                checkerVehicleCodeApplicability()
            },
            error = {
                it.printStackTrace()
                uiFilters()
                viewState.hideProgress()
                checkerVehicleCodeApplicability()
            }
        )
    }

    override fun clickedChangeVehicle() {
        // The changer always opens with VehicleType.CAR, whatever the vehicle.
        viewState.openChanger((dataSet as VehicleLampsProductsDataSet).data, VehicleType.CAR)
    }

    /**
     * The title switches on whether filtersPresets.hasActive reports an active preset.
     */
    override fun presetsName() =
        if (filtersPresets.hasActive(presets)) "Выбрано назначение ламп" else "Назначение ламп"

    override fun presetsValues() =
        if (filtersPresets.hasActive(presets))
            /**
             * Lists only active preset names, comma-separated: with A, B, C and only A and C
             * active, the result is "A, C".
             */
            StringBuilder().run {
                presets.forEach { if (it.isActive) {
                    // A separator goes before every name except the first appended.
                    if (this.isNotEmpty()) append(", ")
                    append(it.name)
                } }
                this.toString()
            }
        else StringBuilder().run {
            // With no active preset, every preset name is listed, giving "A, B, C".
            presets.forEach {
                if (this.isNotEmpty()) append(", ")
                append(it.name)
            }
            this.toString()
        }

    override fun presetsWarning() =
        "Выберите назначение ламп, чтобы посмотреть автолампы для вашего автомобиля"
}
