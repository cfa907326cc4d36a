/*
 * Shows one level of a vehicle-specific catalog tree and routes the user onward from it.
 * instance() stores the SelectorDataSet in the fragment arguments, and the presenter and the
 * change-vehicle handlers read it back from there. The presenter drives the screen through the
 * SelectorFragment overrides. goToNext opens a deeper catalog selector, a maintenance selector or
 * a products page, depending on the chosen group's children count and catalog map type. A bottom
 * sheet lets the user change brand, model, model type or modification, and the add-vehicle and
 * change-vehicle buttons forward their clicks to CatalogSelectorPresenter.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui

import android.os.Bundle
import android.os.Handler
import android.view.View

import kotlin.jvm.JvmStatic

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroup
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Group
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.groupcache.GroupsCacheBus
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.DropMatrix
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.decorators.LineDecorator
import dratalia.ru.auto3n.modules.screens.presentation.dialogs.QuestionDialog
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.ProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.SimpleProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleArmorProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleLampsProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleWheelsProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.CatalogSelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsInitDataByData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance.ui.dto.SelectorCatalogMaintenanceDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.SelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto.VehicleBinderDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto.VehicleModificationDataSet
import dratalia.ru.auto3n.modules.screens.boundary.RootNavigator
import dratalia.ru.auto3n.presentation.utils.SnackBar

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

/**
 * Also acts as the bottom sheet's listener: showSheet registers this fragment, so the
 * onClickChange* methods and onDismiss are called from the sheet.
 */
