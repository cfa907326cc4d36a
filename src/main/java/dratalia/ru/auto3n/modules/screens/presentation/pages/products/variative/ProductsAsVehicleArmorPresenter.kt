/*
 * Shows a product list limited to one applicability group and, when one is set, one vehicle
 * modification; every override reads both from dataSet cast to VehicleArmorProductsDataSet. start
 * shows progress and then loads filter attributes through checkerFiltersAttributes. Whether that
 * load succeeds or fails, filters are drawn, progress is hidden and the vehicle code applicability
 * check runs next. A garage flag kept on the vehicle data decides whether add-vehicle is enabled,
 * which asDefault mode is used and what the toolbar shows. productsData builds the product request
 * from the same group, the same modification and the current filters.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.CatalogsCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.FiltersAttributesCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.dto.FiltersAttributesData
import dratalia.ru.auto3n.modules.domain.ucase.garage.GarageCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.ProductsCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.ProductsData
import dratalia.ru.auto3n.modules.domain.ucase.options.vehicle_code_applicability.VehicleCodeApplicabilityCase
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleArmorProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.utils.GarageUtils

import moxy.InjectViewState

@InjectViewState
class ProductsAsVehicleArmorPresenter(
    ucGarage: GarageCase,
    ucCatalogs: CatalogsCase,
    ucProducts: ProductsCase,
    ucVehicleCodeApplicability: VehicleCodeApplicabilityCase,
    private val garageUtils: GarageUtils,
    private val ucFiltersAttributes: FiltersAttributesCase,
) : ProductsPresenter(
    ucGarage,
    ucCatalogs,
    ucProducts,
    ucVehicleCodeApplicability,
) {

    /**
     * Only ever sets the flag to true, and only when the screen was opened from the garage; it
     * never clears it.
     */
    override fun fromGarageStepAvailability() {
        if (dataSet.isFromGarage)
            (dataSet as VehicleArmorProductsDataSet).data.garageAvailability = true
    }

    /**
     * The cast throws ClassCastException if dataSet holds any other kind of data set.
     */
    override fun getVehicleData(): VehicleData {
        return (dataSet as VehicleArmorProductsDataSet).data
    }

    /**
     * Add-vehicle stays disabled until prepareGarageAvailability has decided whether the vehicle
     * is already in the garage.
     */
    override fun start() {
        viewState.showProgress()
        viewState.disableAddVehicle()
        val applicabilityGroup = dataSet.applicabilityGroup
        checkerFiltersAttributes(applicabilityGroup, (dataSet as VehicleArmorProductsDataSet).data.modification.id)
    }

    override fun prepare() {
        viewState.initSearchError()
        // Passes false first, then the stored garage flag, then true only when the screen was not
        // opened from the garage.
        prepareGAvailability(false, (dataSet as VehicleArmorProductsDataSet).data.garageAvailability, !dataSet.isFromGarage)
    }

    /**
     * Counters, prices and group match the attributes request, and a modification id is sent only
     * when the modification is not empty.
     */
    override fun productsData() = ProductsData(
        skip = skip,
        limit = limit,
        agentId = agentId,
        withPrices = true,
        counters = listOf(
            "MANUFACTURER",
            "HAS_IMAGE",
            "AVAILABILITY",
            "MARKETING_ACTION",
            "ATTRIBUTE",
        ),
        applicabilityGroups = listOf(dataSet.applicabilityGroup),
        vehicleModifications = if ((dataSet as VehicleArmorProductsDataSet).data.modification.isNotEmpty()) listOf(
            (dataSet as VehicleArmorProductsDataSet).data.modification.id
        ) else emptyList(),
        filterAttributes = prepareAttributes(),
        filterVehicleCode = prepareVehicleCodeFilter(),
    )

    /**
     * Example: opened from the garage with use false, the flag becomes true, so add-vehicle stays
     * disabled, asDefault gets false first, and change-vehicle is hidden.
     */
    override fun prepareGarageAvailability(use: Boolean) {
        viewState.disableAddVehicle()
        fromGarageStepAvailability()

        val data = (dataSet as VehicleArmorProductsDataSet).data

        // With use true, the garage lookup replaces the flag, including a true just set from
        // isFromGarage.
        if (use) data.garageAvailability = garageUtils.contains(garage, data)
        // Filter params are enabled on both paths, but only a vehicle missing from the garage
        // re-enables add-vehicle and passes true first to asDefault.
        if (!data.garageAvailability) {
            viewState.enableAddVehicle()
            viewState.asDefault(true, true)
            viewState.enableFilterParams()
        } else {
            viewState.asDefault(false, true)
            viewState.enableFilterParams()
        }

        viewState.visualizeToolbar(
            title = dataSet.title,
            subTitle = dataSet.subTitle,
            availability = data.garageAvailability,
            showProductAttributes = showProductAttributes(),
            showProductDeliveryDate = showProductDeliveryDate(),
            showProductNoPhoto = showProductNoPhoto(),
        )

        if (dataSet.isFromGarage) {
            viewState.hideChangeVehicle()
        }
    }

    override fun prepareAddableVehicle(): VehicleData =
        (dataSet as VehicleArmorProductsDataSet).data

    /**
     * dispose and refresh run before setData and execute on every call, and a modificationId of 0
     * or below sends an empty modification list.
     */
    private fun checkerFiltersAttributes(applicabilityGroup: Long, modificationId: Long) {
        ucFiltersAttributes.dispose()
        ucFiltersAttributes.refresh()
        ucFiltersAttributes.setData(
            FiltersAttributesData(
                agentId = agentId,
                counters = listOf(
                    "MANUFACTURER",
                    "HAS_IMAGE",
                    "AVAILABILITY",
                    "MARKETING_ACTION",
                    "ATTRIBUTE",
                ),
                withPrices = true,
                applicabilityGroups = listOf(applicabilityGroup),
                vehicleModifications = if (modificationId > 0L) listOf(modificationId) else emptyList(),
            )
        )

        ucFiltersAttributes.execute(
            { data ->
                attributes = data.attributes.toMutableSet()

                uiFilters()

                viewState.hideProgress()

                checkerVehicleCodeApplicability()
            },
            {
                // On failure the stored attributes are left as they were, but the same three
                // follow-up steps still run.
                it.printStackTrace()

                uiFilters()

                viewState.hideProgress()

                checkerVehicleCodeApplicability()
            }
        )
    }

    override fun clickedChangeVehicle() {
        // The type passed to the changer is always CAR.
        viewState.openChanger(
            (dataSet as VehicleArmorProductsDataSet).data,
            type = VehicleType.CAR
        )
    }

    /**
     * Attribute filters are drawn before the vehicle code filter.
     */
    override fun uiFilters() {
        uiFilterAttributes()
        uiFilterVehicleCode()
    }

    /**
     * All three toolbar options are always on for this screen.
     */
    override fun showProductAttributes(): Boolean = true

    override fun showProductDeliveryDate(): Boolean = true

    override fun showProductNoPhoto(): Boolean = true
}
