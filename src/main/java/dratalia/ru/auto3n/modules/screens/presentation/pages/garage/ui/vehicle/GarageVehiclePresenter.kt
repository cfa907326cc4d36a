/*
 * Drives the screen for one garage vehicle: it loads the vehicle profile and notes, binds a
 * catalog modification, builds the catalog category lists and turns user clicks into navigation
 * calls on the view. Both bindGarageBus and bindDataSet must run before the view first attaches,
 * because onFirstViewAttach reads their lateinit fields. A profile fetched by getVehicleData is
 * not shown directly: it is published on the garage bus and comes back through the subscription to
 * handleVehicleData, which caches it and starts the catalog lookup. The click handlers then read
 * the profile, notes, brands and catalog tree cached by those callbacks.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle

import android.util.Log

import io.reactivex.disposables.Disposable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleBindableBrands
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleNote
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.CatalogsMapItemType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.ECatalogsTree
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EOriginalBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleCode
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.ucase.binder.BinderCase
import dratalia.ru.auto3n.modules.domain.ucase.binder.dtos.BinderData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.CatalogsCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.CatalogsByVehicleMaintenanceData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.CatalogsByVehicleSSDData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.CatalogsData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.EmptyModificationInfoResult
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.ModificationCatalogsDataResult
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.OriginalCatalogsByNameData
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.dtos.OriginalCatalogsDataResult
import dratalia.ru.auto3n.modules.domain.ucase.garage.GarageCase
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.DeleteFromGarageData
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GetVehicleDataResult
import dratalia.ru.auto3n.modules.domain.ucase.garage.dto.GetVehicleInfoData
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.VehicleBindableBrandsCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.VehicleNotesCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.dtos.VehicleProfileData
import dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.VehicleCodeSearchCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.dtos.FrameCodeSearchData
import dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.dtos.VinCodeSearchData
import dratalia.ru.auto3n.modules.screens.data.models.garage.GCSCatalogsMapping
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleBindableBrands
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroup
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroupModification
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Brand
import dratalia.ru.auto3n.modules.screens.data.models.gcs.CatalogsTree
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Group
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Model
import dratalia.ru.auto3n.modules.screens.data.models.gcs.ModelType
import dratalia.ru.auto3n.modules.screens.data.models.gcs.Modification
import dratalia.ru.auto3n.modules.screens.data.models.gcs.OriginalBrand
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CacheCatalogsEvent
import dratalia.ru.auto3n.modules.screens.presentation.base.navigation.helpers.NavigatorByCatalogsHelper
import dratalia.ru.auto3n.modules.screens.presentation.base.presenter.BasePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.GarageBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.VehicleActionType
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.VehicleUpdateEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui.dto.VehicleDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.VehicleData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorBrandDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModelDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.ChainType

import moxy.InjectViewState

/**
 * Each use case here is driven in two steps, setData and then execute with a success and an error
 * callback, and the callbacks switch the view's loading indicators off again.
 */
