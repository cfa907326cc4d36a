/*
 * Turns numeric navigation ids into fragment transactions in one container. goTo ids are resolved
 * through StepMatrix and shown by replacing the current fragment, or in one case by adding over
 * it. dropTo ids are resolved through DropMatrix to a back-stack tag that dropBySteps pops back
 * to. The FragmentManager and container id can both be swapped, so the host must refresh them
 * whenever it recreates them, before it navigates again. Most destinations have the main menu and
 * a navigator bound before they are committed.
 */
package dratalia.ru.auto3n.modules.app.navigation

import androidx.fragment.app.FragmentManager

import dratalia.ru.auto3n.modules.app.controllers.pages.vin_request.v3.car_selection.VinRequestCarSelectionFragment
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing.PromotionsFragment
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.PromotionsDataset
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.selection.VehicleSelectionFragment
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.screens.boundary.MainMenu
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.activity_tracking.ActivityTrackingBus
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.Navigator
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.DropMatrix
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui.FilterVariantsFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui.dto.FilterVariantsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui.FiltersFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui.dto.FiltersDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.ProductCardFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.ProductsFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.ProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.VehicleBinderFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto.VehicleBinderDataSet

class ProductsNavigatorImpl(
    private var containerId: Int,
    private var fragmentManager: FragmentManager,
    private val mainMenu: MainMenu,
    private val activityTrackingBus: ActivityTrackingBus,
    oldVariant: RootFragment,
) : BaseNavigator(oldVariant), Navigator {
    /**
     * Every later transaction and back() use the manager stored here. The previous manager is not
     * kept.
     */
    override fun refreshFragmentManager(fm: FragmentManager) {
        fragmentManager = fm
    }

    /**
     * Later replace and add calls target this container, and so does any ProductCardNavigatorImpl
     * built after this call.
     */
    override fun refreshContainerId(id: Int) {
        containerId = id
    }

    /**
     * Pops only the top entry of the current manager's back stack.
     */
    override fun back() {
        getFM().popBackStack()
    }

    /**
     * Returns the field as it is at call time, so a navigator built in goTo captures the manager
     * that is current at that moment.
     */
    private fun getFM(): FragmentManager {
        return fragmentManager
    }

    /**
     * Handles five DropMatrix entries, each mapped to the tag of a selector screen. dropBySteps
     * then unwinds the back stack on the current manager toward the entry with that tag.
     */
    override fun dropTo(id: Int) {
        val tag = when (DropMatrix.byId(id)) {
            DropMatrix.CATALOGS -> "CatalogSelectorFragment"
            DropMatrix.VEHICLE_BRAND_SELECTOR -> "BrandSelectorFragment"
            DropMatrix.VEHICLE_MODEL_SELECTOR -> "ModelSelectorFragment"
            DropMatrix.VEHICLE_MODEL_TYPE_SELECTOR -> "ModelTypeSelectorFragment"
            DropMatrix.VEHICLE_MODIFICATION_SELECTOR -> "ModificationSelectorFragment"
            else -> {
                TODO("NOT IMPLEMENTED YET")
            }
        }
        dropBySteps(fragmentManager, tag)
    }

    /**
     * Uses the same tag mapping as dropTo(id), then passes data to dropBySteps whatever its type.
     */
    override fun dropTo(id: Int, data: Any) {
        val tag = when (DropMatrix.byId(id)) {
            DropMatrix.CATALOGS -> "CatalogSelectorFragment"
            DropMatrix.VEHICLE_BRAND_SELECTOR -> "BrandSelectorFragment"
            DropMatrix.VEHICLE_MODEL_SELECTOR -> "ModelSelectorFragment"
            DropMatrix.VEHICLE_MODEL_TYPE_SELECTOR -> "ModelTypeSelectorFragment"
            DropMatrix.VEHICLE_MODIFICATION_SELECTOR -> "ModificationSelectorFragment"
            else -> {
                TODO("NOT IMPLEMENTED YET")
            }
        }
        if (data is Int) {
            dropBySteps(fragmentManager, tag, data)
        } else {
            dropBySteps(fragmentManager, tag, data)
        }
    }

    /**
     * Handles four StepMatrix entries without data. Each one goes to a private helper that builds
     * its own fragment.
     */
    override fun goTo(id: Int) {
        when (StepMatrix.byId(id)) {
            StepMatrix.VEHICLE_SELECTION -> goToVehicleSelection()
            StepMatrix.VEHICLE_CODE_REQUEST -> goToVehicleCodeRequest()
            StepMatrix.MARKETING_ACTIONS_LIST -> goToPromotions()
            StepMatrix.GARAGE -> goToGarage()
            else -> {
                TODO("NOT IMPLEMENTED YET")
            }
        }
    }

    /**
     * Each branch casts dataSet to the concrete type that its destination expects, so a DataSet of
     * another class throws ClassCastException at the cast.
     */
    override fun goTo(id: Int, dataSet: DataSet) {
        // Every branch that reaches the shared replace below assigns this. The branches that
        // return early never read it.
        val fragment: BaseFragment

        when (StepMatrix.byId(id)) {
            StepMatrix.PRODUCTS -> {
                // This is the only destination here that also gets the activity tracking bus.
                fragment = ProductsFragment.instance(dataSet as ProductsDataSet)
                fragment.bindMainMenu(mainMenu)
                fragment.bindNavigator(this)
                fragment.bindActivityTrackingBus(activityTrackingBus)
            }
            StepMatrix.PRODUCT_CARD -> {
                // The product card takes dataSet without a cast. Its navigator is built from the
                // current manager and container with this as an argument, so screens opened from
                // the card stay in the same container.
                fragment = ProductCardFragment.instance(dataSet)
                fragment.bindNavigator(
                    ProductCardNavigatorImpl(getFM(), containerId, NavigationMappers, this, mainMenu, activityTrackingBus)
                )
                fragment.bindMainMenu(mainMenu)
            }
            StepMatrix.FILTERS -> {
                fragment = FiltersFragment.instance(dataSet as FiltersDataSet)
                fragment.bindMainMenu(mainMenu)
                fragment.bindNavigator(this)
            }
            StepMatrix.FILTERS_VARIANTS -> {
                fragment = FilterVariantsFragment.instance(dataSet as FilterVariantsDataSet)
                fragment.bindMainMenu(mainMenu)
                fragment.bindNavigator(this)
            }
            StepMatrix.VEHICLE_BINDER -> {
                // The binder is added over the current fragment with an upward animation instead
                // of replacing it. The branch returns before the shared replace.
                val fragment2 = VehicleBinderFragment.instance(dataSet as VehicleBinderDataSet)
                fragment2.bindNavigator(this)
                fragment2.bindMainMenu(mainMenu)
                addFragmentWithUpAnimation(fragment2, fragmentManager, containerId)
                return
            }
            StepMatrix.VEHICLE_SELECTION -> {
                // Ignores dataSet and shows the same form as goTo without data.
                goToVehicleSelection()
                return
            }
            else -> {
                TODO("NOT IMPLEMENTED YET")
            }
        }

        // Shared commit for the products, product card, filters and filter variants branches.
        replaceFragmentWithAnimation(fragment, fragmentManager, containerId)
    }

    private fun goToVehicleSelection() {
        // Nothing is bound to this fragment here: no navigator and no main menu.
        val selectFragment = VehicleSelectionFragment.instance(
            Form(
                Form.State.VEHICLE_SELECTION
            )
        )
        replaceFragmentWithAnimation(selectFragment, fragmentManager, containerId)
    }

    private fun goToVehicleCodeRequest() {
        val fragment = VinRequestCarSelectionFragment.newInstance()
        replaceFragmentWithAnimation(fragment, fragmentManager, containerId)
    }

    private fun goToPromotions() {
        // Starts with an empty promotions list. This is the only destination here that uses the
        // plain replaceFragment rather than an animated one.
        val promotionsFragment = PromotionsFragment.instance(
            Form(Form.State.PROMOTIONS, PromotionsDataset(emptyList()))
        )
        replaceFragment(promotionsFragment, fragmentManager, containerId)
    }

}
