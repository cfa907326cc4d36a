/*
 * Runs the modification step of the vehicle selector: it turns the chosen EModification into a
 * VehicleData and sends the user to the next screen through navigator. instance() stores the
 * incoming SelectorDataSet in the arguments Bundle, and providePresenter() reads it back when Moxy
 * builds the presenter, so the fragment must be created through instance(). goToNext,
 * goToNextSpecial and goToNextRoot each merge brand, model and modelType from the
 * SelectorModificationDataSet with the chosen modification. They then pick a destination and its
 * data set from the chain type and the current group. goToNextSpecial can put a group's children
 * on GroupsCacheBus, and goToNextRoot reads that bus to set its special flag.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui

import android.os.Bundle

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Group
import dratalia.ru.auto3n.modules.screens.data.models.gcs.ModelType
import dratalia.ru.auto3n.modules.screens.presentation.MagicPresenterProvider
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.groupcache.GroupsCacheBus
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.DropMatrix
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.matrix.StepMatrix
import dratalia.ru.auto3n.modules.screens.presentation.decorators.LineDecorator
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.ProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleArmorProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleLampsProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleWheelsProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsInitDataById
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance.ui.dto.SelectorCatalogMaintenanceDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ModificationSelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModificationDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.SelectorFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.presenter.ProvidePresenterTag

class ModificationSelectorFragment : SelectorFragment() {

    /**
     * Set through the property by the presenter binder, which casts whatever providePresenter()
     * returns to this base SelectorPresenter type.
     */
    @InjectPresenter
    override lateinit var presenter: SelectorPresenter

    @ProvidePresenter
    fun providePresenter(): SelectorPresenter {
        // The `!!` throws a NullPointerException if the arguments or the parcelable under
        // INITIAL_DATA_SET_KEY are missing, which happens when the fragment is built without
        // instance().
        return MagicPresenterProvider.generateModificationSelectorPresenter(
            arguments?.getParcelable(INITIAL_DATA_SET_KEY)!!
        )
    }

    companion object {
        /**
         * Shared by instance(), which writes the data set, and providePresenter(), which reads it
         * back.
         */
        private const val INITIAL_DATA_SET_KEY = "initial_data_set_key"

        @JvmStatic
        fun instance(dataSet: SelectorDataSet): SelectorFragment {
            return ModificationSelectorFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(INITIAL_DATA_SET_KEY, dataSet)
                }
            }
        }
    }

    /**
     * Runs the base decoration first, then adds one more LineDecorator with a 2f divider in
     * color_back_04, and passes index as its start position.
     */
    override fun decorator(index: Int) {
        super.decorator(index)

        with(binding) {
            container.addItemDecoration(
                LineDecorator(
                    1,
                    LineDecorator.Settings(
                        LineDecorator.Settings.Divider(
                            2f,
                            color = requireContext().getColor(
                                R.color.color_back_04
                            )
                        ),
                        LineDecorator.Settings.Position(startIndex = index)
                    )
                )
            )
        }
    }

    /**
     * The Int modificationId is widened to Long for SelectorCatalogMaintenanceDataSet. parentGroup
     * is assigned in apply because the constructor has no parameter for it.
     */
    override fun goToMaintenance(
        availability: Boolean,
        subTitle: String,
        modificationId: Int,
        vehicelData: VehicleData,
        chainType: ChainType,
        vehicleType: VehicleType,
        group: EGroup
    ) {
        navigator.goTo(
            StepMatrix.VEHICLE_CATALOG_MAINTENANCE_SELECTOR.id,
            SelectorCatalogMaintenanceDataSet(
                subTitle = subTitle,
                modificationId = modificationId.toLong(),
                vehicleData = vehicelData,
                vehicleType = vehicleType,
                chainType = chainType,
            ).apply {
                parentGroup = group
            }
        )
    }

    /**
     * Calls the base implementation first, then casts. A dataSet that is not a
     * SelectorModificationDataSet, or data that is not an EModification, throws
     * ClassCastException.
     */
    override fun goToNext(dataSet: SelectorDataSet, data: Any) {
        super.goToNext(dataSet, data)

        val selectorDataSet = dataSet as SelectorModificationDataSet

        // Bikes get ModelType.empty() in place of the data set's modelType, and every other
        // vehicle type keeps its own. Only this method makes that replacement; the other two build
        // VehicleData with modelType unchanged.
        val vehicleData = when (selectorDataSet.vehicleType) {
            VehicleType.BIKE -> {
                VehicleData(
                    brand = selectorDataSet.brand,
                    model = selectorDataSet.model,
                    modelType = ModelType.empty(),
                    modification = data as EModification,
                )
            }

            else -> {
                VehicleData(
                    brand = selectorDataSet.brand,
                    model = selectorDataSet.model,
                    modelType = selectorDataSet.modelType,
                    modification = data as EModification,
                )
            }
        }

        // A garage chain returns the raw modification to the bind-modification drop target and
        // stops here, so the catalog step below, and the vehicleData just built, are skipped on
        // that path.
        if (dataSet.chainType == ChainType.FROM_GARAGE) {
            navigator.dropTo(DropMatrix.VEHICLE_BIND_MODIFICATION_SELECTOR.id, data)
            return
        }

        // Catalog lookup is keyed by the modification id, and the modification name becomes the
        // subtitle. goToSubGroup starts as Group.empty().
        navigator.goTo(
            StepMatrix.VEHICLE_CATALOG_SELECTOR.id,
            SelectorCatalogsDataSet(
                subTitle = (data as EModification).name,
                data = SelectorCatalogsInitDataById(
                    modificationId = data.id,
                    vehicleData = vehicleData,
                ),
                chainType = dataSet.chainType,
                vehicleType = selectorDataSet.vehicleType,
                goToSubGroup = Group.empty()
            ).apply {
                // The group is copied only when isGroupInitialized() reports it as set.
                // goToSubGroup is cleared to Group.empty() again in the same case.
                if (dataSet.isGroupInitialized()) {
                    group = dataSet.group
                    goToSubGroup = Group.empty()
                }

                // These three values pass to the catalog step unchanged, whether or not a group
                // was copied.
                nameTitle = dataSet.nameTitle
                startFromCatalogs = dataSet.startFromCatalogs
                applicabilityGroup = dataSet.applicabilityGroup
            }
        )
    }

    /**
     * Uses dataSet.group without the isGroupInitialized() check that goToNext makes, so the group
     * must already be set when this runs.
     */
    override fun goToNextSpecial(dataSet: SelectorDataSet, data: Any) {
        val group = dataSet.group
        val vehicleData = (data as EModification).let { modification ->
            (dataSet as SelectorModificationDataSet).let {
                VehicleData(
                    brand = it.brand,
                    model = it.model,
                    modelType = it.modelType,
                    modification = modification,
                )
            }
        }

        // Tires, lamps and protections go straight to PRODUCTS. Each title falls back to
        // group.productTypeName when nameTitle is empty: for example, nameTitle "" with a
        // productTypeName of "Tires" gives the title "Tires".
        when (dataSet.chainType) {
            ChainType.CATEGORY_TREE_TIRES -> {
                navigator.goTo(
                    StepMatrix.PRODUCTS.id,
                    VehicleWheelsProductsDataSet(
                        data = vehicleData,
                        productTypeId = group.productTypeId,
                        title = dataSet.nameTitle.ifEmpty {
                            group.productTypeName
                        }
                    ).apply {
                        this.group = group
                        // The same cast as above is repeated, because vehicleType exists only on
                        // SelectorModificationDataSet.
                        this.vehicleType = (dataSet as SelectorModificationDataSet).vehicleType
                    }
                )
            }

            ChainType.CATEGORY_TREE_LAMPS -> {
                navigator.goTo(
                    StepMatrix.PRODUCTS.id,
                    VehicleLampsProductsDataSet(
                        data = vehicleData,
                        productTypeId = group.productTypeId,
                        title = dataSet.nameTitle.ifEmpty {
                            group.productTypeName
                        }
                    ).apply {
                        this.group = group
                        this.vehicleType = (dataSet as SelectorModificationDataSet).vehicleType
                    }
                )
            }

            // Unlike tires and lamps, protections are keyed by the data set's applicabilityGroup,
            // converted to Long, rather than by group.productTypeId.
            ChainType.CATEGORY_TREE_PROTECTIONS -> {
                navigator.goTo(
                    StepMatrix.PRODUCTS.id,
                    VehicleArmorProductsDataSet(
                        data = vehicleData,
                        applicabilityGroup = dataSet.applicabilityGroup.toLong(),
                        title = dataSet.nameTitle.ifEmpty {
                            group.productTypeName
                        }
                    ).apply {
                        this.group = group
                        this.vehicleType = (dataSet as SelectorModificationDataSet).vehicleType
                    }
                )
            }

            else -> {
                // The branches are tried in order, so children win: a group with childrenCount 2
                // and a tire item type takes the first branch and never reaches PRODUCTS. A group
                // with no children and item type NONE matches none of them, so nothing navigates.
                when {
                    group.childrenCount > 0 -> {
                        // Publishes the child groups and pairs before goToNext runs. goToNextRoot
                        // later reads this value from GroupsCacheBus.subject to decide whether the
                        // catalog step is special.
                        GroupsCacheBus.sendEvent(
                            GroupsCacheBus.GroupsCacheData(
                                group.groups,
                                group.pairs,
                            )
                        )
                        goToNext(dataSet, data)
                    }

                    // Service catalog groups go to the maintenance selector instead of products,
                    // with this group as parentGroup.
                    group.catalogsMapItemType == CatalogsMapItemType.APPLICABILITY_GROUP_SERVICE_CATALOG -> {
                        navigator.goTo(
                            StepMatrix.VEHICLE_CATALOG_MAINTENANCE_SELECTOR.id,
                            SelectorCatalogMaintenanceDataSet(
                                subTitle = (dataSet as SelectorModificationDataSet).subTitle,
                                modificationId = vehicleData.modification.id,
                                vehicleData = VehicleData(
                                    brand = vehicleData.brand,
                                    model = vehicleData.model,
                                    modelType = vehicleData.modelType,
                                    modification = vehicleData.modification,
                                ),
                                chainType = dataSet.chainType,
                                vehicleType = dataSet.vehicleType,
                            ).apply {
                                parentGroup = group
                            }
                        )
                    }

                    // Any other mapped item type is turned into a products data set by
                    // tryToGetProductsDataSet, which also receives this chain type.
                    group.catalogsMapItemType != CatalogsMapItemType.NONE -> {
                        navigator.goTo(
                            StepMatrix.PRODUCTS.id,
                            tryToGetProductsDataSet(
                                value = vehicleData,
                                group = group,
                                chainType = dataSet.chainType,
                            ).apply {
                                // When a group is set, the data set's group replaces the group on
                                // the new products data set.
                                if (dataSet.isGroupInitialized()) {
                                    this.group = dataSet.group
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the same catalog data set as goToNext, with the subtitle taken from the data set
     * rather than from the modification name, and no garage shortcut.
     */
    override fun goToNextRoot(dataSet: SelectorDataSet, data: Any) {
        val group = dataSet.group
        val vehicleData = (data as EModification).let { modification ->
            (dataSet as SelectorModificationDataSet).let {
                VehicleData(
                    brand = it.brand,
                    model = it.model,
                    modelType = it.modelType,
                    modification = modification,
                )
            }
        }

        // Falls back to an empty GroupsCacheData when the bus holds no value. With that fallback,
        // special below is false.
        val parentGroup = GroupsCacheBus.subject.value
            ?: GroupsCacheBus.GroupsCacheData()

        navigator.goTo(
            StepMatrix.VEHICLE_CATALOG_SELECTOR.id,
            SelectorCatalogsDataSet(
                subTitle = (dataSet as SelectorModificationDataSet).subTitle,
                data = SelectorCatalogsInitDataById(
                    modificationId = vehicleData.modification.id,
                    vehicleData = vehicleData,
                ),
                chainType = (dataSet as SelectorModificationDataSet).chainType,
                vehicleType = dataSet.vehicleType,
                special = parentGroup.isNotEmpty(),
                goToSubGroup = Group.empty()
            ).apply {
                nameTitle = dataSet.nameTitle
                applicabilityGroup = dataSet.applicabilityGroup
                // Copies the change-vehicle error flag, which only SelectorModificationDataSet
                // carries.
                showChangeVehicleError = if (dataSet is SelectorModificationDataSet) {
                    dataSet.showChangeVehicleError
                } else {
                    false
                }
            }
        )
    }

    /**
     * Maps group.catalogsMapItemType to the products data set for that type. Tire and lamp sets
     * are keyed by productTypeId and titled with productTypeName. Protection sets are keyed by
     * group.id and titled with group.name.
     */
    private fun tryToGetProductsDataSet(
        value: VehicleData,
        group: EGroup,
        chainType: ChainType = ChainType.NONE
    ): ProductsDataSet {
        return when (group.catalogsMapItemType) {
            CatalogsMapItemType.APPLICABILITY_GROUP_TIRE -> {
                VehicleWheelsProductsDataSet(
                    data = value,
                    productTypeId = group.productTypeId,
                    title = group.productTypeName
                )
            }

            CatalogsMapItemType.APPLICABILITY_GROUP_PROTECTION -> {
                VehicleArmorProductsDataSet(
                    data = value,
                    applicabilityGroup = group.id,
                    title = group.name,
                )
            }

            CatalogsMapItemType.APPLICABILITY_GROUP_LAMP -> {
                VehicleLampsProductsDataSet(
                    data = value,
                    productTypeId = group.productTypeId,
                    title = group.productTypeName
                )
            }

            // Car, truck and bike differ only in the VehicleType passed. All three carry VIN
            // applicability, the chain type and group.id as the applicability group.
            CatalogsMapItemType.APPLICABILITY_GROUP_CAR -> {
                VehicleProductsDataSet(
                    data = value,
                    type = VehicleType.CAR,
                    vinApplicability = group.hasVinApplicability(),
                    chainType = chainType,
                    applicabilityGroup = group.id,
                    title = group.productTypeName
                )
            }

            CatalogsMapItemType.APPLICABILITY_GROUP_TRUCK -> {
                VehicleProductsDataSet(
                    data = value,
                    type = VehicleType.TRUCK,
                    vinApplicability = group.hasVinApplicability(),
                    chainType = chainType,
                    applicabilityGroup = group.id,
                    title = group.productTypeName
                )
            }

            CatalogsMapItemType.APPLICABILITY_GROUP_BIKE -> {
                VehicleProductsDataSet(
                    data = value,
                    type = VehicleType.BIKE,
                    vinApplicability = group.hasVinApplicability(),
                    chainType = chainType,
                    applicabilityGroup = group.id,
                    title = group.productTypeName
                )
            }

            else -> TODO("NOT IMPLEMENTED YET")
        }
    }

    /**
     * Moxy stores the presenter under this fixed tag, so a recreated fragment looks up the stored
     * presenter instead of building a new one.
     */
    @ProvidePresenterTag(presenterClass = ModificationSelectorPresenter::class)
    fun providePresenterTag(): String {
        return "presenter_at_ModificationSelectorPresenter_tag"
    }
}
