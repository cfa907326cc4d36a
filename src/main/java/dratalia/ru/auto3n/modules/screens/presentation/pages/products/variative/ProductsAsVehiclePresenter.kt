/*
 * Drives the product list screen for one chosen vehicle modification, on top of ProductsPresenter.
 * Every override casts dataSet to VehicleProductsDataSet, so the presenter only works when that
 * subtype is supplied. start() shows progress and fetches filter attributes first. On success or
 * failure it stores the attributes, draws the filters, hides progress and moves on to the
 * vehicle-code applicability check. productsData() later builds the list request from the same
 * applicability group and modification, plus the chosen attributes and vehicle-code filters, while
 * prepareGarageAvailability() picks the toolbar and add-vehicle controls from chain type and
 * garage membership.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative

import dratalia.ru.auto3n.modules.domain.ucase.catalogs.CatalogsCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.FiltersAttributesCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.dto.FiltersAttributesData
import dratalia.ru.auto3n.modules.domain.ucase.garage.GarageCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.ProductsCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.ProductsData
import dratalia.ru.auto3n.modules.domain.ucase.options.vehicle_code_applicability.VehicleCodeApplicabilityCase
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.utils.GarageUtils

import moxy.InjectViewState

@InjectViewState
class ProductsAsVehiclePresenter(
        ucGarage: GarageCase,
        ucCatalogs: CatalogsCase,
        ucProducts: ProductsCase,
        ucVehicleCodeApplicability: VehicleCodeApplicabilityCase,
        private val garageUtils: GarageUtils,
        private val ucFiltersAttributes: FiltersAttributesCase
) : ProductsPresenter(ucGarage, ucCatalogs, ucProducts, ucVehicleCodeApplicability) {

    override fun getVehicleData(): VehicleData =
        (dataSet as VehicleProductsDataSet).data

    /**
     * When the screen was opened from the garage, this marks the vehicle as already present, so
     * later layout choices treat it as saved.
     */
    override fun fromGarageStepAvailability() {
        if (dataSet.isFromGarage) {
            val vehicleData = (dataSet as VehicleProductsDataSet).data
            vehicleData.garageAvailability = true
        }
    }

    /**
     * Add-vehicle stays disabled here until prepareGarageAvailability enables it. The modification
     * id is passed on so that attribute counts can be limited to that vehicle.
     */
    override fun start() {
        viewState.showProgress()
        viewState.disableAddVehicle()
        val applicabilityGroup = dataSet.applicabilityGroup
        val modificationID = (dataSet as VehicleProductsDataSet).data.modification.id
        checkerFiltersAttributes(applicabilityGroup, modificationID)
    }

    override fun prepare() {
        viewState.initSearchError()
        prepareGAvailability(
                true,
                (dataSet as VehicleProductsDataSet).data.garageAvailability,
                !dataSet.isFromGarage)
    }

    override fun productsData(): ProductsData {
        // This counter list repeats the one in checkerFiltersAttributes, so keep the two in step
        // to make list counters match the filter attributes.
        val filtersParams = listOf("MANUFACTURER", "HAS_IMAGE", "AVAILABILITY", "MARKETING_ACTION", "ATTRIBUTE")

        val applicabilityGroups = listOf(dataSet.applicabilityGroup)

        val data = (dataSet as VehicleProductsDataSet).data
        // An empty modification yields an empty modification list instead of its id.
        val filterModifications = if (data.modification.isNotEmpty()) {
            listOf(data.modification.id)
        } else {
            emptyList()
        }

        val checkedAttributes = prepareAttributes()
        val checkedFilters = prepareVehicleCodeFilter()

        return ProductsData(
                skip,
                limit,
                agentId,
                withPrices = true,
                counters = filtersParams,
                applicabilityGroups = applicabilityGroups,
                vehicleModifications = filterModifications,
                filterVehicleCode = checkedFilters,
                filterAttributes = checkedAttributes
        )
    }

    override fun prepareGarageAvailability(use: Boolean) {
        viewState.disableAddVehicle()

        fromGarageStepAvailability()
        val vehicleData = (dataSet as VehicleProductsDataSet).data
        // When use is false, the flag keeps whatever fromGarageStepAvailability or earlier calls
        // set.
        if (use) {
            //prepare check garage availability
            vehicleData.garageAvailability = garageUtils.contains(garage, vehicleData)
        }

        //visual depends on chain type & garage availability
        if ((dataSet as VehicleProductsDataSet).chainType === ChainType.NONE) {
            // With no chain the simple layout is used and add-vehicle stays disabled.
            viewState.asDefaultSimple(true)
            viewState.enableFilterParams()
        } else {
            // In a chain, add-vehicle is offered only while the vehicle is not yet in the garage.
            if (!vehicleData.garageAvailability) {
                viewState.enableAddVehicle()
                viewState.asDefault(true, true, true)
                viewState.enableFilterParams()
            } else {
                viewState.asDefault(false, true, true)
                viewState.enableFilterParams()
            }
        }

        //visual toolbar
        viewState.visualizeToolbar(
                dataSet.title,
                dataSet.subTitle,
                vehicleData.garageAvailability,
                showProductAttributes = showProductAttributes(),
                showProductDeliveryDate = showProductDeliveryDate(),
                showProductNoPhoto = showProductNoPhoto()
        )

        // When opened from the garage the vehicle is fixed, so the change-vehicle control is
        // hidden.
        if (dataSet.isFromGarage) {
            viewState.hideChangeVehicle()
        }
    }

    /**
     * Returns the same VehicleData instance held by dataSet, so changes made through one reference
     * show in the other.
     */
    override fun prepareAddableVehicle(): VehicleData {
        return (dataSet as VehicleProductsDataSet).data
    }

    /**
     * The use case is disposed and refreshed before it is configured, so a repeated start() drops
     * any earlier request. Both callbacks run the same tail, and a failure only leaves attributes
     * empty, so the screen still draws filters and continues. For example, modificationID 0 sends
     * an empty modification list.
     */
    private fun checkerFiltersAttributes(applicabilityGroup: Long, modificationID: Long) {
        ucFiltersAttributes.dispose()
        ucFiltersAttributes.refresh()

        val filtersParams = listOf("MANUFACTURER", "HAS_IMAGE", "AVAILABILITY", "MARKETING_ACTION", "ATTRIBUTE")

        val applicabilityGroups = listOf(applicabilityGroup)

        val filtersModifications = if (modificationID > 0) listOf(modificationID) else emptyList()

        ucFiltersAttributes.setData(FiltersAttributesData(
                agentId,
                filtersParams,
                true,
                applicabilityGroups = applicabilityGroups,
                vehicleModifications = filtersModifications
        ))

        ucFiltersAttributes.execute({ reply ->
            attributes = reply.attributes.toMutableSet()
            uiFilters()
            viewState.hideProgress()
            checkerVehicleCodeApplicability()
        }, { throwable ->
            throwable.printStackTrace()
            attributes = HashSet()
            uiFilters()
            viewState.hideProgress()
            checkerVehicleCodeApplicability()
        })
    }

    /**
     * Returns true if the caller already has a request or the data set asks for VIN applicability;
     * for example, false with vinApplicability true gives true.
     */
    override fun prepareVinApplicability(hasRequest: Boolean): Boolean {
        var chained = hasRequest
        chained = chained or (dataSet as VehicleProductsDataSet).vinApplicability
        return chained
    }

    override fun clickedChangeVehicle() {
        val vehicleData = (dataSet as VehicleProductsDataSet).data
        viewState.openChanger(
                vehicleData,
                (dataSet as VehicleProductsDataSet).type
        )
    }

    /**
     * Runs after attributes arrive and before checkerVehicleCodeApplicability, drawing attribute
     * filters first, then vehicle-code filters.
     */
    override fun uiFilters() {
        uiFilterAttributes()
        uiFilterVehicleCode()
    }

    /**
     * This flag and the two below all return false here and are passed to visualizeToolbar.
     */
    override fun showProductAttributes(): Boolean {
        return false
    }

    override fun showProductDeliveryDate(): Boolean {
        return false
    }

    override fun showProductNoPhoto(): Boolean {
        return false
    }
}
