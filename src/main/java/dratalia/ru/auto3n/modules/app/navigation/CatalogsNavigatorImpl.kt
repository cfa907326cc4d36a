/*
 * Routes step ids resolved through StepMatrix to catalog screens, committing each through
 * BaseNavigator's transaction helpers on a shared fragment manager and container. Breadcrumb
 * catalog screens are tagged by category so dropTo can return to a given level. The brand selector
 * is handed to selectorNavigator, and any other data-carrying step falls through to
 * productsNavigator. The refresh methods must be called whenever the host's manager or container
 * changes, since they keep all three navigators in step.
 */
package dratalia.ru.auto3n.modules.app.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import dratalia.ru.auto3n.modules.app.controllers.pages.MaintenanceCatalogsBrandsPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameSearchAutoPageFragment
import dratalia.ru.auto3n.modules.app.enums.SearchTypes
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.app.utils.StateUtil
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.boundary.MainMenu
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.Navigator
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.CatalogsBreadcrumbsFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.SimpleCatalogsFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.dto.CatalogsBreadcrumbsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.BrandSelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorBrandDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet

class CatalogsNavigatorImpl (
    private var fragmentManager: FragmentManager,
    private var containerId: Int,
    private val mainMenu: MainMenu,
    private val productsNavigator:Navigator,
    private val selectorNavigator: Navigator,
    private val rootFragment: RootFragment
) : BaseNavigator(rootFragment), Navigator {
    /**
     * The casts assume both child navigators extend BaseNavigator and throw ClassCastException
     * otherwise.
     */
    override fun refreshFragmentManager(fm: FragmentManager) {
        fragmentManager = fm
        (productsNavigator as BaseNavigator).refreshFragmentManager(fm)
        (selectorNavigator as BaseNavigator).refreshFragmentManager(fm)
    }

    override fun refreshContainerId(id: Int) {
        containerId = id
        (productsNavigator as BaseNavigator).refreshContainerId(id)
        (selectorNavigator as BaseNavigator).refreshContainerId(id)
    }

    override fun back() {
        // Pops asynchronously, unlike the immediate pops used by drop and dropTo.
        fragmentManager.popBackStack()
    }

    override fun goTo(id: Int, dataSet: DataSet) {
        when(StepMatrix.byId(id)){
            StepMatrix.CATALOGS->{
                // The cast smart-casts dataSet for the lines below and throws ClassCastException
                // for any other DataSet type.
                dataSet as CatalogsBreadcrumbsDataSet
                val catalogs = CatalogsBreadcrumbsFragment.instance(dataSet)
                catalogs.bindNavigator(this)
                catalogs.bindMainMenu(mainMenu)
                // The tag joins class name and categoryId, so a categoryId of 42 gives
                // CatalogsBreadcrumbsFragment_42, giving each category level its own entry for
                // dropTo.
                replaceFragmentWithAnimation(catalogs, fragmentManager, containerId,
                    "${CatalogsBreadcrumbsFragment::class.simpleName}_${dataSet.categoryId}"
                )
            }
            StepMatrix.SIMPLE_CATALOGS->{
                dataSet as CatalogsBreadcrumbsDataSet
                val catalogs = SimpleCatalogsFragment.instance(dataSet)
                catalogs.bindNavigator(this)
                catalogs.bindMainMenu(mainMenu)
                replaceFragmentWithAnimation(catalogs, fragmentManager, containerId,
                    "${SimpleCatalogsFragment::class.simpleName}_${dataSet.categoryId}"
                )
            }
            StepMatrix.VEHICLE_BRAND_SELECTOR->{
                val selector = BrandSelectorFragment.instance(
                    dataSet as SelectorDataSet
                )
                // The selector is driven by selectorNavigator rather than this one, so its next
                // steps are routed there.
                selector.bindNavigator(selectorNavigator)
                selector.bindMainMenu(mainMenu)
                // Untagged, so its back-stack entry is named BrandSelectorFragment.
                replaceFragmentWithAnimation(selector, fragmentManager, containerId)
            }
            else -> {
                // Every step not matched above goes to productsNavigator with the same data.
                productsNavigator.goTo(id, dataSet)
            }
        }
    }

    override fun goTo(id: Int) {
        // The three vehicle catalog branches differ only in VehicleType, and each binds a new
        // SelectorNavigatorImpl built from the current container and manager.
        val fragment = when (StepMatrix.byId(id)) {
            StepMatrix.CARS_CATALOGS->{
                BrandSelectorFragment.instance(
                    SelectorBrandDataSet(ChainType.CATALOGS, VehicleType.CAR)
                ).apply {
                    bindNavigator(
                        SelectorNavigatorImpl(
                            containerId,
                            this@CatalogsNavigatorImpl.fragmentManager,
                            mainMenu,
                            StateUtil.getActivityTrackingBus(),
                            NavigationMappers,
                            rootFragment
                        )
                    )
                }
            }
            StepMatrix.TRUCKS_CATALOGS->{
                BrandSelectorFragment.instance(
                    SelectorBrandDataSet(ChainType.CATALOGS, VehicleType.TRUCK)
                ).apply {
                    bindNavigator(
                        SelectorNavigatorImpl(
                            containerId,
                            this@CatalogsNavigatorImpl.fragmentManager,
                            mainMenu,
                            StateUtil.getActivityTrackingBus(),
                            NavigationMappers,
                            rootFragment
                        )
                    )
                }
            }
            StepMatrix.BIKE_CATALOGS->{
                BrandSelectorFragment.instance(
                    SelectorBrandDataSet(ChainType.CATALOGS, VehicleType.BIKE)
                ).apply {
                    bindNavigator(
                        SelectorNavigatorImpl(
                            containerId,
                            this@CatalogsNavigatorImpl.fragmentManager,
                            mainMenu,
                            StateUtil.getActivityTrackingBus(),
                            NavigationMappers,
                            rootFragment
                        )
                    )
                }
            }
            StepMatrix.ORIGINAL_CATALOGS->{
                // This page reads its mode and search type from these argument keys. The branch
                // commits its own transaction and returns, so the shared replace below is skipped.
                VinFrameSearchAutoPageFragment().apply {
                    arguments = Bundle().apply {
                        putInt("FRAGMENT_TYPE", VinFrameSearchAutoPageFragment.FragmentType.OTHER_VARIANTS_AVAILABLE.toInt())
                        putInt("SEARCH_TYPE", SearchTypes.VIN_FRAME.toInt())
                    }
                }.also {
                    replaceFragmentWithAnimation(it, fragmentManager, containerId)
                }
                return
            }
            StepMatrix.MAINTENANCE_CATALOGS->{
                // Created without binding a navigator or main menu here.
                MaintenanceCatalogsBrandsPageFragment()
            }
            else -> null
        }
        // An unmatched step id leaves fragment null and throws
        // UninitializedPropertyAccessException instead of navigating.
        replaceFragmentWithAnimation(
            fragment ?: throw UninitializedPropertyAccessException("lateinit property fragment has not been initialized"),
            fragmentManager, containerId
        )
    }

    override fun drop() {
        dropToRoot(fragmentManager)
    }

    override fun dropTo(tag: String) {
        // The returned top-entry name is ignored. With delta 0, everything above the tagged entry
        // is popped, and a tag not on the stack pops nothing.
        dropBySteps(fragmentManager,tag)
    }
}
