/*
 * Maps step and drop identifiers onto fragment transactions for the selector and catalog screens,
 * inside one container of a swappable FragmentManager. goTo resolves a StepMatrix entry, builds
 * the target fragment, binds it to this navigator and the shared MainMenu, and then replaces or
 * adds it in the container. dropTo resolves a DropMatrix entry into a name string, optionally with
 * a payload, and hands both to dropBySteps. Some steps skip the fragment manager and delegate to
 * the RootFragment held by BaseNavigator. The container id and manager are mutable state read at
 * each call, so the refresh methods affect only navigations made after them.
 */
package dratalia.ru.auto3n.modules.app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dratalia.ru.auto3n.modules.app.controllers.pages.EvaluationPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameDetailsPageFragment
import dratalia.ru.auto3n.modules.app.models.data.pojo.CarsContainer
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.EvaluationInitialDataSet
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.GarageUtil
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationGroup
import dratalia.ru.auto3n.modules.screens.boundary.MainMenu
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.activity_tracking.ActivityTrackingBus
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.helpers.NavigatorByCatalogsHelper
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.DropMatrix
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.evaluation.ui.dto.EvaluationDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.ProductsFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.ProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.CatalogSelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance.ui.CatalogMaintenanceSelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance.ui.dto.SelectorCatalogMaintenanceDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.BrandSelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.ModelSelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.ModelTypeSelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.ModificationSelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.SelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.VehicleBinderFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto.VehicleBinderDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto.VehicleModificationDataSet

/**
 * The constructor's mappers parameter is stored, but the mapping calls below go through
 * NavigationMappers directly. oldVariant is passed up to BaseNavigator.
 */
