/*
 * Routes garage-vehicle navigation requests, given as StepMatrix ids, to fragment transactions on
 * the FragmentManager this class holds. Each goTo branch builds a page, hands it data through
 * Bundle arguments or setters, and binds the main menu plus a navigator: this class, the products
 * navigator or the selector navigator. It then replaces or adds the page in a container through
 * BaseNavigator helpers. The fragmentManager field is mutable, and every later transaction, back
 * and drop uses whichever manager refreshFragmentManager stored last.
 */
package dratalia.ru.auto3n.modules.app.navigation

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler
import dratalia.ru.auto3n.modules.app.controllers.pages.GarageCarInfoYearSelectionDialogPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.GarageNotesPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.GarageVehicleCategoriesPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameDetailsPageFragment
import dratalia.ru.auto3n.modules.app.controllers.pages.VinFrameSearchAutoPageFragment
import dratalia.ru.auto3n.modules.app.enums.SearchTypes
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserBindableBrands
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationGroup
import dratalia.ru.auto3n.modules.screens.boundary.MainMenu
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.FullScreenGalleryNavigator
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.Navigator
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.helpers.NavigatorByCatalogsHelper
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.GalleryPositionChangeListener
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.GalleryFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto.GalleryDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop.ui.ImageCropPage
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.dto.ChangeYearDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.ui.VehicleTechInfoPage
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto.OriginalsCatalogDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto.VehicleCategoriesDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto.VehicleInformationDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto.VehicleNotesDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle_name.ui.EditVehicleNamePage
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.ProductsFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.ProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.CatalogSelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance.ui.CatalogMaintenanceSelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance.ui.dto.SelectorCatalogMaintenanceDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.BrandSelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.ModelSelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto.VehicleModificationDataSet

import org.threeten.bp.LocalDateTime

