/*
 * Implements WebRepository by sending requests through REST endpoint interfaces and turning their
 * DTO responses into domain entities with separately bound mapper objects. Call refresh and the
 * bind methods before anything else: every endpoint and mapper is a lateinit field, and reading
 * one before it is set throws UninitializedPropertyAccessException. Many methods subscribe on
 * Schedulers.io() and then either observeOn uiScheduler or pass uiScheduler to an
 * RxSchedulersTransformers composer. Others return the endpoint's chain untouched. Product and
 * filter queries pass through the private prepare helpers, which build a FiltersSettingsDTO and
 * read reserved negative attribute ids as dedicated request fields.
 */
package dratalia.ru.auto3n.modules.screens.data.repository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EApplicableVehicle
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EPartReference
import dratalia.ru.auto3n.modules.domain.boundaries.entities.catalogs.EVehicleUnitCategory
import dratalia.ru.auto3n.modules.domain.boundaries.entities.filters.EFilterAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EGCSCatalogsMapping
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EMaintenanceApplicabilityModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleBindableBrands
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleNote
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.ECatalogsTree
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EIdentityItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModel
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModelType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EModification
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EOriginalBrand
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EParameter
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.catalogs.ECatalogGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.filters.EFilterPreset
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.EVehicleProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.media.EImageInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.original_catalogs.ECatalog
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EGCSProductType
import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.domain.boundaries.entities.profile.ERegistrationInfo
import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionDetail
import dratalia.ru.auto3n.modules.screens.data.models.promotions.MarketingActionDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.reviews.EBaseReview
import dratalia.ru.auto3n.modules.domain.boundaries.entities.score.EProductScore
import dratalia.ru.auto3n.modules.screens.data.models.score.ProductScore
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shopProfile.EShopProfile
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItem
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail
import dratalia.ru.auto3n.modules.domain.boundaries.entities.success_error.ESuccessError
import dratalia.ru.auto3n.modules.screens.data.models.success_error.SuccessError
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.BasketMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.CatalogMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.DetailsMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.FiltersMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GCSMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.GarageMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.MaintenanceMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.MediaMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.ProductsMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.ReviewsMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.ShopProfileMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.UserDataMappers
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.VehicleCodeSearchMappers
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.ucase.feedback.dtos.SendWrongCrossData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.dtos.AddToBasketData
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.dtos.DeleteFromBasketData
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.original_cataogs.Catalog
import dratalia.ru.auto3n.modules.web.model.dto.original_catalogs.CatalogDTO
import dratalia.ru.auto3n.modules.web.model.dto.original_catalogs.CatalogExtensionDTO
import dratalia.ru.auto3n.modules.web.model.dto.original_catalogs.CatalogFeatureDTO
import dratalia.ru.auto3n.modules.web.model.dto.original_catalogs.ExtensionFieldDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.CatalogListItemDTO
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsBoolean
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsGroup
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsMultiple
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleProfile
import dratalia.ru.auto3n.modules.screens.data.models.gcs.CatalogsTree
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.GcsProductsMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.UserDataMappersImpl
import dratalia.ru.auto3n.modules.screens.data.repository.transform.RxSchedulersTransformers
import dratalia.ru.auto3n.modules.web_service.api.endpoints.ActivityTrackerEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.BonusesEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.CatalogsEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.ClientProfileEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.FeedbackEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.GCSEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.GarageEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.MaintenanceCatalogsEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.MediaEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.OpinionsEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.PaymentsEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.ProductsEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.ShopCartEndpoints
import dratalia.ru.auto3n.modules.web_service.api.endpoints.ShopsInfoEndpoints
import dratalia.ru.auto3n.modules.web_service.api.proxy.MediaProxy
import dratalia.ru.auto3n.modules.web_service.api.service.ServiceFactory
import dratalia.ru.auto3n.modules.web_service.api.service.extensions.ActivityTrackingServicesExtensions
import dratalia.ru.auto3n.modules.web_service.api.service.extensions.BonusesServiceExtensions
import dratalia.ru.auto3n.modules.web_service.api.service.extensions.FeedbackServiceExtensions
import dratalia.ru.auto3n.modules.web_service.api.service.extensions.GCSServiceExtensions
import dratalia.ru.auto3n.modules.web_service.api.service.extensions.GarageExtensions
import dratalia.ru.auto3n.modules.web_service.api.service.extensions.MediaServiceExtensions
import dratalia.ru.auto3n.modules.web_service.api.service.extensions.OpinionsServiceExtensions
import dratalia.ru.auto3n.modules.web_service.api.service.extensions.OrdersServicesExtensions
import dratalia.ru.auto3n.modules.web_service.api.service.extensions.ProductsServicesExtensions
import dratalia.ru.auto3n.modules.web_service.api.service.extensions.ShopCartServicesExtensions
import dratalia.ru.auto3n.modules.web_service.api.service.extensions.UserServicesExtensions
import dratalia.ru.auto3n.modules.web_service.model.dto.activity_tracking.TrackerDataDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.VehicleEditVehicleNameRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.manufactured_year.VehicleProfileUpdateManufacturedYearRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_bindings.VehicleProfileBindModificationRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.garage.request.vehicle_photos.VehicleProfileImagesUpdateRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.ParameterDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.attributes.FiltersAttributeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.attributes.FiltersAvailabilityDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.attributes.FiltersPagingDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.attributes.FiltersSettingsDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs.attributes.FiltersSortDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchAvailability
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchRequestDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.GcsSearchSort
import dratalia.ru.auto3n.modules.web_service.model.dto.gcs_search.Paging
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductAttributeDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.ProductsDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.RequestProductByProductIdDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.products.product_card.RequestProductByVendorCodeDTO

// ID сегментов фильтра, зарезервированные за служебной логикой
private const val FILTER_ID_HAS_IMAGE = -1L
/**
 * The product-type segment is a FilterAttributeAsGroup. prepareProductTypes adds its selected id
 * to the request's product types, and prepareAttributes does not list this id among those it
 * skips.
 */
private const val FILTER_ID_PRODUCT_TYPE = -2L
/**
 * prepareAvailability reads an active FilterAttributeAsBoolean with this id and sends its ids as
 * marketing actions. prepareAttributes skips it so those ids are not sent a second time as a plain
 * attribute.
 */
private const val FILTER_ID_AVAILABILITY = -3L
/**
 * prepareManufacturers sends the activated values of a FilterAttributeAsMultiple with this id as
 * the manufacturers field. prepareAttributes skips the id.
 */
private const val FILTER_ID_MANUFACTURER = -4L
/**
 * prepareVehicleBrands reads the activated values of a FilterAttributeAsMultiple with this id and
 * sends them in the vehicleBrands field. prepareAttributes skips the id.
 */
private const val FILTER_ID_VEHICLE_MODEL = -5L

/**
 * uri is handed to every service-extension builder in refresh. uiScheduler is the scheduler given
 * to observeOn or to the RxSchedulersTransformers composers by the methods that use one.
 */