class SelectorNavigatorImpl(
    private var containerId : Int,
    private var fragmentManager: FragmentManager,
    private val mainMenu: MainMenu,
    private val activityTrackingBus: ActivityTrackingBus,
    private val mappers: NavigationMappers,
    oldVariant: RootFragment) : NavigatorByCatalogsHelper, BaseNavigator(oldVariant){

    /**
     * Later transactions use the new manager. Fragments and sub-navigators that were already built
     * keep whatever was handed to them.
     */
    override fun refreshFragmentManager(fm: FragmentManager) {
        fragmentManager = fm
    }

    /**
     * Read on every transaction, so the new id applies from the next navigation onward.
     */
    override fun refreshContainerId(id: Int) {
        containerId = id
    }

    /**
     * Pops only the top back-stack entry of the current manager.
     */
    override fun back() {
        fragmentManager.popBackStack()
    }

    /**
     * Each supported drop id becomes a fragment name string for dropBySteps. The
     * VEHICLE_BIND_MODIFICATION_SELECTOR entry exists only in the overload that carries data.
     */
    override fun dropTo(id: Int) {
        when(DropMatrix.byId(id)) {
            DropMatrix.CATALOGS -> dropBySteps(fragmentManager, "CatalogSelectorFragment")
            DropMatrix.VEHICLE_BRAND_SELECTOR -> dropBySteps(fragmentManager, "BrandSelectorFragment")
            DropMatrix.VEHICLE_MODEL_SELECTOR -> dropBySteps(fragmentManager, "ModelSelectorFragment")
            DropMatrix.VEHICLE_MODEL_TYPE_SELECTOR -> dropBySteps(fragmentManager, "ModelTypeSelectorFragment")
            DropMatrix.VEHICLE_MODIFICATION_SELECTOR -> dropBySteps(fragmentManager, "ModificationSelectorFragment")
            else -> TODO("NOT IMPLEMENTED YET")
        }
    }

    /**
     * Same mapping as dropTo(id), with the payload forwarded unchanged. CATALOGS is not matched
     * here.
     */
    override fun dropTo(id: Int, data: Any) {
        when(DropMatrix.byId(id)) {
            DropMatrix.VEHICLE_BRAND_SELECTOR -> dropBySteps(fragmentManager, "BrandSelectorFragment", data)
            DropMatrix.VEHICLE_MODEL_SELECTOR -> dropBySteps(fragmentManager, "ModelSelectorFragment", data)
            DropMatrix.VEHICLE_MODEL_TYPE_SELECTOR -> dropBySteps(fragmentManager, "ModelTypeSelectorFragment", data)
            DropMatrix.VEHICLE_MODIFICATION_SELECTOR -> dropBySteps(fragmentManager, "ModificationSelectorFragment", data)
            DropMatrix.VEHICLE_BIND_MODIFICATION_SELECTOR -> dropBySteps(fragmentManager, "GarageVehicleFragment", data)
            else -> TODO("NOT IMPLEMENTED YET")
        }
    }

    /**
     * Reads the manager at access time, so a ProductsNavigatorImpl built later gets the manager
     * refreshed most recently.
     */
    val FM: FragmentManager get() = fragmentManager

    /**
     * The !! throws NullPointerException if BaseNavigator holds no RootFragment. asCatalogsDetails
     * uses a safe call on the same value instead.
     */
    val OLD: RootFragment get() = oldVariant!!

    /**
     * Ids that resolve to any other step fall into the empty branch and do nothing.
     */
    override fun goTo(id: Int) {
        when(StepMatrix.byId(id)) {
            StepMatrix.ORIGINAL_CATALOGS -> goToOriginalCatalogs()
            StepMatrix.GARAGE -> goToGarage()
            else -> {
            }
        }
    }

    /**
     * The cast throws ClassCastException if the group is not an EVehicleModificationGroup. The
     * garage vehicle id is passed through so the details page is tied to that profile.
     */
    private fun goToOriginalCatalogsByCode(dataSet: VehicleModificationDataSet) {
        val carsContainer: CarsContainer = NavigationMappers.mapVehicleModificationToCarContainer(dataSet.vehicleModificationGroup as EVehicleModificationGroup)
        val fragment = VinFrameDetailsPageFragment()
        fragment.setCarsContainer(carsContainer)
        fragment.setGarageProfileId((dataSet.garageVehicleId))
        replaceFragmentWithAnimation(fragment, fragmentManager, containerId)
    }

    /**
     * matrix is resolved once. Its ordinal drives the else branch below.
     */
    override fun goTo(id: Int, dataSet: DataSet) {
        val matrix = StepMatrix.byId(id)
        when(matrix) {
            StepMatrix.ORIGINAL_CATALOGS_DETAILS -> {
                // A VehicleModificationDataSet bypasses the chain-type logic and opens the
                // VIN/frame details page directly.
                if(dataSet is VehicleModificationDataSet) {
                    goToOriginalCatalogsByCode(dataSet)
                    return
                }
                // The id and container stay 0 and null unless a catalog chain type fills them. For
                // example, a CATALOGS data set with a null vehicle leaves id 0, the check below
                // fails, and nothing is shown.
                var id = 0
                var carsContainer  : CarsContainer? = null
                // The cast throws if the data set is not a SelectorDataSet.
                when((dataSet as SelectorDataSet).chainType) {
                    ChainType.CATALOGS -> {
                        val ds = dataSet as SelectorCatalogsDataSet
                        // Vehicle ids are narrowed with toInt. A null vehicle becomes 0, and 0 is
                        // treated as "no vehicle".
                        id = if(ds.vehicle != null) ds.vehicle!!.id.toInt() else 0
                        carsContainer = GarageUtil.createCarsContainer(ds.vehicle)

                    }

                    ChainType.CATALOGS_MAINTENANCE -> {
                        val ds = dataSet as SelectorCatalogMaintenanceDataSet
                        id = if(ds.vehicle != null) ds.vehicle!!.id.toInt() else 0
                        carsContainer = GarageUtil.createCarsContainer(ds.vehicle)
                    }
                    else -> Unit
                }
                // Both values are required before handing off to the RootFragment. This branch
                // never touches the local fragment manager.
                if(carsContainer != null && id != 0) {
                    asCatalogsDetails(id, carsContainer)
                }

            }
            else -> {
                // Dispatch by the ordinal of the step
                val fragment: Fragment = when (matrix.ordinal) {
                    // Products get their own ProductsNavigatorImpl, built from the container id,
                    // manager and RootFragment current at this moment.
                    6 -> {
                        val products = ProductsFragment.instance(dataSet as ProductsDataSet)
                        products.bindMainMenu(mainMenu)
                        products.bindNavigator(ProductsNavigatorImpl(containerId, FM, mainMenu, activityTrackingBus, OLD))
                        products
                    }
                    7 -> asEvaluation(dataSet as EvaluationDataSet)
                    // The vehicle binder is added with an upward animation rather than replacing
                    // the current fragment, so the screen below stays in place. The early return
                    // skips the replace at the end.
                    38 -> {
                        val vbf = VehicleBinderFragment.instance(dataSet as VehicleBinderDataSet)
                        vbf.bindNavigator(this)
                        vbf.bindMainMenu(mainMenu)
                        addFragmentWithUpAnimation(vbf, fragmentManager, containerId)
                        return
                    }
                    // Ordinals 14 to 18 each build a selector from the matching factory, bound to
                    // this navigator so its own steps come back here.
                    14 -> {
                        val selector: SelectorFragment = BrandSelectorFragment.instance(dataSet as SelectorDataSet)
                        selector.bindNavigator(this)
                        selector.bindMainMenu(mainMenu)
                        selector
                    }
                    15 -> {
                        val selector: SelectorFragment = ModelSelectorFragment.instance(dataSet as SelectorDataSet)
                        selector.bindNavigator(this)
                        selector.bindMainMenu(mainMenu)
                        selector
                    }
                    16 -> {
                        val selector: SelectorFragment = CatalogSelectorFragment.instance(dataSet as SelectorCatalogsDataSet)
                        selector.bindNavigator(this)
                        selector.bindMainMenu(mainMenu)
                        selector
                    }
                    17 -> {
                        val selector: SelectorFragment = ModelTypeSelectorFragment.instance(dataSet as SelectorDataSet)
                        selector.bindNavigator(this)
                        selector.bindMainMenu(mainMenu)
                        selector
                    }
                    18 -> {
                        val selector: SelectorFragment = ModificationSelectorFragment.instance(dataSet as SelectorDataSet)
                        selector.bindNavigator(this)
                        selector.bindMainMenu(mainMenu)
                        selector
                    }
                    else -> when ((dataSet as SelectorDataSet).chainType) {
                        // A CATALOGS chain whose data set is actually a
                        // SelectorCatalogMaintenanceDataSet still opens the maintenance selector.
                        // The type check takes priority over the declared chain type.
                        ChainType.CATALOGS -> if(dataSet is SelectorCatalogMaintenanceDataSet) {
                            asCatalogsMaintenance(dataSet)
                        } else {
                            asCatalogs(dataSet as SelectorCatalogsDataSet)
                        }
                        ChainType.CATALOGS_MAINTENANCE -> asCatalogsMaintenance(dataSet as SelectorCatalogMaintenanceDataSet)
                        else -> TODO("NOT IMPLEMENTED YET")
                    }
                }
                // Every fragment built by the when above, except the vehicle binder, ends up here
                // with a replace.
                replaceFragmentWithAnimation(fragment, fragmentManager, containerId)
            }
        }
    }

    /**
     * The mapped value shadows the parameter. Only the mapped OEM item is packed into the
     * arguments bundle.
     */
    private fun asEvaluation(dataSet: EvaluationDataSet): Fragment {
        val dataSet = NavigationMappers.mapOEMItem(dataSet)
        val epf = EvaluationPageFragment()
        // Set before the fragment is returned, so the flag is in place before the caller commits
        // the transaction.
        epf.isGoToProductCard = false
        epf.arguments = EvaluationInitialDataSet(
            dataSet,
            EvaluationPageFragment.FragmentTypes.NEW_SEARCH
        ).bundle
        return epf
    }

    // Original catalogs flow

    private fun asCatalogsDetails(vehicleProfileId: Int, carsContainer: CarsContainer) {
        // Does nothing if there is no RootFragment, so the request is silently dropped.
        oldVariant?.goToCatalogsDetails(vehicleProfileId, carsContainer)
    }

    // Catalogs flow

    private fun asCatalogs(dataSet: SelectorCatalogsDataSet): SelectorFragment {
        // Binding this navigator means steps taken from the catalog selector are dispatched by
        // goTo here.
        val csf = CatalogSelectorFragment.instance(dataSet)
        csf.bindNavigator(this)
        csf.bindMainMenu(mainMenu)
        return csf
    }

    /**
     * Same binding as asCatalogs, but for the maintenance catalog selector. It is reached both
     * from the CATALOGS_MAINTENANCE chain and from a CATALOGS chain that carries maintenance data.
     */
    private fun asCatalogsMaintenance(dataSet: SelectorCatalogMaintenanceDataSet): SelectorFragment {
        val csf = CatalogMaintenanceSelectorFragment.instance(dataSet)
        csf.bindNavigator(this)
        csf.bindMainMenu(mainMenu)
        return csf
    }
}