@InjectViewState
class GarageVehiclePresenter(
    private val garageCase: GarageCase,
    private val vehicleCodeSearchCase: VehicleCodeSearchCase,
    private val vehicleNotesCase: VehicleNotesCase,
    private val binderCase: BinderCase,
    private val inCatalogsCase: CatalogsCase,
    private val bindableBrandsCase: VehicleBindableBrandsCase
) : BasePresenter<GarageVehicleView>() {
    /**
     * Events sent on this bus by getVehicleData return through the subscription made in
     * onFirstViewAttach, so the bus is both the output and the input of a profile load.
     */
    private lateinit var garageBus: GarageBus
    fun bindGarageBus(garageBus: GarageBus) {
        this.garageBus = garageBus
    }

    /**
     * Its id keys the profile, notes, bindable-brands and delete requests, and its name is shown
     * before any profile has arrived.
     */
    private lateinit var initialDataset: VehicleDataSet
    fun bindDataSet(dataSet: VehicleDataSet) {
        initialDataset = dataSet
    }

    /**
     * Stays 0 until a ModificationCatalogsDataResult arrives. It serves as the fallback when the
     * profile's own modificationId is not positive, and as the id for the maintenance catalog.
     */
    private var modificationId: Long = 0
    /**
     * Set only by the ModificationCatalogsDataResult branch. A non-zero clickedCatalogGroup and
     * clickedMaintenanceCatalog both read it, so they need that result first.
     */
    private lateinit var catalogsTree: ECatalogsTree
    /**
     * Holds the chosen modification only between setBindModification and the start of the bind
     * request.
     */
    private var bindModification: EModification? = null
    /**
     * The latest profile received from the bus. categoriesClick checks that it is initialized; the
     * other click handlers read it directly.
     */
    private lateinit var cachedProfileData: EVehicleProfile
    private lateinit var cachedNotesList: List<EVehicleNote>
    /**
     * Filled on success, or with an empty VehicleBindableBrands on error, so
     * clickedOriginalCatalogGroup can go ahead once either callback has run.
     */
    private lateinit var cachedBindableBrands: EVehicleBindableBrands
    /**
     * The brand entries last passed to setOriginalCatalogsCategories, rebuilt for each catalog
     * result.
     */
    private lateinit var brandCatalogs: List<EOriginalBrand>
    /**
     * Set only by the OriginalCatalogsDataResult branch; the non-zero path of
     * clickedOriginalCatalogGroup reads it.
     */
    private lateinit var originalCatalogsMapping: GCSCatalogsMapping
    /**
     * The garage-bus subscription, kept so onDestroy can dispose it.
     */
    private var disposable: Disposable? = null
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.initViews()
        // A non-empty dataset name is shown at once; handleVehicleData replaces it later with the
        // profile name or its fallback.
        if (initialDataset.name.isNotEmpty()) {
            viewState.setName(initialDataset.name)
        }
        // Bindable brands are requested once per presenter, here, and not again on updateData.
        prepareBindableBrands()
        // Every bus event is cast to VehicleUpdateEvent. Errors on the stream are only printed.
        disposable = garageBus.subject.subscribe(
            {
                handleVehicleData((it as VehicleUpdateEvent).vehicleProfile)
            },
            { it.printStackTrace() }
        )
    }

    override fun onDestroy() {
        // Disposing stops bus events from reaching a presenter whose view is gone.
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * The public reload entry; it starts both the profile and the notes requests.
     */
    fun updateData() {
        getVehicleData()
    }

    /**
     * Binding starts as soon as a modification is set. It uses cachedProfileData, so a profile
     * must already have been received.
     */
    fun setBindModification(modification: EModification) {
        this.bindModification = modification
        bindVehicleWithModification()
    }

    /**
     * Starts two independent requests, one for the profile and one for the notes, each with its
     * own loading indicator, so either can finish first.
     */
    private fun getVehicleData() {
        viewState.setLoading(true)
        garageCase.setData(GetVehicleInfoData(initialDataset.id))
        vehicleNotesCase.setData(initialDataset.id)
        garageCase.execute(
            {
                viewState.setLoading(false)
                if (it is GetVehicleDataResult) {
                    // The profile is published on the bus as a NONE update rather than handled
                    // here, so it reaches handleVehicleData by the same path as any other
                    // VehicleUpdateEvent.
                    garageBus.sendEvent(VehicleUpdateEvent(VehicleActionType.Type.NONE, it.vehicleProfile))
                }
            },
            {
                it.printStackTrace()
                viewState.setLoading(false)
            }
        )

        viewState.setNotesLoading(true)
        vehicleNotesCase.execute(
            {
                viewState.setNotesLoading(false)
                viewState.setNotes(it.size)
                // notesClick reads this list, so it works only after the first notes request has
                // succeeded.
                cachedNotesList = it
            },
            {
                it.printStackTrace()
                viewState.setNotesLoading(false)
            }
        )
    }

    private fun bindVehicleWithModification() {
        // The profile id is narrowed to Int for BinderData, and the SSD and UUID are copied out of
        // bindModification before the field is cleared below.
        binderCase.setData(BinderData(cachedProfileData.id.toInt(), bindModification!!.SSD, bindModification!!.UUID))
        viewState.setLoading(true)
        binderCase.execute(
            {
                // On success the loading indicator stays on, because getVehicleData sets it again
                // and clears it only when the profile arrives.
                getVehicleData()
            },
            {
                it.printStackTrace()
                viewState.setLoading(false)
            }
        )
        // Cleared right after the request starts, since BinderData already holds the values it
        // needs.
        bindModification = null
    }

    /**
     * Each profile from the bus replaces the cache and starts a new catalog request before the
     * header fields are updated.
     */
    private fun handleVehicleData(it: EVehicleProfile) {
        cachedProfileData = it
        prepareCatalogsList(it)

        if (it.images.isNotEmpty()) {
            viewState.initGallery(it.images)
        } else {
            viewState.showEmptyGallery()
        }

        // The three names are joined with spaces, so manufacturer "A", model "B" and modification
        // "C" show as "A B C".
        viewState.setModel("${it.manufacturerName} ${it.modelName} ${it.modificationName}")
        // A null or empty profile name falls back to manufacturer and model, for example "A B".
        viewState.setName(
            if (!it.name.isNullOrEmpty()) {
                it.name!!
            } else {
                "${it.manufacturerName} ${it.modelName}"
            }
        )
        // The label depends on the passport's code type. Each type reads its own field and gives
        // an empty text when that field is empty, and NONE always gives an empty text.
        val vehicleCode = when (it.passport.vehicleCode.type) {
            VehicleCode.Type.VIN -> if (it.vin.isNotEmpty()) "VIN: ${it.vin}" else ""
            VehicleCode.Type.FRAME -> if (it.frameNo.isNotEmpty()) "Frame: ${it.frameNo}" else ""
            VehicleCode.Type.CHASSIS -> if (it.chassisNo.isNotEmpty()) "CHASSIS: ${it.chassisNo}" else ""
            VehicleCode.Type.NONE -> ""
        }
        viewState.setIdentificationNumber(vehicleCode)
        viewState.setCategory(it.categoryName)
    }

    private fun prepareBindableBrands() {
        // The request is keyed by the dataset id, so it can run before any profile has loaded.
        bindableBrandsCase.setData(VehicleProfileData(initialDataset.id))
        bindableBrandsCase.execute(
            {
                cachedBindableBrands = it
            },
            {
                cachedBindableBrands = VehicleBindableBrands()
                it.printStackTrace()
            }
        )
    }

    /**
     * A non-empty maintenance modification code takes priority; the catalogs SSD is used only when
     * that code is empty.
     */
    private fun prepareCatalogsCaseData(profile: EVehicleProfile): CatalogsData {
        return if (profile.maintenanceModificationCode.isNotEmpty()) {
            CatalogsByVehicleMaintenanceData(profile.manufacturerName, profile.maintenanceModificationCode)
        } else {
            CatalogsByVehicleSSDData(profile.manufacturerName, profile.catalogsModificationSsd)
        }
    }

    /**
     * The type of the result picks the branch: original brand mapping, modification catalog tree,
     * or a ready brand list for a vehicle without modification info.
     */
    private fun prepareCatalogsList(profile: EVehicleProfile) {
        viewState.setCatalogsLoading(true)
        inCatalogsCase.setData(prepareCatalogsCaseData(profile))
        inCatalogsCase.execute(
            { result ->
                if (result is OriginalCatalogsDataResult) {
                    // The list is rebuilt from scratch with at most the first car brand, then the
                    // first truck brand, then the entry with id 0. For example, two car brands and
                    // no truck brands give two entries: the first car brand and the id-0 entry.
                    originalCatalogsMapping = result.catalogsMapping as GCSCatalogsMapping
                    brandCatalogs = listOf()
                    if (originalCatalogsMapping.vehicleBrands.isNotEmpty()) {
                        brandCatalogs += OriginalBrand(originalCatalogsMapping.vehicleBrands.first().originalName, originalCatalogsMapping.vehicleBrands.first().id, VehicleType.CAR, originalCatalogsMapping.vehicleBrands.first().brand)
                    }
                    if (originalCatalogsMapping.truckBrands.isNotEmpty()) {
                        brandCatalogs += OriginalBrand(originalCatalogsMapping.truckBrands.first().originalName, originalCatalogsMapping.truckBrands.first().id, VehicleType.TRUCK, originalCatalogsMapping.truckBrands.first().brand)
                    }

                    // The id-0 entry is the one clickedOriginalCatalogGroup treats as the route to
                    // code search or the full original-catalog screen.
                    brandCatalogs += OriginalBrand("Оригинальные каталоги", 0)

                    viewState.setOriginalCatalogsCategories(brandCatalogs)
                } else if (result is ModificationCatalogsDataResult) {
                    // Only the top-level groups are shown, minus the tire and protection
                    // applicability groups.
                    val clearTree = (result.catalogs as CatalogsTree).top.filter {
                        it.catalogsMapItemType != CatalogsMapItemType.APPLICABILITY_GROUP_TIRE &&
                            it.catalogsMapItemType != CatalogsMapItemType.APPLICABILITY_GROUP_PROTECTION
                    }
                    // The full tree, not clearTree, is cached, so later lookups by group id cover
                    // every group.
                    catalogsTree = result.catalogs
                    modificationId = result.modificationId
                    // The same use case is reused with a second request by manufacturer name; its
                    // mapping decides whether the id-0 entry is appended to the filtered groups.
                    inCatalogsCase.setData(OriginalCatalogsByNameData(profile.manufacturerName))
                    inCatalogsCase.execute(
                        {
                            val brandsser = (it as OriginalCatalogsDataResult).catalogsMapping
                            // Original catalogs are hidden only when there is no vehicle code and no usable brand mapping
                            val showOriginalCatalogs = !((profile.carType == VehicleType.BIKE ||
                                (brandsser.vehicleBrands.isEmpty() && brandsser.truckBrands.isEmpty())) &&
                                !profile.vehicleCode.isNotEmpty())
                            viewState.setCatalogsLoading(false)
                            if (showOriginalCatalogs) {
                                // A group with id 0 makes clickedCatalogGroup hand over to the
                                // original-catalog route.
                                viewState.setCatalogsCategories(clearTree + Group(0, "Оригинальные каталоги", ""))
                            } else {
                                viewState.setCatalogsCategories(clearTree)
                            }
                        },
                        {
                            it.printStackTrace()
                            viewState.setCatalogsLoading(false)
                            // If the second request fails, the filtered tree is still shown, only
                            // without the id-0 entry.
                            viewState.setCatalogsCategories(clearTree)
                        }
                    )
                } else if (result is EmptyModificationInfoResult) {
                    viewState.setCatalogsLoading(false)
                    // This result already carries its brand list, so no mapping is cached on this
                    // path.
                    brandCatalogs = result.brandCatalogs
                    viewState.setOriginalCatalogsCategories(brandCatalogs)
                } else {
                    Log.i("GarageVehiclePresenter", "else")
                }
            },
            {
                it.printStackTrace()
                viewState.setCatalogsLoading(false)
                // If the first request fails, the list holds only the id-0 entry, so original
                // catalogs remain reachable.
                viewState.setCatalogsCategories(listOf(Group(0, "Оригинальные каталоги", "")))
            }
        )
    }

    fun notesClick() {
        viewState.goToNotes(initialDataset.id, cachedNotesList)
    }

    fun categoriesClick() {
        // Without this check the lateinit read would throw if the user taps before a profile has
        // arrived.
        if (::cachedProfileData.isInitialized) {
            viewState.goToCategories(initialDataset.id, cachedProfileData.categoryId)
        }
    }

    fun techInfoClick() {
        viewState.goToVehicleInformation(cachedProfileData)
    }

    /**
     * Id 0 is the appended original-catalogs entry and is routed with VehicleType.NONE. Any other
     * id must exist in catalogsTree, because the lookup result is asserted non-null.
     */
    fun clickedCatalogGroup(id: Int) {
        if (id == 0) {
            clickedOriginalCatalogGroup(0, VehicleType.NONE)
        } else {
            val group = catalogsTree.searchBy(id.toLong())!!

            val data = NavigatorByCatalogsHelper.NavigatorByCatalogsSourceData(
                title = group.productTypeName,
                productTypeId = group.productTypeId,
                applicabilityGroupId = group.id,
                parent = group,
                groups = group.groups,
                vehicleCodeApplicability = group.hasVinApplicability(),
                vehicleType = when (group.catalogsMapItemType) {
                    // The applicability type of the group picks the vehicle type; every other item
                    // type maps to NONE.
                    CatalogsMapItemType.APPLICABILITY_GROUP_CAR -> VehicleType.CAR
                    CatalogsMapItemType.APPLICABILITY_GROUP_BIKE -> VehicleType.BIKE
                    CatalogsMapItemType.APPLICABILITY_GROUP_TRUCK -> VehicleType.TRUCK
                    else -> VehicleType.NONE
                },
                vehicleData = VehicleData(
                    Brand(cachedProfileData.manufacturerName),
                    Model(cachedProfileData.modelName),
                    ModelType.empty(),
                    Modification(
                        if (cachedProfileData.modificationId > 0) {
                            // The profile's id wins when it is positive. For example, a profile id
                            // of 0 and a catalogs result id of 42 give 42.
                            cachedProfileData.modificationId
                        } else {
                            modificationId
                        },
                        cachedProfileData.modificationName,
                        cachedProfileData.maintenanceModificationCode,
                        cachedProfileData.vehicleCode.code
                    ),
                    true
                ),
                itemType = group.catalogsMapItemType,
                pairs = group.pairs,
                attributeValues = group.attributeValues,
                chainType = ChainType.NONE
            )
            viewState.goToCatalogGroup(data)
        }
    }

    fun clickedOriginalCatalogGroup(id: Int, vehicleType: VehicleType) {
        // Nothing happens until the bindable-brands request has finished, with either success or
        // error.
        if (::cachedBindableBrands.isInitialized) {
            if (id == 0) {
                // Code search runs only when the profile has a non-empty vehicle code of a known
                // type; otherwise the general original-catalog screen opens with the bindable
                // brands.
                if (cachedProfileData.vehicleCode.isNotEmpty() && cachedProfileData.vehicleCode.type != VehicleCode.Type.NONE) {
                    // A VIN uses the VIN search; FRAME and CHASSIS codes both use the frame
                    // search.
                    if (cachedProfileData.vehicleCode.type == VehicleCode.Type.VIN) {
                        vehicleCodeSearchCase.setData(VinCodeSearchData(cachedProfileData.vehicleCode.code, cachedProfileData.catalogsModificationSsd))
                    } else {
                        vehicleCodeSearchCase.setData(FrameCodeSearchData(cachedProfileData.vehicleCode.code, cachedProfileData.catalogsModificationSsd))
                    }
                    vehicleCodeSearchCase.execute(
                        {
                            viewState.setLoading(false)
                            // The returned groups are narrowed to one group, and where possible to
                            // one modification, before navigation.
                            val modifications = prepareModifcationGroup(it.groups as List<VehicleModificationGroup>)
                            viewState.goToOriginalCatalogsByCode(modifications, cachedProfileData.vehicleCode.code, cachedProfileData.id)
                        },
                        {
                            it.printStackTrace()
                            viewState.setLoading(false)
                        }
                    )
                } else {
                    viewState.goToOriginalCatalogs(cachedProfileData.id, cachedProfileData.manufacturerName, cachedBindableBrands)
                }
            } else {
                val applicabilityType = when (vehicleType) {
                    // NONE is treated as a car when looking up the applicability group.
                    VehicleType.NONE -> CatalogsMapItemType.APPLICABILITY_GROUP_CAR
                    VehicleType.CAR -> CatalogsMapItemType.APPLICABILITY_GROUP_CAR
                    VehicleType.BIKE -> CatalogsMapItemType.APPLICABILITY_GROUP_BIKE
                    VehicleType.TRUCK -> CatalogsMapItemType.APPLICABILITY_GROUP_TRUCK
                }
                var originalBrands = listOf<Brand>()
                // A brand list is built only when the chosen type has more than one mapped brand.
                // Bikes and single-brand types leave it empty and go to the model selector.
                if (vehicleType == VehicleType.CAR && originalCatalogsMapping.vehicleBrands.size > 1) {
                    originalBrands = originalCatalogsMapping.vehicleBrands.map { it.brand as Brand }
                } else {
                    if (vehicleType == VehicleType.TRUCK && originalCatalogsMapping.truckBrands.size > 1) {
                        originalBrands = originalCatalogsMapping.truckBrands.map { it.brand as Brand }
                    }
                }

                // Several brands open a brand selector preset to those brands; otherwise a single
                // brand goes straight to the model selector.
                if (originalBrands.size > 1) {
                    val dataSet = SelectorBrandDataSet(ChainType.FROM_GARAGE, vehicleType).apply {
                        presetBrands = originalBrands
                        nameTitle = when (vehicleType) {
                            VehicleType.NONE, VehicleType.CAR -> "Каталоги легковых запчастей"
                            VehicleType.BIKE -> "Каталоги мотозапчастей"
                            VehicleType.TRUCK -> "Каталоги грузовых запчастей"
                        }
                        (catalogsBus.subject.value)?.let {
                            // The first cached catalog-map entry whose item type matches gives the
                            // group id, or 0 when none matches. The field is left unset when the
                            // catalogs bus holds no value.
                            applicabilityGroup = (when (it) {
                                is CacheCatalogsEvent -> it.cache.map.firstOrNull {
                                    (it.catalogsMapItemType == applicabilityType)
                                }?.id
                                else -> null
                            } ?: 0).toInt()
                        }
                    }
                    viewState.goToBrandCatalogs(dataSet)
                } else {
                    // The first car brand is preferred over the first truck brand, so at least one
                    // of the two lists must be non-empty here.
                    val dataSet = SelectorModelDataSet(
                        brand = if (originalCatalogsMapping.vehicleBrands.isNotEmpty()) {
                            originalCatalogsMapping.vehicleBrands.first().brand
                        } else {
                            originalCatalogsMapping.truckBrands.first().brand
                        },
                        chainType = ChainType.FROM_GARAGE,
                        vehicleType = vehicleType
                    ).apply {
                        nameTitle = when (vehicleType) {
                            VehicleType.NONE, VehicleType.CAR -> "Каталоги легковых запчастей"
                            VehicleType.BIKE -> "Каталоги мотозапчастей"
                            VehicleType.TRUCK -> "Каталоги грузовых запчастей"
                        }
                        nameTitle = ""
                        (catalogsBus.subject.value)?.let {
                            // The same applicability-group lookup as in the brand branch.
                            applicabilityGroup = (when (it) {
                                is CacheCatalogsEvent -> it.cache.map.firstOrNull {
                                    (it.catalogsMapItemType == applicabilityType)
                                }?.id
                                else -> null
                            } ?: 0).toInt()
                        }
                    }
                    viewState.goToModelCatalogs(dataSet)
                }
            }
        }
    }

    /**
     * Shows the first top-level service-catalog group from catalogsTree, or an empty group when
     * there is none. Unlike clickedCatalogGroup, it always uses the id from the catalogs result
     * and the catalogs SSD.
     */
    fun clickedMaintenanceCatalog() {
        val tmpGroup = Group.empty()
        val data = catalogsTree.top.filter {
            it.catalogsMapItemType == CatalogsMapItemType.APPLICABILITY_GROUP_SERVICE_CATALOG
        }
        viewState.goToMaintenanceCatalog(
            VehicleType.NONE,
            VehicleData(
                Brand(cachedProfileData.manufacturerName),
                Model(cachedProfileData.modelName),
                ModelType.empty(),
                Modification(modificationId, cachedProfileData.modificationName, cachedProfileData.catalogsModificationSsd, cachedProfileData.vehicleCode.code),
                true
            ),
            "Каталог ТО",
            (data.firstOrNull() as? Group) ?: tmpGroup
        )
    }

    fun photoClicked(position: Int) {
        // The tapped position and the cached image list go to the full-screen gallery together, so
        // the position refers to that list.
        viewState.showFullScreenGalleryPage(position, cachedProfileData.images, cachedProfileData.id)
    }

    /**
     * The view is told about the deletion only on success; an error just clears the loading
     * indicator.
     */
    fun onDeleteCarClicked() {
        viewState.setLoading(true)
        garageCase.setData(DeleteFromGarageData(initialDataset.id))
        garageCase.execute(
            {
                viewState.setLoading(false)
                viewState.onCarDeletedFromGarage()
            },
            {
                it.printStackTrace()
                viewState.setLoading(false)
            }
        )
    }

    fun onAddPhotoClicked() {
        // The cropper receives the current images together with the profile id.
        viewState.openImageCropper(cachedProfileData.id, cachedProfileData.images)
    }

    /**
     * A single group is used as it is; with several or none, the group whose catalogId matches the
     * profile's is taken, or an empty group. The result is always a one-element list.
     */
    private fun prepareModifcationGroup(groups: List<VehicleModificationGroup>): List<VehicleModificationGroup> {
        val modifications = if (groups.size != 1) {
            groups.firstOrNull {
                it.catalogId == cachedProfileData.catalogsCatalogId
            } ?: VehicleModificationGroup()
        } else {
            groups.first()
        }
        if (modifications.modifications.size == 1) {
            // A group with exactly one modification is returned unchanged.
            return listOf(modifications)
        } else {
            // Keeps the modification whose SSD shares the longest prefix with the profile's SSD
            val matches = HashMap<Int, VehicleModificationGroupModification>()
            // Only candidates with the profile's vehicle and catalog ids are compared. For
            // example, profile SSD "ABCD" against "ABX" (2) and "ABCE" (3) keeps "ABCE".
            modifications.modifications.filter {
                it.vehicleId == cachedProfileData.catalogsVehicleId &&
                    it.catalogId == cachedProfileData.catalogsCatalogId
            }.forEach { aa ->
                val count = sameSymbolsLength(cachedProfileData.catalogsModificationSsd, aa.ssd)
                // Candidates with the same prefix length share a key, so the later one replaces
                // the earlier one.
                matches[count] = aa as VehicleModificationGroupModification
            }
            // If no candidate passes the filter, the group keeps all its modifications.
            if (matches.size > 0) {
                modifications.modifications = listOf(
                    matches.getValue(matches.keys.maxOrNull()!!)
                )
            }
            return listOf(modifications)
        }
    }

    /**
     * Returns the length of the common prefix of the two strings, checked against prefixes of
     * string1 up to its full length. For example, "ABCD" and "ABCX" give 3, and the identical
     * strings "ABC" and "ABC" give 3. An empty string1 gives 0.
     */
    private fun sameSymbolsLength(string1: String, string2: String): Int {
        var result = 0
        // The loop stops at the first mismatch, and a shorter string2 stops it as soon as the
        // prefix outgrows it. For example, "ABC" and "AB" give 2.
        for (i in 1..string1.length) {
            val substring = string1.substring(0, i)
            if (string2.startsWith(substring)) {
                result = substring.length
            } else {
                break
            }
        }
        return result
    }
}