class GarageVehicleNavigatorImpl(
    private val containerId: Int,
    private var fragmentManager: FragmentManager,
    private val navigationMappers: NavigationMappers,
    private val mainMenu: MainMenu,
    private val productsNavigator: ProductsNavigatorImpl,
    private val selectorNavigator: SelectorNavigatorImpl
) : BaseNavigator(), NavigatorByCatalogsHelper, FullScreenGalleryNavigator {

    /**
     * Swaps the manager used by all later calls. The crop page's anonymous navigator reads this
     * field when its back() runs, so it also follows the swap.
     */
    override fun refreshFragmentManager(fm: FragmentManager) {
        this.fragmentManager = fm
    }

    /**
     * Uses BaseNavigator's dropToRoot on whichever manager is current at call time.
     */
    override fun drop() {
        dropToRoot(fragmentManager)
    }

    /**
     * Pops one back stack entry; FragmentManager.popBackStack is asynchronous, so the pop happens
     * after this returns.
     */
    override fun back() {
        fragmentManager.popBackStack()
    }

    /**
     * Handles the steps that need no data set: ORIGINAL_CATALOGS and EDIT_VEHICLE_NAME.
     */
    override fun goTo(id: Int) {
        when (StepMatrix.byId(id)) {
            StepMatrix.ORIGINAL_CATALOGS -> goToOriginalCatalogs()
            StepMatrix.EDIT_VEHICLE_NAME -> goToEditVehicleName()
            else -> TODO("NOT IMPLEMENTED YET")
        }
    }

    /**
     * Delegates to BaseNavigator's dropBySteps with the given tag on the current manager.
     */
    override fun dropTo(tag: String) {
        dropBySteps(fragmentManager, tag)
    }

    /**
     * Every branch casts dataSet to the type its step expects, so a mismatched data set throws
     * ClassCastException. Ids not listed fall to the empty else and do nothing.
     */
    override fun goTo(id: Int, dataSet: DataSet) {
        when (StepMatrix.byId(id)) {
            StepMatrix.IMAGE_CROP -> goToCropImage(dataSet)
            StepMatrix.PRODUCTS -> goToProducts(dataSet as ProductsDataSet)
            StepMatrix.ORIGINAL_CATALOGS -> goToOriginalCatalogs(dataSet as OriginalsCatalogDataSet)
            StepMatrix.VEHICLE_NOTES -> goToVehicleNotes(dataSet as VehicleNotesDataSet)
            StepMatrix.ORIGINAL_CATALOGS_BY_CODE -> goToOriginalCatalogsByCode(dataSet as VehicleModificationDataSet)
            StepMatrix.VEHICLE_CATEGORIES -> goToVehicleCategories(dataSet as VehicleCategoriesDataSet)
            StepMatrix.VEHICLE_INFORMATION -> goToVehicleInformation(dataSet as VehicleInformationDataSet)
            StepMatrix.VEHICLE_CATALOG_SELECTOR -> goToVehicleCatalogSelector(dataSet as SelectorCatalogsDataSet)
            StepMatrix.VEHICLE_CATALOG_MAINTENANCE_SELECTOR -> goToMaintenanceCatalogs(dataSet as SelectorCatalogMaintenanceDataSet)
            StepMatrix.CHANGE_YEAR -> {
                val years = ArrayList<String>()
                // Builds the default range from 1970 to the current year inclusive, using the
                // system clock and time zone. For a current year Y the list holds Y - 1969
                // strings, starting with "1970". It is built even when the caller supplied years.
                for (i in 1970..LocalDateTime.now().year) {
                    years.add(i.toString())
                }
                // Fill the default year range only when the caller gave none
                if ((dataSet as ChangeYearDataSet).years.isEmpty())
                    // The cast in the condition smart-casts dataSet for this and the following
                    // lines. Assigning here writes into the caller's object, so that data set
                    // keeps the full range afterwards.
                    dataSet.years = ArrayList(years)

                val modalDialogPage = GarageCarInfoYearSelectionDialogPageFragment()
                // Passes a new ArrayList, so the dialog's list and dataSet.years are separate
                // lists.
                modalDialogPage.setYears(ArrayList(dataSet.years))
                modalDialogPage.setNewCallback(dataSet.callback)
                // The page is shown as a dialog with a fixed tag, not placed in a container, so
                // the current page stays in place beneath it.
                modalDialogPage.show(fragmentManager, "YEAR_SELECTION_DIALOG")
            }
            StepMatrix.VEHICLE_BRAND_SELECTOR -> {
                // Binds the selector navigator, so this page's next steps go through
                // SelectorNavigatorImpl and not this class.
                val page = BrandSelectorFragment.instance(dataSet as SelectorDataSet)
                page.bindMainMenu(mainMenu)
                page.bindNavigator(selectorNavigator)
                // Here the container id comes from RootActivityHandler.getCurrentContainerId() at
                // call time, not from the containerId passed to the constructor.
                replaceFragmentWithAnimation(
                    page,
                    fragmentManager,
                    RootActivityHandler.getCurrentContainerId()
                )
            }
            StepMatrix.VEHICLE_MODEL_SELECTOR -> {
                // Same as the brand branch, with the selector navigator and the container looked
                // up at call time.
                val page = ModelSelectorFragment.instance(dataSet as SelectorDataSet)
                page.bindNavigator(selectorNavigator)
                page.bindMainMenu(mainMenu)
                replaceFragmentWithAnimation(
                    page,
                    fragmentManager,
                    RootActivityHandler.getCurrentContainerId()
                )
            }
            else -> {
            }
        }
    }

    /**
     * Adds the gallery rather than replacing, using a zoom transition from sharedElement, so the
     * page underneath stays in the container. Binding this class means the gallery's back and drop
     * requests come back here.
     */
    override fun openFullScreenGallery(
        dataSet: GalleryDataSet,
        positionChangeListener: GalleryPositionChangeListener,
        sharedElement: View
    ) {
        val page = GalleryFragment.instance(dataSet)
        page.bindMainMenu(mainMenu)
        page.bindPositionListener(positionChangeListener)
        // The cast passes this class typed as Navigator to bindNavigator.
        page.bindNavigator(this as Navigator)
        addGalleryFragmentWithZoom(page, sharedElement, fragmentManager, containerId)
    }

    /**
     * The crop page gets a minimal Navigator whose only override is back. It is added with an
     * upward animation on top of the current page, so popping it shows the previous page again.
     */
    private fun goToCropImage(dataSet: DataSet) {
        val page = ImageCropPage.instance(dataSet)
        page.bindMainMenu(mainMenu)
        page.bindNavigator(object : Navigator {
            override fun back() {
                fragmentManager.popBackStack()
            }
        })
        addFragmentWithUpAnimation(page, fragmentManager, containerId)
    }

    /**
     * Binds the products navigator, so the product page's further navigation goes through
     * ProductsNavigatorImpl.
     */
    private fun goToProducts(dataSet: ProductsDataSet) {
        val page = ProductsFragment.instance(dataSet)
        page.bindMainMenu(mainMenu)
        page.bindNavigator(productsNavigator)
        replaceFragmentWithAnimation(page, fragmentManager, containerId)
    }

    /**
     * Notes are passed by setter as a new list, each mapped by NavigationMappers.mapVehicleNote.
     * Only the profile id goes into the Bundle, converted with toInt().
     */
    private fun goToVehicleNotes(dataSet: VehicleNotesDataSet) {
        val page = GarageNotesPageFragment()
        val args = Bundle()
        args.putInt(
            "VEHICLE_PROFILE_ID",
            dataSet.id.toInt()
        )
        page.arguments = args
        page.setVehicleNotes(
            ArrayList(dataSet.notes.map { NavigationMappers.mapVehicleNote(it) }))
        replaceFragmentWithAnimation(page, fragmentManager, containerId)
    }

    /**
     * Opens the search page in FROM_GARAGE mode, with search type VIN_FRAME and the data set's
     * brand in its arguments.
     */
    private fun goToOriginalCatalogs(dataSet: OriginalsCatalogDataSet) {
        val page = VinFrameSearchAutoPageFragment()
        val args = Bundle()
        args.putInt(
            "VEHICLE_PROFILE_ID",
            dataSet.vehicleProfileId.toInt()
        )
        args.putInt("FRAGMENT_TYPE", VinFrameSearchAutoPageFragment.FragmentType.FROM_GARAGE.toInt())
        args.putString("CAR_CATALOG_BRAND", dataSet.brand)
        args.putInt("SEARCH_TYPE", SearchTypes.VIN_FRAME.toInt())
        page.arguments = args

        // The task is pre-filled with the data set's bindable brands, mapped by NavigationMappers,
        // before the page receives it.
        val task = HttpTaskUserBindableBrands(dataSet.vehicleProfileId.toInt(), null)
        task.bindableBrands =
            (NavigationMappers.mapVehicleBindableBrands(dataSet.bindableBrands))
        page.setBindableBrandsTask(task)
        replaceFragmentWithAnimation(page, fragmentManager, containerId)
    }

    private fun goToOriginalCatalogsByCode(dataSet: VehicleModificationDataSet) {
        // Casts the group to EVehicleModificationGroup, which throws if the data set holds another
        // type. The mapped cars container and the garage vehicle id are set on the page.
        val carsContainer =
            NavigationMappers.mapVehicleModificationToCarContainer(dataSet.vehicleModificationGroup as EVehicleModificationGroup)
        val page = VinFrameDetailsPageFragment()
        page.setCarsContainer(carsContainer)
        page.setGarageProfileId(dataSet.garageVehicleId)
        replaceFragmentWithAnimation(page, fragmentManager, containerId)
    }

    /**
     * Puts both the vehicle id and the category id in the arguments, each converted with toInt().
     */
    private fun goToVehicleCategories(dataSet: VehicleCategoriesDataSet) {
        val page = GarageVehicleCategoriesPageFragment()
        val args = Bundle()
        args.putInt(
            "VEHICLE_PROFILE_ID",
            dataSet.vehicleId.toInt()
        )
        args.putInt(
            "VEHICLE_CATEGORY_ID",
            dataSet.vehicleCategoryId.toInt()
        )
        page.arguments = args
        // Unlike the other replacements, this one passes an explicit tag string, which is the kind
        // of value dropTo(tag) accepts.
        replaceFragmentWithAnimation(
            page,
            fragmentManager,
            containerId,
            "GarageVehicleCategoriesPageFragment"
        )
    }

    /**
     * The profile is set as a property, not through a Bundle. This class is bound as the
     * navigator, so the page's requests come back through goTo here.
     */
    private fun goToVehicleInformation(dataSet: VehicleInformationDataSet) {
        val page = VehicleTechInfoPage.instance()
        page.bindNavigator(this)
        page.bindMainMenu(mainMenu)
        page.profile = dataSet.vehicleProfile
        replaceFragmentWithAnimation(page, fragmentManager, containerId)
    }

    /**
     * Reached only from goTo(id) with EDIT_VEHICLE_NAME; the page gets no data, only this
     * navigator and the main menu.
     */
    private fun goToEditVehicleName() {
        val page = EditVehicleNamePage.instance()
        page.bindNavigator(this)
        page.bindMainMenu(mainMenu)
        replaceFragmentWithAnimation(page, fragmentManager, containerId)
    }

    /**
     * Binds the selector navigator, so catalog selection continues through SelectorNavigatorImpl.
     */
    private fun goToVehicleCatalogSelector(dataSet: SelectorCatalogsDataSet) {
        val page = CatalogSelectorFragment.instance(dataSet)
        page.bindNavigator(selectorNavigator)
        page.bindMainMenu(mainMenu)
        replaceFragmentWithAnimation(page, fragmentManager, containerId)
    }

    /**
     * Same wiring as the catalog selector, for the maintenance catalog page.
     */
    private fun goToMaintenanceCatalogs(dataSet: SelectorCatalogMaintenanceDataSet) {
        val page = CatalogMaintenanceSelectorFragment.instance(dataSet)
        page.bindNavigator(selectorNavigator)
        page.bindMainMenu(mainMenu)
        replaceFragmentWithAnimation(page, fragmentManager, containerId)
    }
}