class WebRepositoryImpl(
    private val uri: String,
    private val uiScheduler: Scheduler
) : WebRepository {

    /**
     * These hold the tokens from the last refresh call and stay empty until the first one.
     */
    private var deviceToken: String = ""
    private var userToken: String = ""

    /**
     * This field is public, unlike the other endpoints, but it is assigned the same way: only
     * inside refresh, and it throws if read before then.
     */
    lateinit var paymentService: PaymentsEndpoints
    /**
     * refresh creates these endpoint services together. A chain returned before a later refresh
     * keeps the instance it was built from, because most methods read the field when they are
     * called, not when the result is subscribed.
     */
    private lateinit var gcsService: GCSEndpoints
    private lateinit var garageService: GarageEndpoints
    private lateinit var opinionsService: OpinionsEndpoints
    private lateinit var productsService: ProductsEndpoints
    private lateinit var maintenanceService: MaintenanceCatalogsEndpoints
    private lateinit var shopCartService: ShopCartEndpoints
    private lateinit var mediaService: MediaEndpoints
    private lateinit var bonusesService: BonusesEndpoints
    private lateinit var feedbackService: FeedbackEndpoints
    private lateinit var clientProfileService: ClientProfileEndpoints
    private lateinit var activityTrackingService: ActivityTrackerEndpoints
    private lateinit var catalogsService: CatalogsEndpoints
    private lateinit var shopProfileService: ShopsInfoEndpoints

    /**
     * Each mapper is set only by its bind method. Bound references such as gcsMappers::mapItem
     * read the field when the method is called, so a mapper that was never bound makes that call
     * throw at once instead of failing the returned stream.
     */
    private lateinit var gcsMappers: GCSMappers
    private lateinit var userDataMappers: UserDataMappers
    private lateinit var shopProfileMappers: ShopProfileMappers
    private lateinit var garageMappers: GarageMappers
    private lateinit var vehicleCodeSearchMappers: VehicleCodeSearchMappers
    private lateinit var basketMappers: BasketMappers
    /**
     * This field is internal rather than private, so other code in the same module can read or
     * replace it.
     */
    internal lateinit var filtersMappers: FiltersMappers
    private lateinit var maintenanceMappers: MaintenanceMappers
    private lateinit var reviewsMappers: ReviewsMappers
    private lateinit var detailsMappers: DetailsMappers
    private lateinit var productsMappers: ProductsMappers
    private lateinit var mediaMappers: MediaMappers
    private lateinit var catalogMappers: CatalogMappers
    /**
     * This is typed as the concrete GcsProductsMappersImpl. It is used by getRelatedProducts and
     * search, while getProducts maps through productsMappers.
     */
    internal lateinit var gcsProductMappers: GcsProductsMappersImpl

    /**
     * Rebuilds every endpoint service from uri with the new tokens. Each with block puts an
     * extension class in scope so that its create extension on ServiceFactory can be called. Call
     * this again after the tokens change, because already built services are not updated.
     */
    fun refresh(userToken: String, deviceToken: String) {
        this.userToken = userToken
        this.deviceToken = deviceToken

        // Every factory call receives the device token first and the user token second.
        paymentService =
            with(OrdersServicesExtensions(uri)) { ServiceFactory.createPaymentsService(deviceToken, userToken) }
        gcsService = with(GCSServiceExtensions(uri)) { ServiceFactory.createGCSService(deviceToken, userToken) }
        garageService = with(GarageExtensions(uri)) { ServiceFactory.createGarageService(deviceToken, userToken) }
        opinionsService =
            with(OpinionsServiceExtensions(uri)) { ServiceFactory.createOpinionsService(deviceToken, userToken) }
        productsService =
            with(ProductsServicesExtensions(uri)) { ServiceFactory.createProductsService(deviceToken, userToken) }
        // The maintenance, catalogs and shops-info services are built from
        // ProductsServicesExtensions, not from an extension class named after them.
        maintenanceService =
            with(ProductsServicesExtensions(uri)) { ServiceFactory.createMaintenanceCatalogsService(deviceToken, userToken) }
        shopCartService =
            with(ShopCartServicesExtensions(uri)) { ServiceFactory.createShopCartService(deviceToken, userToken) }
        mediaService =
            with(MediaServiceExtensions(uri)) { ServiceFactory.createMediaService(deviceToken, userToken) }
        bonusesService =
            with(BonusesServiceExtensions(uri)) { ServiceFactory.createBonusService(deviceToken, userToken) }
        feedbackService =
            with(FeedbackServiceExtensions(uri)) { ServiceFactory.createFeedbackService(deviceToken, userToken) }
        clientProfileService =
            with(UserServicesExtensions(uri)) { ServiceFactory.createProfileService(deviceToken, userToken) }
        activityTrackingService =
            with(ActivityTrackingServicesExtensions(uri)) { ServiceFactory.createActivityTrackingService(deviceToken, userToken) }
        catalogsService =
            with(ProductsServicesExtensions(uri)) { ServiceFactory.createCatalogsService(deviceToken, userToken) }
        shopProfileService =
            with(ProductsServicesExtensions(uri)) { ServiceFactory.createShopsInfoService(deviceToken, userToken) }
    }

    /**
     * Each bind method only stores its argument. Nothing checks for an earlier binding, so a
     * second call replaces the first.
     */
    fun bindGCSMappers(gcsMappers: GCSMappers) {
        this.gcsMappers = gcsMappers
    }

    /**
     * bindUsedDataMappers further down writes the same field, and whichever of the two runs last
     * decides the mapper used by getClientProfile.
     */
    fun bindUserDataMappers(userDataMappers: UserDataMappers) {
        this.userDataMappers = userDataMappers
    }

    fun bindShopProfileMappers(shopProfileMappers: ShopProfileMappers) {
        this.shopProfileMappers = shopProfileMappers
    }

    fun bindGarageMappers(garageMappers: GarageMappers) {
        this.garageMappers = garageMappers
    }

    fun bindVehicleCodeSearchMappers(vehicleCodeSearchMappers: VehicleCodeSearchMappers) {
        this.vehicleCodeSearchMappers = vehicleCodeSearchMappers
    }

    fun bindBasketMappers(basketMappers: BasketMappers) {
        this.basketMappers = basketMappers
    }

    fun bindFiltersMappers(filtersMappers: FiltersMappers) {
        this.filtersMappers = filtersMappers
    }

    /**
     * The method name is spelled as shown, and callers must use that spelling.
     */
    fun bindMainteanceMappers(maintenanceMappers: MaintenanceMappers) {
        this.maintenanceMappers = maintenanceMappers
    }

    fun bindReviewsMappers(reviewsMappers: ReviewsMappers) {
        this.reviewsMappers = reviewsMappers
    }

    fun bindDetailsMappers(detailsMappers: DetailsMappers) {
        this.detailsMappers = detailsMappers
    }

    fun bindProductsMappers(productsMappers: ProductsMappers) {
        this.productsMappers = productsMappers
    }

    fun bindMediaMappers(mediaMappers: MediaMappers) {
        this.mediaMappers = mediaMappers
    }

    fun bindCatalogMappers(catalogMappers: CatalogMappers) {
        this.catalogMappers = catalogMappers
    }

    /**
     * A null applicabilitySupported counts as false.
     */
    override fun vehicleCodeApplicability(productTypeId: Long): Single<Boolean> =
        productsService.getProductTypeInfo(productTypeId)
            .map { dto ->
                dto.applicabilitySupported ?: false
            }

    /**
     * Loads every marketing action for the agent and keeps the first one whose id equals
     * marketingActionId. If data is null or nothing matches, the throw inside map turns into
     * onError. The explicit type argument makes the MarketingActionDetail be emitted as its
     * EMarketingActionDetail interface. No scheduler is applied.
     */
    override fun getMarketingInfo(agentId: Long, marketingActionId: Long): Observable<EMarketingActionDetail> =
        bonusesService.getMarketingActions(agentId)
            .map<EMarketingActionDetail> { dto ->
                dto.data
                    ?.firstOrNull { it.id == marketingActionId }
                    ?.let { MarketingActionDetail(it) }
                    ?: throw IllegalStateException("MarketingAction is null")
            }.toObservable()

    /**
     * Runs a round trip: mapVehicleProfile turns the domain profile into a request DTO,
     * addVehicleToGarage posts it, and a second mapVehicleProfile overload, chosen by argument
     * type, maps the server's reply back. Because the input goes through Single.just, the first
     * mapping runs only on subscription.
     */
    override fun addVehicle(profile: EVehicleProfile): Single<EVehicleProfile> = Single
        .just(profile)
        .map(garageMappers::mapVehicleProfile)
        .flatMap(garageService::addVehicleToGarage)
        .map(garageMappers::mapVehicleProfile)

    /**
     * Builds a VehicleProfile without a model type, records whether it was added automatically,
     * and delegates to addVehicle(profile). The flatMap delays that call until subscription.
     */
    override fun addVehicle(
        brand: EBrand,
        model: EModel,
        modification: EModification,
        automatic: Boolean
    ): Single<EVehicleProfile> = Single
        .just(
            VehicleProfile(
                brand = brand,
                model = model,
                modification = modification
            ).apply { addedAutomatically = automatic }
        )
        .flatMap { addVehicle(it) }

    /**
     * This overload is the same as the one above except that it also sets modelType on the
     * profile.
     */
    override fun addVehicle(
        brand: EBrand,
        model: EModel,
        modelType: EModelType,
        modification: EModification,
        automatic: Boolean
    ): Single<EVehicleProfile> = Single
        .just(
            VehicleProfile(
                brand = brand,
                model = model,
                modelType = modelType,
                modification = modification
            ).apply { addedAutomatically = automatic }
        )
        .flatMap { addVehicle(it) }

    /**
     * The request runs on the io scheduler and the DTO is mapped to a profile. The result then
     * passes through applySingleMapSchedulers with uiScheduler.
     */
    override fun getVehicle(vehicleId: Long): Single<EVehicleProfile> = garageService
        .getVehicleProfile(vehicleId)
        .subscribeOn(Schedulers.io())
        .map { garageMappers.mapVehicleProfile(it) }
        .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))

    /**
     * subscribeOn comes after map here. A single subscribeOn affects the subscription of the whole
     * chain above it wherever it is placed, so the request still starts on io.
     */
    override fun getVehicleNotes(vehicleId: Long): Single<List<EVehicleNote>> = garageService
            .getVehicleNotes(vehicleId)
            .map { dto -> garageMappers.mapVehicleNotes(dto) }
            .subscribeOn(Schedulers.io())
            .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))


    /**
     * Fetches the brands that can be bound to the given garage profile and maps them into one
     * EVehicleBindableBrands.
     */
    override fun getBindableBrands(profileId: Long): Single<EVehicleBindableBrands> = garageService
        .getBindableBrands(profileId)
        .subscribeOn(Schedulers.io())
        .map { garageMappers.mapBindableBrands(it) }
        .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))


    /**
     * The raw response is wrapped in SuccessError, not passed through a mapper.
     */
    override fun deleteVehicle(vehicleId: Long): Single<ESuccessError> = garageService
        .deleteVehicle(vehicleId)
        .subscribeOn(Schedulers.io())
        .map { SuccessError(it) }
        .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))

    /**
     * Sends the list of image strings in a VehicleProfileImagesUpdateRequestDTO and maps the
     * returned profile. This method uses observeOn(uiScheduler) directly rather than a
     * transformer.
     */
    override fun editVehicleImages(vehicleId: Long, images: List<String>): Single<EVehicleProfile> = garageService
        .editVehiclePhotos(vehicleId, VehicleProfileImagesUpdateRequestDTO(images))
        .subscribeOn(Schedulers.io())
        .map { garageMappers.mapVehicleProfile(it) }
        .observeOn(uiScheduler)

    /**
     * Looks up modification groups by VIN plus ssd. The same vehicleCodeSearchMappers call also
     * handles the frame and original-catalog lookups.
     */
    override fun getVehiclesModificationsByVIN(vin: String, ssd: String): Single<List<EVehicleModificationGroup>> = garageService
        .getVehiclesModificationsByVIN(vin, ssd)
        .subscribeOn(Schedulers.io())
        .map { vehicleCodeSearchMappers.mapVehicleModifications(it) }
        .observeOn(uiScheduler)

    /**
     * This is the frame-number variant of the VIN lookup, with the same mapping and scheduling.
     */
    override fun getVehiclesModificationsByFrame(
        frame: String,
        ssd: String
    ): Single<List<EVehicleModificationGroup>> = garageService
        .getVehiclesModificationsByFrame(frame, ssd)
        .subscribeOn(Schedulers.io())
        .map { vehicleCodeSearchMappers.mapVehicleModifications(it) }
        .observeOn(uiScheduler)

    /**
     * Takes the response's map field, emits its items one by one, maps each to an EIdentityItem
     * and collects them again with toList. An empty map yields an empty list. No scheduler is set,
     * so the call runs wherever the caller subscribes.
     */
    override fun getCatalogsMap(): Single<List<EIdentityItem>> = gcsService
        .getCatalogsMapping()
        .toObservable()
        .map { it.map }
        .flatMapIterable { it }
        .map(gcsMappers::mapItem)
        .toList()

    /**
     * A positive applicabilityGroup selects the filtered endpoint overload; zero or a negative
     * value omits it. For example, group 3 calls getBrands(value, 3) and group 0 calls
     * getBrands(value).
     */
    override fun getBrands(vehicleType: VehicleType, applicabilityGroup: Int): Single<List<EBrand>> =
        (if (applicabilityGroup > 0) gcsService.getBrands(vehicleType.value, applicabilityGroup)
        else gcsService.getBrands(vehicleType.value))
            .toObservable()
            .flatMapIterable { it }
            .map(gcsMappers::mapBrand)
            .toList()

    /**
     * Only CAR honours applicabilityGroup, with the same positive-only rule as getBrands. Every
     * other vehicle type goes to getModelsOthers, and the group is ignored.
     */
    override fun getModels(
        id: Long, vehicleType: VehicleType, applicabilityGroup: Int
    ): Single<List<EModel>> = when (vehicleType) {
        VehicleType.CAR -> {
            if (applicabilityGroup > 0)
                gcsService.getModels(id, vehicleType.value, applicabilityGroup)
            else
                gcsService.getModels(id, vehicleType.value)
        }
        else -> gcsService.getModelsOthers(id, vehicleType.value)
    }.toObservable()
        .flatMapIterable { it }
        .map(gcsMappers::mapModel)
        .toList()

    /**
     * The mapped groups are wrapped together in one CatalogsTree rather than returned as a list.
     */
    override fun getCatalogs(id: Long): Single<ECatalogsTree> = gcsService
        .getCatalogs(id)
        .toObservable()
        .flatMapIterable { it }
        .map(gcsMappers::mapGroup)
        .toList()
        .map { CatalogsTree(it) }

    /**
     * Uses the same rule as getBrands: only a positive applicabilityGroup is passed to the
     * endpoint.
     */
    override fun getModelTypes(id: Long, applicabilityGroup: Int): Single<List<EModelType>> =
        (if (applicabilityGroup > 0) gcsService.getModelTypes(id, applicabilityGroup)
        else gcsService.getModelTypes(id))
            .toObservable()
            .flatMapIterable { it }
            .map(gcsMappers::mapModelType)
            .toList()

    /**
     * Each value in the response is indexed at 0, so only the first entry per key becomes an
     * EOriginalBrand. If an entry is empty, that indexing throws and the Single fails.
     */
    override fun getOriginalBrands(name: String): Single<List<EOriginalBrand>> = gcsService
        .getOriginalBrands(name)
        .toObservable().flatMapIterable { it.values }
        .map { gcsMappers.mapOriginalBrand(it[0]) }
        .toList()

    /**
     * mode chooses the query argument: true sends "ALL", false sends an empty string. Each list
     * item is converted through mapCatalog on io before the result passes through
     * applySingleSchedulers.
     */
    override fun getOriginalCatalogs(mode: Boolean): Single<List<ECatalog>> = catalogsService
        .getCatalogsList(if (mode) "ALL" else "")
        .subscribeOn(Schedulers.io())
        .map { list -> list.data.map { mapCatalog(it) } }
        .compose(RxSchedulersTransformers.applySingleSchedulers(uiScheduler))

    /**
     * Maps through the same vehicleCodeSearchMappers call as the VIN and frame lookups, so all
     * three return the same group shape.
     */
    override fun getOriginalVehicleInfo(catalogId: String, vehicleId: String, ssd: String): Single<List<EVehicleModificationGroup>> = catalogsService
        .getVehicleInfoByVehicleId(catalogId, vehicleId, ssd)
        .subscribeOn(Schedulers.io())
        .map { vehicleCodeSearchMappers.mapVehicleModifications(it) }
        .compose(RxSchedulersTransformers.applySingleSchedulers(uiScheduler))

    /**
     * A list item has the fields of the original-catalogs CatalogDTO, which Catalog exposes as an ECatalog.
     */
    private fun mapCatalog(raw: CatalogListItemDTO): ECatalog = Catalog(CatalogDTO(
        raw.brand, raw.code, raw.name, raw.image, raw.models,
        raw.features.orEmpty().map { CatalogFeatureDTO(it.name) },
        raw.extensions?.map { e -> CatalogExtensionDTO(e.name, e.operationName, e.description,
            e.extensionFields?.map { ExtensionFieldDTO(it.name, it.description, it.pattern) }) }
    ))

    /**
     * Calls the same endpoint as getOriginalBrands but maps the whole response into one mapping
     * object. The trip through an Observable and singleOrError still ends with exactly one item,
     * because the source is a Single.
     */
    override fun getOriginalBrandsMapping(name: String): Single<EGCSCatalogsMapping> = gcsService
        .getOriginalBrands(name)
        .toObservable()
        .map { gcsMappers.mapOriginalBrandMapping(it) }
        .singleOrError()

    /**
     * This is the same mapping as getOriginalBrandsMapping, taken from the by-vehicle endpoint.
     * The method and endpoint names are spelled as shown.
     */
    override fun originalBrandsByVehcileMapping(name: String): Single<EGCSCatalogsMapping> =
        gcsService.getOriginalBrandsByVehcileMapping(name)
            .toObservable()
            .map { gcsMappers.mapOriginalBrandMapping(it) }
            .singleOrError()

    /**
     * Takes the modification code and maps the maintenance response into one
     * EMaintenanceApplicabilityModel. No scheduler is applied.
     */
    override fun getModelModificationApplicabilities(modificationCode: String): Single<EMaintenanceApplicabilityModel> = maintenanceService
        .getModelModificationApplicabilities(modificationCode)
        .toObservable()
        .map { maintenanceMappers.mapMaintenanceModel(it) }
        .singleOrError()

    /**
     * Uses the same positive-only applicabilityGroup rule as getBrands.
     */
    override fun getModifications(id: Long, applicabilityGroup: Int): Single<List<EModification>> =
        (if (applicabilityGroup > 0) gcsService.getModifications(id, applicabilityGroup)
        else gcsService.getModifications(id))
            .toObservable()
            .flatMapIterable { it }
            .map(gcsMappers::mapModification)
            .toList()

    /**
     * This overload looks up modifications by a string uuid instead of a numeric id and group.
     */
    override fun getModifications(uuid: String): Single<List<EModification>> = gcsService
        .getModifications(uuid)
        .toObservable()
        .flatMapIterable { it }
        .map(gcsMappers::mapModification)
        .toList()

    /**
     * All ids go out in one request, and the mapped results are returned in the order the endpoint
     * lists them.
     */
    override fun getModificationsByIds(ids: List<Long>): Single<List<EModification>> = gcsService
        .getModificationsByIds(ids)
        .toObservable()
        .flatMapIterable { it }
        .map(gcsMappers::mapModification)
        .toList()

    /**
     * The first endpoint argument is the fixed 3L for every modification. A null applicabilities
     * field becomes an empty list, so a response without details yields no EDetail instead of an
     * error.
     */
    override fun getMaintenanceCatalogs(modificationId: Long): Single<List<EDetail>> = gcsService
        .getMaintenanceCatalogs(3L, modificationId)
        .toObservable()
        .map { it.applicabilities ?: emptyList() }
        .flatMapIterable { it }
        .map { detailsMappers.mapDetail(it) }
        .toList()

    /**
     * The endpoint takes its arguments in the order productTypeId, modificationId, agentId, not in
     * this method's parameter order. Presets equal by equals are kept once. toSet keeps
     * first-occurrence order, because Kotlin builds it as a LinkedHashSet.
     */
    override fun getFiltersPresets(agentId: Long, productTypeId: Long, modificationId: Long): Single<Set<EFilterPreset>> =
        gcsService
            .getPresets(productTypeId, modificationId, agentId)
            .toObservable()
            .flatMapIterable { it }
            .map(filtersMappers::mapPreset)
            .toList()
            .map { it.distinct() }
            .map { it.toSet() }

    /**
     * Builds one FiltersSettingsDTO from the explicit arguments and the user's filter attributes,
     * makes a single product request, and returns the total count, the mapped product page and the
     * filter attributes from the same response.
     */
    override fun getProducts(
        skip: Long, limit: Long, agentId: Long,
        withPrices: Boolean,
        counters: List<String>,
        productTypeIds: List<Long>,
        availability: GcsSearchAvailability?,
        applicabilityGroups: List<Long>,
        sort: List<GcsSearchSort>?,
        vehicleModifications: List<Long>,
        hasOfferRequest: Boolean,
        hasOrder: Boolean,
        filterVehicleCode: String,
        filterAttributes: Set<EFilterAttribute>,
        marketingActionId: Long?,
        attributeValues: List<EAttribute>,
    ): Single<Triple<Long, List<EProduct>, Set<EFilterAttribute>>> {
        // preparePaging returns null unless limit is above 0 and skip is 0 or more.
        val paging = preparePaging(skip, limit)
        // These vals shadow the parameters of the same name. From here on, counters, sort,
        // applicabilityGroups and vehicleModifications mean the prepared, possibly null, values.
        val counters = prepareCounters(counters)
        val hasImage = prepareImage(filterAttributes)
        val vehicle = prepareVehicleCode(filterVehicleCode)
        val attributes = prepareAttributes(filterAttributes, attributeValues)
        // The product types combine the explicit ids with the id selected in the reserved
        // product-type group attribute.
        val productTypes = prepareProductTypes(productTypeIds, filterAttributes)
        val manufacturer = prepareManufacturers(filterAttributes)
        val vehicleBrands = prepareVehicleBrands(filterAttributes)
        val sort = prepareSort(sort)
        // This is the four-argument overload. It returns null only when agentId is null or no
        // marketing action or availability is given.
        val availabilityFilter = prepareAvailability(agentId, filterAttributes, marketingActionId, availability)
        val applicabilityGroups = prepareApplicabilityGroups(applicabilityGroups)
        val vehicleModifications = prepareVehicleModifications(vehicleModifications)
        val settings = FiltersSettingsDTO(
            vin = vehicle,
            withPrices = withPrices,
            selectedAgentId = agentId,
            counters = counters,
            productTypes = productTypes,
            paging = paging,
            hasImage = hasImage,
            manufacturers = manufacturer,
            vehicleBrands = vehicleBrands,
            sort = sort,
            applicabilityGroups = applicabilityGroups,
            vehicleModifications = vehicleModifications,
            availability = availabilityFilter,
            attributes = attributes,
            hasOfferRequest = hasOfferRequest,
            hasOrder = hasOrder
        )
        // The page of products and the total come from one response. A null total counts as 0. For
        // example, total 120 with 20 products returned for skip 40 and limit 20 gives Triple(120,
        // those 20 products, the attribute set).
        return gcsService.getProducts(settings).flatMap { response ->
            val products = Observable.just(response.products)
                .flatMapIterable { it }
                .map(productsMappers::mapProduct)
                .toList()
            // Both sides of the zip are already-known values, so the zip only packages them.
            // mapAttributes reads the same response that supplied the products.
            products.zipWith(Single.just(response.total ?: 0L)) { p, t ->
                Triple(
                    first = t,
                    second = p,
                    third = filtersMappers.mapAttributes(response)
                )
            }
        }
    }

    /**
     * Joins the ids into one string: the first id as is, then "id=" and each further id with no
     * other separator. For example, [5, 7, 9] becomes "5id=7id=9". An empty list makes first()
     * throw at call time, before any Observable exists.
     */
    override fun gcsProductTypesWithIds(productTypeIds: List<Long>): Observable<List<EGCSProductType>> {
        val mergedIds = productTypeIds
            .drop(1)
            .fold(productTypeIds.first().toString()) { accu, next -> "${accu}id=$next" }
        return gcsService
            .gcsProductTypesWithIds(mergedIds)
            .map { it.map{ productsMappers.mapProductType(it)} }
    }

    /**
     * Asks only for the total and the filter attributes for the given scope. Every argument may be
     * null and is passed to the settings as it is.
     */
    override fun getFiltersAttributes(
        agentId: Long?,
        withPrices: Boolean?,
        counters: List<String>?,
        productTypes: List<Long>?,
        available: Boolean?,
        regionId: Long?,
        marketingActionId: Long?,
        vin: String?,
        applicabilityGroups: List<Long>?,
        vehicleModifications: List<Long>?
    ): Single<Pair<Long, Set<EFilterAttribute>>> {
        // A null or empty counters list becomes null.
        val counters = prepareCounters(counters.orEmpty())
        // A zero limit is sent here directly. preparePaging would have turned it into null.
        val paging = FiltersPagingDTO(skip = 0L, limit = 0L)
        // Applicability groups are dropped whenever product types are given. For example,
        // productTypes [12] with groups [3] sends groups as null, and an empty productTypes list
        // keeps [3].
        val groups = if(productTypes != null && productTypes.isNotEmpty()) null else applicabilityGroups
        // Availability is sent only for a marketingActionId of 0 or more. With -1 or null, it is
        // left out even when available is true. The three-argument overload also returns null when
        // regionId is null.
        val avail = if(marketingActionId != null && marketingActionId >= 0) prepareAvailability(regionId, marketingActionId, available) else null
        val settings = FiltersSettingsDTO(
            vin = vin,
            selectedAgentId = agentId,
            withPrices = withPrices,
            counters = counters,
            productTypes = productTypes,
            paging = paging,
            applicabilityGroups = groups,
            vehicleModifications = vehicleModifications,
            availability = avail
        )
        // A null total becomes 0, and the attributes are paired with it.
        return gcsService.getProducts(settings).map { response ->
            val count = response.total ?: 0L
            val attributes = filtersMappers.mapAttributes(response)
            count to attributes
        }
    }

    /**
     * Asks for the AVAILABILITY and PRODUCT_TYPE counters only, with a zero page, inside the
     * agent's region and the one marketing action. The response is mapped into group-style
     * attributes rather than a product list.
     */
    override fun getProductTypes(agentId: Long, marketingActionId: Long): Single<Set<EFilterAttribute>> {
        val counters = listOf<String>("AVAILABILITY", "PRODUCT_TYPE")
        val availability = FiltersAvailabilityDTO(region = agentId, marketingAction = listOf(marketingActionId))
        val paging = FiltersPagingDTO(0, 0)
        val settings = FiltersSettingsDTO(withPrices = true, counters = counters, paging = paging, availability = availability, selectedAgentId = agentId)
        return gcsService.getProducts(settings).map(filtersMappers::mapAttributesAsGroup)
    }

    /**
     * This helper is public. A null list gives an empty list, so callers never receive null.
     */
    fun prepareParameters(dtos: List<ParameterDTO>?): List<EParameter> =
        dtos
            ?.map { gcsMappers.mapParameter(it) }
            ?: emptyList()

    /**
     * Like prepareParameters, a null list gives an empty list, but each element goes through
     * productsMappers.
     */
    fun prepareProductAttributes(dtos: List<ProductAttributeDTO>?): List<EAttribute> =
        dtos
            ?.map { productsMappers.mapAttribute(it) }
            ?: emptyList()

    /**
     * Requests one page starting at 0 with Int.MAX_VALUE as the limit, so the whole garage arrives
     * in one call. A null data field gives an empty list.
     */
    override fun getVehicles(): Single<List<EVehicleProfile>> = garageService
        .getGarageVehicles(0, Int.MAX_VALUE)
        .toObservable()
        .flatMapIterable {
            it.data ?: emptyList()
        }
        .map { garageMappers.mapVehicleProfile(it) }
        .toList()

    /**
     * The profile is mapped to a DTO, and its categoryId is set to null before sending, replacing
     * any value the mapper set. The mapping runs when editVehicle is called, so a mapper exception
     * is thrown from here rather than through onError.
     */
    override fun editVehicle(
            vehicleProfileId: Long, vehicleProfile: EVehicleProfile
    ): Single<EVehicleProfile> = garageService
            .editVehicle(vehicleProfileId, garageMappers.mapVehicleProfile(vehicleProfile).apply {
                categoryId = null
            }).subscribeOn(Schedulers.io())
            .map { garageMappers.mapVehicleProfile(it) }
            .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))


    /**
     * profileId is widened from Int to Long for the endpoint. No scheduler is applied, unlike the
     * other garage edits.
     */
    override fun bindModificationCode(
        profileId: Int,
        modificationCode: String
    ): Single<EVehicleProfile> = garageService.bindModificationCodeToVehicle(
            profileId.toLong(), VehicleProfileBindModificationRequestDTO(modificationCode)
    ).map { garageMappers.mapVehicleProfile(it) }


    /**
     * The new name is wrapped in its request DTO. The updated profile the server returns is mapped
     * and passed to the caller.
     */
    override fun editVehicleName(vehicleId: Long, newName: String): Single<EVehicleProfile> = garageService
        .editVehicleName(vehicleId, VehicleEditVehicleNameRequestDTO(newName))
        .subscribeOn(Schedulers.io())
        .map { garageMappers.mapVehicleProfile(it) }
        .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))


    /**
     * Same pattern as editVehicleName, with the year wrapped in its own request DTO.
     */
    override fun editVehicleYear(vehicleId: Long, newYear: Int): Single<EVehicleProfile> = garageService.setVehicleManufacturedYear(
        vehicleId, VehicleProfileUpdateManufacturedYearRequestDTO(newYear)
    ).subscribeOn(Schedulers.io())
        .map { garageMappers.mapVehicleProfile(it) }
        .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))


    /**
     * Each item goes through the mapper to a catalog group, all inside one flatMapIterable
     * stream.
     */
    override fun getCatalogTopLevel(): Single<List<ECatalogGroup>> = gcsService
        .getCatalogTopLevel()
        .toObservable()
        .flatMapIterable { it }
        .map(gcsMappers::mapCatalogGroup)
        .toList()

    /**
     * The endpoint takes depth first and the category id second, which is the reverse of this
     * method's parameters.
     */
    override fun getCatalogCategory(categoryId: Int, deep: Int): Single<List<ECatalogGroup>> = gcsService
        .getCatalogCategory(deep, categoryId)
        .toObservable()
        .flatMapIterable { it }
        .map(gcsMappers::mapCatalogGroup)
        .toList()

    /**
     * A null or empty sort gives null. Otherwise each GcsSearchSort keeps its field and direction
     * in a FiltersSortDTO.
     */
    private fun prepareSort(sort: List<GcsSearchSort>?): List<FiltersSortDTO>? =
        if(sort == null || sort.isEmpty()) null else sort.map { FiltersSortDTO(it.field, it.direction) }


    /**
     * An empty list gives null, so no empty counters array is set on the settings.
     */
    private fun prepareCounters(counters: List<String>) = if(counters.isEmpty()) null else counters

    /**
     * An empty vehicle code gives null, so the vin field is set only when a code was entered.
     */
    private fun prepareVehicleCode(vehicleCode: String) = if(vehicleCode.isEmpty()) null else vehicleCode

    /**
     * For example, skip 40 with limit 20 gives a paging DTO, while limit 0 or skip -1 gives null.
     */
    private fun preparePaging(skip: Long, limit: Long) =
        if(limit > 0 && skip >= 0) FiltersPagingDTO(skip, limit) else null

    /**
     * Copies the explicit ids, then adds the selected id of each active product-type group
     * attribute if it is positive. For example, [10] plus a selection of 25 gives [10, 25]. A
     * selection of 0 leaves [10]. No ids at all gives null. Duplicate ids are not removed.
     */
    private fun prepareProductTypes(productTypes: List<Long>, attributes: Set<EFilterAttribute>): List<Long>? {
        val ids = mutableListOf<Long>().apply { addAll(productTypes) }
        if(attributes.isNotEmpty()) {
            for (attr in attributes) {
                if(attr is FilterAttributeAsGroup && attr.isActive && attr.id == FILTER_ID_PRODUCT_TYPE) {
                    if(attr.getSelected().id > 0) ids.add(attr.getSelected().id)
                }
            }
        }
        return if(ids.isEmpty()) null else ids.toList()
    }

    /**
     * Returns null when agentId is null. Otherwise it chooses, in order: a non-null
     * marketingActionId alone, even a negative one, then the collected ids, then a region-only DTO
     * if availability is non-null. For example, agent 7, no action and an active availability
     * attribute with ids [3, 4] gives available=true, region 7, marketingAction [3, 4].
     */
    private fun prepareAvailability(agentId: Long?, attributes: Set<EFilterAttribute>, marketingActionId: Long?, availability: GcsSearchAvailability?): FiltersAvailabilityDTO? {
        if (agentId == null)
            return null
        // The list takes marketingActionId only when it is 0 or more, plus the ids of an active
        // availability attribute that has a value.
        val actions = mutableListOf<Long>().apply {
            if (marketingActionId != null && marketingActionId >= 0) add(marketingActionId)
            for (item in attributes) {
                if (item.id == FILTER_ID_AVAILABILITY && item is FilterAttributeAsBoolean) {
                    if (item.hasValue() && item.isActive)
                        addAll(item.ids)
                }
            }
        }
        return if(marketingActionId != null) FiltersAvailabilityDTO(
                available = true,
                region = agentId,
                marketingAction = listOf(marketingActionId)
        ) else if (actions.isNotEmpty())
            FiltersAvailabilityDTO(available = true, region = agentId, marketingAction = actions)
        else if(availability != null)
            FiltersAvailabilityDTO(
                    available = true,
                    region = agentId
            )
        else
            null
    }

    /**
     * Returns null when region is null. available is passed through unchanged, even when null, and
     * marketingAction is a one-item list or null.
     */
    private fun prepareAvailability(region: Long?, marketingActionId: Long?, available: Boolean?) = region?.let {
        FiltersAvailabilityDTO(available = available,  region = region, marketingAction = marketingActionId?.let { listOf(it) })
    }

    /**
     * Returns null only when both inputs are empty. If every attribute is a reserved one, the
     * result is an empty list, not null.
     */
    private fun prepareAttributes(attributes: Set<EFilterAttribute>, attributeValues: List<EAttribute>): List<FiltersAttributeDTO>? {
        if(attributes.isEmpty() && attributeValues.isEmpty())
            return null
        val list = mutableListOf<FiltersAttributeDTO>()
        for (attribute in attributes) {
            // These ids are sent through dedicated fields by the other prepare helpers, so they
            // are not sent again as plain attributes.
            if(attribute.id == FILTER_ID_HAS_IMAGE || attribute.id == FILTER_ID_AVAILABILITY ||
                    attribute.id == FILTER_ID_MANUFACTURER || attribute.id == FILTER_ID_VEHICLE_MODEL)
                continue

            // An active multiple-choice attribute sends its own id with the ids of its activated
            // values.
            if(attribute is FilterAttributeAsMultiple && attribute.isActive) {
                list.add(FiltersAttributeDTO(
                    attribute = attribute.id, values = attribute.activated.map { it.id }
                ))
            } else if(attribute is FilterAttributeAsBoolean && attribute.isActive && attribute.id != FILTER_ID_HAS_IMAGE) {
                list.add(FiltersAttributeDTO(
                    attribute = attribute.id, values = attribute.ids
                ))
            } else if(attribute is FilterAttributeAsBoolean && attribute.isActive && attribute.id >= 0) {
                if(!attribute.key.equals("hasImage", true) && attribute.id != FILTER_ID_HAS_IMAGE) {
                    list.add(
                        FiltersAttributeDTO(
                            attribute = attribute.id,
                            values = attribute.ids
                        )
                    )
                }
            }
        }
        // Each attribute value becomes its own entry with a single value, and entries are not
        // merged by attribute. For example, (8, 100) and (8, 101) produce two entries for
        // attribute 8.
        attributeValues.takeIf { it.isNotEmpty() }?.run {
            forEach {
                list.add(FiltersAttributeDTO(
                    attribute = it.attributeId, values = listOf(it.valueId)
                ))
            }
        }
        return list
    }

    /**
     * Only the first multiple-choice attribute with the manufacturer id counts. If nothing in it
     * is activated, the result is null. The inner type check is needed for the smart cast inside
     * run.
     */
    private fun prepareManufacturers(attributes: Set<EFilterAttribute>): List<Long>? =
        attributes.find { it.id == FILTER_ID_MANUFACTURER && it is FilterAttributeAsMultiple }?.run {
            if(this is FilterAttributeAsMultiple && activated.isNotEmpty())
                activated.map { it.id }
            else null
        }

    /**
     * The values activated in the vehicle-model attribute are sent as vehicleBrands.
     */
    private fun prepareVehicleBrands(attributes: Set<EFilterAttribute>): List<Long>? =
        attributes.find { it.id == FILTER_ID_VEHICLE_MODEL && it is FilterAttributeAsMultiple }?.run {
            if(this is FilterAttributeAsMultiple && activated.isNotEmpty())
                activated.map { it.id }
            else null
        }

    /**
     * Returns true only when the has-image boolean attribute's state is true. Otherwise it returns
     * null, never false.
     */
    private fun prepareImage(attributes: Set<EFilterAttribute>): Boolean? {
        val state = (attributes.firstOrNull { it.id == FILTER_ID_HAS_IMAGE && it is FilterAttributeAsBoolean } as? FilterAttributeAsBoolean)?.state
            ?: false
        return if (state) true else null
    }

    /**
     * Like the other prepare helpers, this turns an empty list into null.
     */
    private fun prepareApplicabilityGroups(applicabilityGroups: List<Long>) = if (applicabilityGroups.isEmpty()) null else applicabilityGroups

    /**
     * A non-empty list is copied with toList, so the settings do not share the caller's list
     * object.
     */
    private fun prepareVehicleModifications(vehicleModifications: List<Long>) = if (vehicleModifications.isEmpty()) null else vehicleModifications.toList()

    /**
     * Unlike the other bind methods, this one takes the concrete implementation type.
     */
    fun bindGcsProductMappers(gcsProductMappers: GcsProductsMappersImpl) {
        this.gcsProductMappers = gcsProductMappers
    }

    /**
     * This writes the same userDataMappers field as bindUserDataMappers.
     */
    fun bindUsedDataMappers(userDataMappers: UserDataMappersImpl) {
        this.userDataMappers = userDataMappers
    }

    /**
     * The null filters go to getComments unchanged. skip and limit page the comments, and each
     * item in data is mapped to an EBaseReview.
     */
    override fun getReviews(
        productId: Long?,
        detailId: Long?,
        brand: String?,
        oem: String?,
        skip: Int,
        limit: Int
    ): Single<List<EBaseReview>> = opinionsService
            .getComments(productId, detailId, brand, oem, skip, limit)
            .subscribeOn(Schedulers.io())
            .map { dto -> dto.data.map { reviewsMappers.mapReview(it) } }
            .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))

    /**
     * The score DTO is wrapped in ProductScore rather than passed through a mapper.
     */
    override fun getProductScore(brand: String, oem: String): Single<EProductScore> = opinionsService
            .getProductScore(brand, oem)
            .subscribeOn(Schedulers.io())
            .map { ProductScore(it) }
            .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))

    /**
     * Keeps only the first product of the response, so an empty products list fails with
     * NoSuchElementException. Errors are printed, then passed on to the subscriber. The mapping
     * runs on io.
     */
    private fun chainProductCard(it: ProductsDTO): Single<EProduct> = Single.just(it)
            .subscribeOn(Schedulers.io())
            .map { it.products }
            .map { it.first() }
            .map { productsMappers.mapProduct(it) }
            .doOnError { it.printStackTrace() }
            .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))

    /**
     * A null agent id is sent as 0L, and prices are always requested.
     */
    override fun getProductCard(id: Long, selectedAgentId: Long?): Single<EProduct> = RequestProductByProductIdDTO(
        id = id,
        selectedAgentId = selectedAgentId ?: 0L,
        withPrices = true
    ).let { productsService.getProductInfo(it).flatMap { chainProductCard(it)  } }

    /**
     * This looks up the card by brand and vendor code instead of by id, with the same agent
     * default and price flag.
     */
    override fun getProductCard(brand: String, oem: String, selectedAgentId: Long?): Single<EProduct> = RequestProductByVendorCodeDTO(
        oem = oem,
        brand = brand,
        selectedAgentId = selectedAgentId ?: 0L,
        withPrices = true
    ).let { productsService.getProductInfo(it).flatMap { chainProductCard(it) } }

    /**
     * The return type is inferred from the chain as an Observable. The products are mapped with
     * gcsProductMappers rather than productsMappers.
     */
    override fun getRelatedProducts(
        brand: String, oem: String, skip: Int, limit: Int
    ) = productsService
            .getRelatedProducts(brand, oem, skip, limit)
            .map { it.products.map { gcsProductMappers.mapProduct(it) } }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(uiScheduler)

    /**
     * A new MediaProxy is created for each upload and given the media endpoint and the file. The
     * returned info is mapped on io.
     */
    override fun sendImage(photo: File): Single<EImageInfo> = MediaProxy()
            .proxyUploadImageMethod(mediaService, photo)
            .subscribeOn(Schedulers.io())
            .map { mediaMappers.mapMediaInfo(it) }
            .compose(RxSchedulersTransformers.applySingleSchedulers(uiScheduler))

    /**
     * The single record is sent as a one-item list. Only subscribeOn is set, so completion is not
     * moved to uiScheduler.
     */
    override fun sendTrackerData(data: TrackerDataDTO): Completable = listOf(data)
            .let { activityTrackingService.sendActivityTrackingData(it) }
            .subscribeOn(Schedulers.io())

    /**
     * A null partReferences field gives an empty list.
     */
    override fun getBrandCatalogsByOem(oem: String): Single<List<EPartReference>> = catalogsService
            .getBrandCatalogsByOem(oem)
            .subscribeOn(Schedulers.io())
            .map { partsRef -> partsRef.partReferences?.map { catalogMappers.mapPartReference(it) } ?: emptyList() }
            .compose(RxSchedulersTransformers.applySingleSchedulers(uiScheduler))


    /**
     * A null applicableVehicles field gives an empty list.
     */
    override fun getModelsByOem(
        oem: String, catalog: String, ssd: String
    ): Single<List<EApplicableVehicle>> = catalogsService
            .getModelsByOem(oem, catalog, ssd)
            .subscribeOn(Schedulers.io())
            .map { list -> list.applicableVehicles?.map { catalogMappers.mapApplicableVehicle(it) } ?: emptyList() }
            .compose(RxSchedulersTransformers.applySingleSchedulers(uiScheduler))

    /**
     * Only the response's category is mapped, and the rest of the response is dropped.
     */
    override fun getOnSchemeLink(
        oem: String, catalog: String, ssd: String
    ): Single<EVehicleUnitCategory> = catalogsService
            .getOnSchemeLink(oem, catalog, ssd)
            .subscribeOn(Schedulers.io())
            .map { catalogMappers.mapVehicleUnitCategory(it.category) }
            .compose(RxSchedulersTransformers.applySingleSchedulers(uiScheduler))

    /**
     * The cart basket response is mapped into a flat list of items.
     */
    override fun getShopCart(): Single<List<ECartItem>> = shopCartService
            .getShopCart()
            .subscribeOn(Schedulers.io())
            .map { basketMappers.mapShoppingBasket(it) }
            .compose(RxSchedulersTransformers.applySingleSchedulers(uiScheduler))

    /**
     * The agent id is passed as a String, not a Long.
     */
    override fun getShopCartWithAgentId(agentId: String): Single<List<ECartItem>> =
        shopCartService
            .getShopCartWithAgentId(agentId)
            .subscribeOn(Schedulers.io())
            .map { basketMappers.mapShoppingBasket(it) }
            .compose(RxSchedulersTransformers.applySingleSchedulers(uiScheduler))

    /**
     * The basket data is mapped when addToCart is called, because Single.just evaluates its
     * argument at once. The request itself starts on subscription. Errors are printed before they
     * reach the subscriber.
     */
    override fun addToCart(data: AddToBasketData): Single<ESuccessError> {
        return Single
            .just(basketMappers.mapAddToBasketDataSet(data))
            .flatMap { shopCartService.addToCart(it) }
            .subscribeOn(Schedulers.io())
            .doOnError { it.printStackTrace() }
            .map { dto -> SuccessError(dto) }
            .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))
    }

    /**
     * Both the mapping and the endpoint call happen when deleteFromCart is called. Only the
     * returned Single's work is deferred until subscription.
     */
    override fun deleteFromCart(data: DeleteFromBasketData): Single<ESuccessError> = data
        .let { basketMappers.mapDeleteFromBasketDataSet(it) }
        .let { shopCartService.deleteFromCart(it) }
        .subscribeOn(Schedulers.io())
        .map { SuccessError(it) }
        .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))

    /**
     * The clear response is wrapped in SuccessError.
     */
    override fun clearShopCart(): Single<ESuccessError> = shopCartService
            .clearShopCart()
            .subscribeOn(Schedulers.io())
            .map { SuccessError(it) }
            .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))

    /**
     * Pages are counted from 0 in steps of TOP_PRODUCT_PAGE_SIZE. For example, page 2 gives skip
     * 100 and limit 50. The search asks for product type 0 with exact article matching, within the
     * agent's region, sorted by ORDER_COUNT.
     */
    override fun searchTopProducts(selectedAgentId: Int, page: Int): Observable<List<EProduct>> = GcsSearchRequestDTO(
        paging = Paging(
            limit = TOP_PRODUCT_PAGE_SIZE,
            skip = page * TOP_PRODUCT_PAGE_SIZE
        ),
        selectedAgentId = selectedAgentId,
        productTypes = listOf(0),
        exactArticleMatch = true,
        availability = GcsSearchAvailability(
            region = selectedAgentId.toLong()
        ),
        sort = listOf(GcsSearchSort("ORDER_COUNT"))
    ).let { search(it) }

    /**
     * This uses the same paging and region as searchTopProducts, but restricts to products with
     * offer requests and sorts by OFFER_REQUEST_COUNT. exactArticleMatch is not set.
     */
    override fun searchUserChoice(selectedAgentId: Int, page: Int): Observable<List<EProduct>> = GcsSearchRequestDTO(
        selectedAgentId = selectedAgentId,
        productTypes = listOf(0),
        paging = Paging(
            limit = TOP_PRODUCT_PAGE_SIZE,
            skip = page * TOP_PRODUCT_PAGE_SIZE
        ),
        hasOfferRequest = true,
        availability = GcsSearchAvailability(
            region = selectedAgentId.toLong()
        ),
        sort = listOf(GcsSearchSort("OFFER_REQUEST_COUNT"))
    ).let { search(it) }

    /**
     * defer reads gcsService and builds the request on each subscription. A refresh between
     * creating the Observable and subscribing to it is therefore picked up here, unlike in most
     * other methods.
     */
    override fun search(body: GcsSearchRequestDTO): Observable<List<EProduct>> = Observable.defer {
        gcsService
            .gcsSearch(body)
            .map { response -> response.products.map { gcsProductMappers.mapProduct(it) } }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(uiScheduler)
    }

    /**
     * Only the data field of the feedback object is sent.
     */
    override fun reportWrongCross(
        wrongCrossFeedbackData: SendWrongCrossData
    ): Single<ESuccessError> = feedbackService
            .sendWrongCrossFeedback(wrongCrossFeedbackData.data)
            .subscribeOn(Schedulers.io())
            .map { SuccessError(it) }
            .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))

    /**
     * Maps through whichever user-data mapper was bound last, by either bind method.
     */
    override fun getClientProfile(): Single<ERegistrationInfo> = clientProfileService
            .getClientProfile()
            .subscribeOn(Schedulers.io())
            .map { userDataMappers.mapRegistrationInfo(it) }
            .compose(RxSchedulersTransformers.applySingleMapSchedulers(uiScheduler))

    /**
     * The agent id is sent as a String. No scheduler is applied.
     */
    override fun getShopProfileWithAgentId(agentId: Long): Single<EShopProfile> =
        shopProfileService.getShopInfoByAgentId(agentId.toString())
            .toObservable()
            .map { shopProfileMappers.mapShopProfile(it) }
            .singleOrError()

    companion object {
        // Both searchTopProducts and searchUserChoice use this value as the page limit and as the
        // skip step per page.
        private const val TOP_PRODUCT_PAGE_SIZE = 50
    }
}