class CatalogSelectorFragment() : SelectorFragment(),
                                  ChangerBottomSheetDialog.OnChangerListener {

    /**
     * Moxy injects this through the binder class, which calls providePresenter; the button
     * handlers below cast it to CatalogSelectorPresenter.
     */
    @InjectPresenter
    override lateinit var presenter: SelectorPresenter

    /**
     * Built lazily on the first showSheet call and reused afterwards; code that touches it before
     * that call throws UninitializedPropertyAccessException.
     */
    private lateinit var changer: ChangerBottomSheetDialog

    /**
     * Opens another catalog selector with the given group as parent. This overload passes
     * Group.empty() as the sub-group, so the next screen gets no sub-group to jump into.
     */
    override fun goToConcrete(
        subTitle: String,
        group: EGroup,
        value: VehicleData,
        chainType: ChainType,
        vehicleType: VehicleType,
    ) {

        // Handler() binds to the calling thread's Looper, so navigation runs on that thread 250 ms
        // later instead of immediately.
        Handler().postDelayed(
            {
                navigator.goTo(
                    id = StepMatrix.VEHICLE_CATALOG_SELECTOR.id,
                    dataSet = SelectorCatalogsDataSet(
                        subTitle = subTitle,
                        data = SelectorCatalogsInitDataByData(
                            parent = group,
                            vehicleData = value
                        ),
                        vehicleType = vehicleType,
                        chainType = chainType,
                        goToSubGroup = Group.empty()
                    )
                )
            }, 250L
        )
    }

    /**
     * Same as the overload above, except that the caller's goToSubGroup is forwarded to the new
     * selector's data set.
     */
    override fun goToConcrete(
        subTitle: String,
        group: EGroup,
        value: VehicleData,
        chainType: ChainType,
        vehicleType: VehicleType,
        goToSubGroup: EGroup,
    ) {

        Handler().postDelayed(
            {
                navigator.goTo(
                    id = StepMatrix.VEHICLE_CATALOG_SELECTOR.id,
                    dataSet = SelectorCatalogsDataSet(
                        subTitle = subTitle,
                        data = SelectorCatalogsInitDataByData(
                            parent = group,
                            vehicleData = value
                        ),
                        vehicleType = vehicleType,
                        chainType = chainType,
                        goToSubGroup = goToSubGroup
                    )
                )
            }, 250L
        )
    }

    /**
     * Throws NullPointerException if the fragment was created without the argument written by
     * instance(), because of the !! below.
     */
    @ProvidePresenter
    fun providePresenter(): SelectorPresenter {
        val dataSet = arguments?.getParcelable<SelectorDataSet>(INITIAL_DATA_SET_KEY)
        return MagicPresenterProvider.generateCatalogSelectorPresenter(dataSet = dataSet!!)
    }

    /**
     * The actions block with the add and change vehicle buttons follows the same visibility flag
     * as the toolbar.
     */
    override fun initToolbar(title: String, subTitle: String, visible: Boolean) {
        super.initToolbar(title = title, subTitle = subTitle, visible = visible)
        binding.actionsBlock.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Called when the bottom sheet closes. It restores the main menu hidden by showSheet, and it
     * only hides the sheet while the fragment is still attached, so childFragmentManager is valid.
     */
    override fun onDismiss() {
        mainMenu.showMenu()
        if (isAdded) changer.hide(manager = childFragmentManager)
    }

    /**
     * When the screen was opened with init-by-data arguments, it drops back to the brand selector
     * and passes the current parent group along. Otherwise it drops back without data. The model,
     * model type and modification handlers below follow the same pattern.
     */
    override fun onClickChangeBrand(brand: EBrand) {
        val dataSet = arguments?.getParcelable<SelectorDataSet>(INITIAL_DATA_SET_KEY)
        if (dataSet is SelectorCatalogsDataSet &&
            dataSet.data is SelectorCatalogsInitDataByData
        ) {
            navigator.dropTo(
                id = DropMatrix.VEHICLE_BRAND_SELECTOR.id,
                data = dataSet.data.parent
            )
        } else {
            navigator.dropTo(id = DropMatrix.VEHICLE_BRAND_SELECTOR.id)
        }
    }

    override fun onClickChangeModel(model: EModel) {
        val dataSet = arguments?.getParcelable<SelectorDataSet>(INITIAL_DATA_SET_KEY)
        if (dataSet is SelectorCatalogsDataSet &&
            dataSet.data is SelectorCatalogsInitDataByData
        ) {
            navigator.dropTo(
                id = DropMatrix.VEHICLE_MODEL_SELECTOR.id,
                data = dataSet.data.parent
            )
        } else {
            navigator.dropTo(id = DropMatrix.VEHICLE_MODEL_SELECTOR.id)
        }
    }

    override fun onClickChangeModelType(modelType: EModelType) {
        val dataSet = arguments?.getParcelable<SelectorDataSet>(INITIAL_DATA_SET_KEY)
        if (dataSet is SelectorCatalogsDataSet &&
            dataSet.data is SelectorCatalogsInitDataByData
        ) {
            navigator.dropTo(
                id = DropMatrix.VEHICLE_MODEL_TYPE_SELECTOR.id,
                data = dataSet.data.parent
            )
        } else {
            navigator.dropTo(id = DropMatrix.VEHICLE_MODEL_TYPE_SELECTOR.id)
        }
    }

    override fun onClickChangeModification(modification: EModification) {
        val dataSet = arguments?.getParcelable<SelectorDataSet>(INITIAL_DATA_SET_KEY)
        if (dataSet is SelectorCatalogsDataSet &&
            dataSet.data is SelectorCatalogsInitDataByData
        ) {
            navigator.dropTo(
                id = DropMatrix.VEHICLE_MODIFICATION_SELECTOR.id,
                data = dataSet.data.parent
            )
        } else {
            navigator.dropTo(id = DropMatrix.VEHICLE_MODIFICATION_SELECTOR.id)
        }
    }

    /**
     * Called after super, so this value is what stays in effect for this screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearSearchBeforeNext = false
        binding.addVehicle.setOnClickListener {
            (presenter as CatalogSelectorPresenter).clickedAddVehicle()
        }
        binding.changeVehicle.setOnClickListener {
            (presenter as CatalogSelectorPresenter).clickedChangeVehicle()
        }
    }

    /**
     * Each call appends another LineDecorator to the list, with 2f dividers drawn up to endIndex =
     * index, so repeated calls stack decorations.
     */
    override fun decorator(index: Int) {

        binding.container.addItemDecoration(
            LineDecorator(
                orientation = 1,
                settings = LineDecorator.Settings(
                    divider = LineDecorator.Settings.Divider(
                        size = 2f,
                        color = this.requireContext().getColor(R.color.color_back_04)
                    ),
                    position = LineDecorator.Settings.Position(
                        endIndex = index
                    )
                )
            )
        )
    }

    /**
     * A snack bar whose action equals the fixed garage label (compared ignoring case) is shown
     * only while the fragment is visible and only if VehicleBinderDataSet.isShown is false. That
     * flag is shared, and nothing here sets it back to false, so later garage snack bars stay
     * suppressed. Snack bars with any other action are always shown.
     */
    override fun showSnackBar(message: String, action: String, authorized: Boolean) {
        if (action.equals("Перейти в гараж", true)) {
            if (!isVisible || VehicleBinderDataSet.isShown) return
            VehicleBinderDataSet.isShown = true
        }
        SnackBar.show(
            binding.container,
            message,
            action
        ) {
            // A signed-in user goes to the garage step. Anyone else is switched to the cabinet
            // branch of the host activity, which must implement RootNavigator.
            if (authorized)
                navigator.goTo(StepMatrix.GARAGE.id)
            else (requireActivity() as RootNavigator).switchTo(RootNavigator.Branch.CABINET)
        }
    }

    override fun showDialog(
        title: String,
        positive: String,
        negative: String
    ) {
        // Only the positive button gets a handler: it confirms adding the vehicle through the
        // presenter and then closes the dialog. The negative button just closes it.
        QuestionDialog.instance(this.requireContext())
            .bindTitle(title)
            .bindPositive(positive) { l, _ ->
                (presenter as CatalogSelectorPresenter).clickedAddVehicleApply()
                l.dismiss()
            }
            .bindNegative(negative)
            .show()
    }

    override fun disableAddToGarage() {
        binding.addVehicle.isEnabled = false
    }

    override fun enableAddToGarage() {
        binding.addVehicle.isEnabled = true
    }

    /**
     * Hides the add-vehicle button only when data is Boolean true. False or any non-Boolean value
     * makes the button visible again.
     */
    override fun updateAt(position: Int, data: Any) {
        super.updateAt(position, data)

        if (data is Boolean && data) {
            binding.addVehicle.visibility = View.GONE
        } else {
            binding.addVehicle.visibility = View.VISIBLE
        }
    }

    /**
     * Expects a Pair of VehicleData and VehicleType and silently returns for anything else. Wrong
     * component types throw ClassCastException.
     */
    override fun showSheet(data: Any, title: String) {
        if (data !is Pair<*, *>) return

        val vehicleData = data.first as VehicleData
        val vehicleType = data.second as VehicleType


        mainMenu.hideMenu()
        // The sheet is constructed only on the first call, so its vehicleType comes from that
        // call. Later calls only rebind the title, the vehicle fields and the listener.
        if (!this::changer.isInitialized)
            changer = ChangerBottomSheetDialog(
                vehicleType = vehicleType
            )
        changer
            .bindTitle(title = title)
            .bindBrand(brand = vehicleData.brand)
            .bindModel(model = vehicleData.model)
            .bindModelType(modelType = vehicleData.modelType)
            .bindModification(modification = vehicleData.modification)
            .bindOnClickListener(onChangerListener = this)
        changer
            .show(
                manager = childFragmentManager,
                tag = "CatalogSelectorFragment_ChangerBottomSheetDialog"
            )
    }

    /**
     * The payload is either a Pair whose second item is the Triple, which leads to maintenance
     * catalogs, or the Triple itself, which continues the chain. In both cases the Triple holds
     * the chosen group, the subtitle string and the garage-availability Boolean. A data set that
     * is not a SelectorCatalogsDataSet throws ClassCastException.
     */
    override fun goToNext(dataSet: SelectorDataSet, data: Any) {
        super.goToNext(dataSet, data)

        val sDataSet = dataSet as SelectorCatalogsDataSet

        if (data is Pair<*, *>) goToMaintenanceCatalogs(
            dataSet = sDataSet,
            data = data.second as Triple<*, *, *>,
        )
        else goToChainNext(
            dataSet = sDataSet,
            data = data as Triple<*, *, *>
        )
    }

    override fun goToOriginalCatalogs() {
        navigator.goTo(
            id = StepMatrix.ORIGINAL_CATALOGS.id
        )
    }

    /**
     * Only dataSet is forwarded; the profile argument plays no part in the navigation.
     */
    override fun goToOriginalCatalogsDetails(
        vp: EVehicleProfile,
        dataSet: SelectorDataSet
    ) {
        navigator.goTo(
            id = StepMatrix.ORIGINAL_CATALOGS_DETAILS.id,
            dataSet = dataSet
        )
    }

    /**
     * Only the first modification group is passed on, and an empty list throws
     * NoSuchElementException from first().
     */
    override fun goToOriginalCatalogsByCode(
        data: List<VehicleModificationGroup>,
        code: String,
        profileId: Long
    ) {
        navigator.goTo(
            id = StepMatrix.ORIGINAL_CATALOGS_DETAILS.id,
            dataSet = VehicleModificationDataSet(
                code = code,
                vehicleModificationGroup = data.first(),
                garageVehicleId = profileId
            )
        )
    }

    /**
     * garageAvailability is written into the current screen's VehicleData object, while the
     * maintenance screen receives a new VehicleData built from the four vehicle fields. For
     * example, a Triple of (group, "Oil", true) marks the current vehicle data available, opens
     * maintenance with the subtitle "Oil", and sets group as parentGroup.
     */
    private fun goToMaintenanceCatalogs(
        dataSet: SelectorCatalogsDataSet,
        data: Triple<*, *, *>
    ) {
        val vd = dataSet.data.vehicleData
        vd.garageAvailability = data.third as Boolean

        val m = SelectorCatalogMaintenanceDataSet(
            subTitle = data.second as String,
            modificationId = vd.modification.id,
            vehicleData = VehicleData(
                brand = vd.brand,
                model = vd.model,
                modelType = vd.modelType,
                modification = vd.modification,
            ),
            vehicleType = dataSet.vehicleType,
            chainType = dataSet.chainType,
        )
        // parentGroup is assigned after construction because the constructor call above does not
        // take it.
        m.parentGroup = data.first as EGroup
        navigator.goTo(
            id = StepMatrix.VEHICLE_CATALOG_MAINTENANCE_SELECTOR.id,
            dataSet = m
        )
    }

    /**
     * Chooses the next screen from the selected group. A group with children opens another catalog
     * selector. A leaf with map type NONE opens the original catalogs or a simple products list.
     * Any other leaf opens a vehicle-aware products list built by tryToGetProductsDataSet.
     */
    private fun goToChainNext(
        dataSet: SelectorCatalogsDataSet,
        data: Triple<*, *, *>
    ) {

        val rootByChild = data.first as EGroup
        val vd = dataSet.data.vehicleData
        vd.garageAvailability = data.third as Boolean

        // The children and pairs are published on GroupsCacheBus before navigating, so the event
        // is already sent when the next selector screen is created.
        if (rootByChild.childrenCount > 0) {
            GroupsCacheBus.sendEvent(
                event = GroupsCacheBus.GroupsCacheData(
                    data = rootByChild.groups,
                    pairs = rootByChild.pairs
                )
            )
            navigator.goTo(
                id = StepMatrix.VEHICLE_CATALOG_SELECTOR.id,
                dataSet = SelectorCatalogsDataSet(
                    subTitle = data.second as String,
                    data = SelectorCatalogsInitDataByData(
                        parent = rootByChild,
                        vehicleData = vd
                    ),
                    vehicleType = dataSet.vehicleType,
                    special = dataSet.special,
                    chainType = dataSet.chainType,
                    goToSubGroup = Group.empty()
                ).apply { this.startFromCatalogs = dataSet.startFromCatalogs }
            )
        } else {
            if (rootByChild.catalogsMapItemType == CatalogsMapItemType.NONE)
                when (rootByChild.id) {
                    // the group with this id leads to the original catalogs
                    -10000L -> {
                        navigator.goTo(StepMatrix.ORIGINAL_CATALOGS.id)
                    }
                    else -> {
                        // The title falls back to the group name when productTypeName is empty.
                        // For example, productTypeName "" and name "Filters" give the title
                        // "Filters".
                        navigator.goTo(
                            StepMatrix.PRODUCTS.id,
                            dataSet = SimpleProductsDataSet(
                                attributeValues = rootByChild.attributeValues,
                                productTypeId = rootByChild.productTypeId,
                                applicabilityGroup = rootByChild.id,
                                title = if (rootByChild.productTypeName.isNotEmpty())
                                    rootByChild.productTypeName
                                else rootByChild.name,
                                gcsCategoryId = null
                            ).apply { this.startFromCatalogs = dataSet.startFromCatalogs }
                        )
                    }
                }
            else {
                // The properties set in apply are shared by every ProductsDataSet, so they are set
                // once here instead of in each branch of the factory.
                navigator.goTo(
                    StepMatrix.PRODUCTS.id,
                    tryToGetProductsDataSet(vd, rootByChild, dataSet.chainType).apply {
                        this.group = rootByChild
                        this.vehicleType = dataSet.vehicleType
                        this.startFromCatalogs = dataSet.startFromCatalogs
                    }
                )
            }
        }
    }

    /**
     * Only called for groups whose map type is not NONE, because goToChainNext handles NONE
     * itself. Tire and lamp groups are keyed by productTypeId with productTypeName as the title.
     * Protection groups use the group id and name. Car, truck and bike groups share
     * VehicleProductsDataSet with a fixed VehicleType and a VIN-applicability flag taken from the
     * group.
     */
    private fun tryToGetProductsDataSet(
        vd: VehicleData, rootByChild: EGroup,
        chainType: ChainType
    ): ProductsDataSet =
        when (rootByChild.catalogsMapItemType) {
            CatalogsMapItemType.APPLICABILITY_GROUP_TIRE -> VehicleWheelsProductsDataSet(
                data = vd,
                productTypeId = rootByChild.productTypeId,
                title = rootByChild.productTypeName
            )
            CatalogsMapItemType.APPLICABILITY_GROUP_PROTECTION -> VehicleArmorProductsDataSet(
                data = vd,
                applicabilityGroup = rootByChild.id,
                title = rootByChild.name
            )
            CatalogsMapItemType.APPLICABILITY_GROUP_LAMP -> VehicleLampsProductsDataSet(
                data = vd,
                productTypeId = rootByChild.productTypeId,
                title = rootByChild.productTypeName
            )
            CatalogsMapItemType.APPLICABILITY_GROUP_CAR -> VehicleProductsDataSet(
                data = vd,
                type = VehicleType.CAR,
                vinApplicability = rootByChild.hasVinApplicability(),
                chainType = chainType,
                applicabilityGroup = rootByChild.id,
                title = rootByChild.productTypeName
            )
            CatalogsMapItemType.APPLICABILITY_GROUP_TRUCK -> VehicleProductsDataSet(
                data = vd,
                type = VehicleType.TRUCK,
                vinApplicability = rootByChild.hasVinApplicability(),
                chainType = chainType,
                applicabilityGroup = rootByChild.id,
                title = rootByChild.productTypeName
            )
            CatalogsMapItemType.APPLICABILITY_GROUP_BIKE -> VehicleProductsDataSet(
                data = vd,
                type = VehicleType.BIKE,
                vinApplicability = rootByChild.hasVinApplicability(),
                chainType = chainType,
                applicabilityGroup = rootByChild.id,
                title = rootByChild.productTypeName
            )
            else -> TODO("NOT IMPLEMENTED YET")
        }

    companion object {

        /**
         * The same key is written by instance() and read by providePresenter and the
         * onClickChange* handlers.
         */
        private const val INITIAL_DATA_SET_KEY = "initial_data_set_key"

        /**
         * The only place that writes the initial data set into the arguments Bundle; a fragment
         * created any other way fails in providePresenter.
         */
        @JvmStatic
        fun instance(dataSet: SelectorCatalogsDataSet): SelectorFragment {
            val fragment = CatalogSelectorFragment()
            val args = Bundle()
            args.putParcelable(INITIAL_DATA_SET_KEY, dataSet)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Moxy keys the presenter instance by this fixed tag, so a recreated fragment gets the same
     * presenter back instead of a new one.
     */
    @ProvidePresenterTag(
        presenterClass = CatalogSelectorPresenter::class
    )
    fun providePresenterTag(): String {
        return "presenter_at_CatalogSelectorPresenter_tag"
    }
}
