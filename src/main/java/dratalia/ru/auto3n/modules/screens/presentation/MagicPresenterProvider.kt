/*
 * Builds the app's presenters and a few basket use cases from one shared set of collaborators held
 * in a companion object. The companion's initializer creates the mapper and merger objects in
 * dependency order and binds the mappers into a single web repository. Every use case built here
 * gets that repository, the Android main-thread scheduler and an RxJava worker scheduler. Event
 * buses live in lateinit companion fields that callers set through the refresh methods, and each
 * generator binds the buses it needs, so a bus must be set before the first generator that reads
 * it. Generators that take a data set reject null with a RuntimeException and pick a title or
 * presenter subtype from the data set's concrete type.
 */
package dratalia.ru.auto3n.modules.screens.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.vehicle.VehicleType
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.managers.CartManager
import dratalia.ru.auto3n.modules.domain.ucase.applicability.ApplicabilityBrandsListCase
import dratalia.ru.auto3n.modules.domain.ucase.applicability.ModelsListCase
import dratalia.ru.auto3n.modules.domain.ucase.applicability.OnSchemeLinkCase
import dratalia.ru.auto3n.modules.domain.ucase.binder.BinderCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs.CatalogsCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_categories.CatalogsBreadcrumbsCase
import dratalia.ru.auto3n.modules.domain.ucase.catalogs_maintenance.DetailsCase
import dratalia.ru.auto3n.modules.domain.ucase.feedback.SendWrongCrossCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.attributes.FiltersAttributesCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.categories.FiltersCategoriesCase
import dratalia.ru.auto3n.modules.domain.ucase.filters.presets.FiltersPresetsCase
import dratalia.ru.auto3n.modules.domain.ucase.garage.GarageCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.GCSProductTypesCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.ProductsCase
import dratalia.ru.auto3n.modules.domain.ucase.gcs.products.dtos.ProductsData
import dratalia.ru.auto3n.modules.domain.ucase.marketing.MarketingActionDetailsCase
import dratalia.ru.auto3n.modules.domain.ucase.options.vehicle_code_applicability.VehicleCodeApplicabilityCase
import dratalia.ru.auto3n.modules.domain.ucase.product_card.ProductInfoCase
import dratalia.ru.auto3n.modules.domain.ucase.product_card.RelatedProductsCase
import dratalia.ru.auto3n.modules.domain.ucase.shopProfile.GetShopProfileCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.add.AddToShopBasketCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.delete.DeleteFromBasketCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.GetBasketCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.get.GetBasketItemInfoCase
import dratalia.ru.auto3n.modules.domain.ucase.shop_cart.replace.ReplaceBasketItemCase
import dratalia.ru.auto3n.modules.domain.ucase.userData.UserDataCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.VehicleBindableBrandsCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.VehicleEditPhotoCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle.VehicleNotesCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicleCodeSearch.VehicleCodeSearchCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.brands.BrandsCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.model_types.ModelTypesCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.models.ModelsCase
import dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.modifications.ModificationsCase
import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FiltersAttributes
import dratalia.ru.auto3n.modules.screens.data.models.filters.presets.FiltersPresets
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.BasketMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.CatalogMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.DetailsMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.FiltersMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.GCSMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.GarageMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.GcsProductsMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.MaintenanceMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.MediaMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.PricesMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.ProductsMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.PromotionsMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.ReviewsMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.ShopProfileMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.UserDataMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.VehicleCodeSearchMappersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mergers.FiltersMergersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mergers.GCSMergersImpl
import dratalia.ru.auto3n.modules.screens.data.morphers.mergers.ProductsMergersImpl
import dratalia.ru.auto3n.modules.screens.data.repository.WebRepositoryImpl
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.BusFactory
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.activity_tracking.ActivityTrackingBus
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CatalogsBus
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserBus
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserChangedEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ApplicabilityPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.basket.bus.BasketBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.CatalogsBreadcrumbsPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.SimpleCategoryCatalogsPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.FiltersBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.FilterVariantsPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.child.ui.dto.FilterVariantsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.FiltersPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.main.ui.dto.FiltersDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.GalleryPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.image_crop.ImageCropPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.GarageBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.VehicleTechInfoPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.GarageVehiclePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle_name.EditVehicleNamePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.productCardInfoPage.ProductCardInfoPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ProductCardPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.list.ProductsListPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ProductsAsPromotionsPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ProductsAsSimplePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ProductsAsVehicleArmorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ProductsAsVehicleLampsPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ProductsAsVehiclePresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ProductsAsVehicleWheelsPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ProductsPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.ProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.PromotionProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.SimpleProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.SimpleProductsWithCategoryDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleArmorProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleLampsProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto.VehicleWheelsProductsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus.ReviewsBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.CatalogSelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsInitDataByData
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog.ui.dto.SelectorCatalogsInitDataById
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_catalog_maintenance.CatalogMaintenanceSelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.BrandSelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ModelSelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ModelTypeSelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ModificationSelectorPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorBrandDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModelDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModelTypeDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.dto.SelectorModificationDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehiclesBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.ui.dto.SelectorDataSet
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.VehicleBinderPresenter
import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui.dto.VehicleBinderDataSet
import dratalia.ru.auto3n.modules.screens.presentation.utils.CatalogsUtils
import dratalia.ru.auto3n.modules.screens.presentation.utils.GarageUtils

/**
 * Only the companion carries state or behaviour; the class has no instance members, so every field
 * below is shared by all callers.
 */
class MagicPresenterProvider {
    /**
     * The init block runs once, when the companion is first touched, so all mappers and the
     * repository exist before any refresh or generate method can run.
     */
    companion object {
        /**
         * Buses are lateinit: reading one before it is set throws
         * UninitializedPropertyAccessException. Callers must therefore run refreshVehiclesBus,
         * refreshUserBus, refreshBasketBus, refreshReviewsBus, refreshActivityTrackingBus and
         * refreshCatalogsBus (or getCatalogsBus) before asking for a presenter that binds those
         * buses. A refresh only replaces the companion's reference.
         */
        private lateinit var vehiclesBus: VehiclesBus
        private lateinit var catalogsBus: CatalogsBus
        private lateinit var userBus: UserBus
        private lateinit var basketBus: BasketBus
        private lateinit var reviewsBus: ReviewsBus
        /**
         * Unlike the other buses, this one is not supplied by a caller; refreshGarageBus creates a
         * new GarageBus in place.
         */
        private lateinit var garageBus: GarageBus
        /**
         * Only generateProductCardPresenter binds this bus, so it only has to be set before
         * product cards are built.
         */
        private lateinit var activityTrackingBus: ActivityTrackingBus
        /**
         * refreshDeviceToken writes this field and refreshWebRepository reads it. A new device
         * token therefore reaches the repository only on a later refreshWebRepository call.
         * generateProductsListPresenter takes its own token argument instead of reading this
         * field.
         */
        var deviceToken: String = ""
        /**
         * Each mapper is created once in init and the same instance is shared by the repository
         * and by other mappers. Being vals assigned in init, they cannot be replaced later.
         */
        private val reviewsMappers: ReviewsMappersImpl
        private val detailsMappers: DetailsMappersImpl
        private val pricesMappers: PricesMappersImpl
        private val promotionsMappers: PromotionsMappersImpl
        private val productsMappers: ProductsMappersImpl
        private val gcsMappers: GCSMappersImpl
        private val garageMappers: GarageMappersImpl
        private val vehicleCodeSearchMappers: VehicleCodeSearchMappersImpl
        private val filtersMappers: FiltersMappersImpl
        private val maintenanceMappers: MaintenanceMappersImpl
        private val basketMappers: BasketMappersImpl
        private val mediaMappers: MediaMappersImpl
        private val gcsProductMappers: GcsProductsMappersImpl
        private val catalogMappers: CatalogMappersImpl
        private val userDataMappers: UserDataMappersImpl
        private val shopProfileMappers: ShopProfileMappersImpl
        /**
         * gcsMerger goes into every CatalogsCase built here; productsMerger goes only into the
         * ProductInfoCase of the product card.
         */
        private val gcsMerger: GCSMergersImpl
        private val filtersMerger: FiltersMergersImpl
        private val productsMerger: ProductsMergersImpl
        /**
         * Every use case built by this provider talks to this repository. The concrete type stays
         * private, and getWeb hands it out as the WebRepository interface.
         */
        private val webRepository: WebRepositoryImpl
        /**
         * Assignment order follows construction dependencies: details and promotions feed prices,
         * prices and details feed products, products feeds gcs, and gcs plus products feed
         * filters. Because these are vals, moving a line above one of its inputs would not
         * compile, since the input is not yet definitely assigned.
         */
        init {
            this.reviewsMappers = ReviewsMappersImpl()
            this.detailsMappers = DetailsMappersImpl()
            this.promotionsMappers = PromotionsMappersImpl()
            this.garageMappers = GarageMappersImpl()
            this.vehicleCodeSearchMappers = VehicleCodeSearchMappersImpl()
            // prices is the first composite mapper, and products, basket and gcsProduct all reuse
            // this one instance together with detailsMappers.
            this.pricesMappers = PricesMappersImpl(detailsMappers, promotionsMappers)
            this.productsMappers = ProductsMappersImpl(pricesMappers, detailsMappers)
            this.gcsMappers = GCSMappersImpl(productsMappers)
            this.filtersMappers = FiltersMappersImpl(gcsMappers, productsMappers)
            this.maintenanceMappers = MaintenanceMappersImpl()
            // basketMappers and gcsProductMappers are built from the same prices and details
            // instances that productsMappers uses, so all three share one pricing and details
            // mapping.
            this.basketMappers = BasketMappersImpl(pricesMappers, detailsMappers)
            this.mediaMappers = MediaMappersImpl()
            this.gcsProductMappers = GcsProductsMappersImpl(pricesMappers, detailsMappers)
            this.catalogMappers = CatalogMappersImpl()
            this.userDataMappers = UserDataMappersImpl()
            this.shopProfileMappers = ShopProfileMappersImpl()
            this.gcsMerger = GCSMergersImpl()
            this.filtersMerger = FiltersMergersImpl()
            this.productsMerger = ProductsMergersImpl()
            // The repository is built with the main-thread scheduler, then each mapper is bound
            // inside apply. That is fourteen bind calls; prices and promotions mappers are never
            // bound directly and reach the repository only through the mappers built on them.
            this.webRepository = WebRepositoryImpl("https://api.parts-shop.example", AndroidSchedulers.mainThread()).apply {
                bindGCSMappers(gcsMappers)
                bindGarageMappers(garageMappers)
                bindVehicleCodeSearchMappers(vehicleCodeSearchMappers)
                bindBasketMappers(basketMappers)
                // The explicit Companion qualifier makes these two names resolve to the
                // companion's fields rather than to any member of the same name on the repository,
                // which is the receiver inside apply.
                bindFiltersMappers(Companion.filtersMappers)
                bindMainteanceMappers(maintenanceMappers)
                bindReviewsMappers(reviewsMappers)
                bindDetailsMappers(detailsMappers)
                bindProductsMappers(productsMappers)
                bindGcsProductMappers(Companion.gcsProductMappers)
                bindUserDataMappers(userDataMappers)
                bindShopProfileMappers(shopProfileMappers)
                bindMediaMappers(mediaMappers)
                bindCatalogMappers(catalogMappers)
            }
        }

        /**
         * Exposes the shared repository only as the WebRepository interface, so callers cannot
         * reach the private bind methods. getCatalogsBus also passes it to BusFactory.
         */
        fun getWeb(): WebRepository = webRepository
        /**
         * Reads the latest user event from userBus, which must already be set. A null subject
         * value gives an empty token; a value of another event type fails the cast with
         * ClassCastException. For example, an event whose data.token is "abc" leads to
         * refresh("abc", deviceToken).
         */
        fun refreshWebRepository() {
            webRepository.refresh((userBus.subject.value as UserChangedEvent?)?.data?.token ?: "", deviceToken)
        }
        /**
         * Only stores the value. Nothing is pushed to the repository until refreshWebRepository
         * runs.
         */
        fun refreshDeviceToken(deviceToken : String) {
            this.deviceToken = deviceToken
        }
        /**
         * The bus stored here is read by refreshWebRepository and by every generator that binds a
         * user bus. generateProductsListPresenter instead uses the bus passed to it.
         */
        fun refreshUserBus(userBus : UserBus) {
            this.userBus = userBus
        }
        fun refreshBasketBus(basketBus : BasketBus) {
            this.basketBus = basketBus
        }
        fun refreshReviewsBus(reviewsBus : ReviewsBus) {
            this.reviewsBus = reviewsBus
        }
        fun refreshVehiclesBus(vehiclesBus: VehiclesBus) {
            this.vehiclesBus = vehiclesBus
        }
        fun refreshCatalogsBus(catalogsBus: CatalogsBus) {
            this.catalogsBus = catalogsBus
        }
        /**
         * Lazy accessor. If catalogsBus is already set, it is returned as is. Otherwise BusFactory
         * builds a sender named "CatalogsBus" around the repository, which is cast to CatalogsBus
         * and stored through refreshCatalogsBus. That call returns Unit, so the let block reads
         * the field afterwards. The generators below read catalogsBus directly instead of calling
         * this method, so this method or refreshCatalogsBus must run before them.
         */
        fun getCatalogsBus(): CatalogsBus {
            return this.takeIf {
                ::catalogsBus.isInitialized
            }?.catalogsBus ?: refreshCatalogsBus(BusFactory.sender("CatalogsBus", getWeb()) as CatalogsBus).let {
                catalogsBus
            }
        }
        /**
         * Each call replaces garageBus with a new GarageBus. generateGarageVehiclePresenter calls
         * it, so gallery, crop, tech-info and vehicle-name presenters created later are bound to
         * the bus of the most recent garage vehicle presenter. Creating them before garageBus has
         * ever been set throws on the lateinit read.
         */
        fun refreshGarageBus() {
            this.garageBus = GarageBus()
        }
        /**
         * Stored for generateProductCardPresenter, the only generator here that binds it.
         */
        fun refreshActivityTrackingBus(activityTrackingBus: ActivityTrackingBus) {
            this.activityTrackingBus = activityTrackingBus
        }
        /**
         * Builds eleven fresh use cases for one product card, all sharing the companion's
         * repository, then binds five buses. Every call returns new instances, so two cards share
         * only the repository, mappers and buses.
         */
        fun generateProductCardPresenter() : ProductCardPresenter {
            // ProductInfoCase is the only case here that also receives a merger: productsMerger,
            // alongside the repository.
            val productInfoCase = ProductInfoCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository, productsMerger)
            val addToShopBasketCase = AddToShopBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
            // This is the one case in this method that gets Schedulers.computation() rather than
            // Schedulers.io() as its worker scheduler.
            val getBasketItemInfoCase = GetBasketItemInfoCase(AndroidSchedulers.mainThread(), Schedulers.computation(), webRepository)
            val userDataCase = UserDataCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
            val sendWrongCrossCase = SendWrongCrossCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
            val replaceBasketItemCase = ReplaceBasketItemCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
            val deleteFromBasketCase = DeleteFromBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
            val getShopProfileCase = GetShopProfileCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
            val relatedProductsCase = RelatedProductsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
            val applicabilityBrandsListCase = ApplicabilityBrandsListCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
            val marketingActionDetailsCase = MarketingActionDetailsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
            return ProductCardPresenter(
                productInfoCase, addToShopBasketCase, getBasketItemInfoCase, userDataCase,
                sendWrongCrossCase, replaceBasketItemCase, deleteFromBasketCase, getShopProfileCase,
                relatedProductsCase, applicabilityBrandsListCase, marketingActionDetailsCase
            ).apply {
                // All five buses are lateinit companion fields. userBus, basketBus, reviewsBus,
                // activityTrackingBus and catalogsBus must all be set before a product card is
                // generated, or this block throws partway through binding.
                bindUserBus(userBus)
                bindBasketBus(basketBus)
                bindReviewsBus(reviewsBus)
                bindActivityTrackingBus(activityTrackingBus)
                bindCatalogsBus(catalogsBus)
            }
        }
        /**
         * Null input throws before any work is done. A non-null data set is cast to
         * SelectorBrandDataSet, so any other SelectorDataSet subtype fails with
         * ClassCastException.
         */
        fun generateBrandSelectorPresenter(dataSet: SelectorDataSet?) : BrandSelectorPresenter {
            if (dataSet == null) {
                throw RuntimeException("dataSet: SelectorDataSet не может быть null.")
            } else {
                // The default title depends only on vehicleType. CAR, TRUCK and BIKE each map to
                // their own catalog title, and any other value gives an empty title.
                val _defaultTitle = when ((dataSet as SelectorBrandDataSet).vehicleType) {
                    VehicleType.CAR -> {
                        "Каталоги легковых запчастей"
                    }
                    VehicleType.TRUCK -> {
                        "Каталоги грузовых запчастей"
                    }
                    VehicleType.BIKE -> {
                        "Каталоги мотозапчастей"
                    }
                    else -> {
                        ""
                    }
                }
                // A non-empty nameTitle always wins over the default. For example, TRUCK with
                // nameTitle "" uses the truck default, while TRUCK with nameTitle "Volvo" uses
                // "Volvo".
                val _title = if (dataSet.nameTitle.isNotEmpty()) dataSet.nameTitle else _defaultTitle
                // The title is fixed at construction and the data set is bound afterwards through
                // bindData. No bus is bound, so this selector can be built before any refresh
                // call.
                return BrandSelectorPresenter(_title, BrandsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)).apply {
                    bindData(dataSet)
                }
            }
        }
        /**
         * Same null check, cast, title rules and override as the brand selector, but the cast
         * target is SelectorModelDataSet and the presenter gets a ModelsCase.
         */
        fun generateModelSelectorPresenter(dataSet: SelectorDataSet?) : ModelSelectorPresenter {
            if (dataSet == null) {
                throw RuntimeException("dataSet: SelectorDataSet не может быть null.")
            } else {
                val _defaultTitle = when ((dataSet as SelectorModelDataSet).vehicleType) {
                    VehicleType.CAR -> {
                        "Каталоги легковых запчастей"
                    }
                    VehicleType.TRUCK -> {
                        "Каталоги грузовых запчастей"
                    }
                    VehicleType.BIKE -> {
                        "Каталоги мотозапчастей"
                    }
                    else -> {
                        ""
                    }
                }
                val _title = if (dataSet.nameTitle.isNotEmpty()) dataSet.nameTitle else _defaultTitle
                return ModelSelectorPresenter(_title, ModelsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)).apply {
                    bindData(dataSet)
                }
            }
        }
        /**
         * Same pattern again, with SelectorModelTypeDataSet as the required subtype and
         * ModelTypesCase as the use case.
         */
        fun generateModelTypesSelectorPresenter(dataSet: SelectorDataSet?) : ModelTypeSelectorPresenter {
            if (dataSet == null) {
                throw RuntimeException("dataSet: SelectorDataSet не может быть null.")
            } else {
                val _defaultTitle = when ((dataSet as SelectorModelTypeDataSet).vehicleType) {
                    VehicleType.CAR -> {
                        "Каталоги легковых запчастей"
                    }
                    VehicleType.TRUCK -> {
                        "Каталоги грузовых запчастей"
                    }
                    VehicleType.BIKE -> {
                        "Каталоги мотозапчастей"
                    }
                    else -> {
                        ""
                    }
                }
                val _title = if (dataSet.nameTitle.isNotEmpty()) dataSet.nameTitle else _defaultTitle
                return ModelTypeSelectorPresenter(_title, ModelTypesCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)).apply {
                    bindData(dataSet)
                }
            }
        }
        /**
         * Same title selection as the other vehicle selectors, with SelectorModificationDataSet
         * required. This is the only one of the four that also loads catalogs and binds a bus.
         */
        fun generateModificationSelectorPresenter(dataSet: SelectorDataSet?) : ModificationSelectorPresenter {
            if (dataSet == null) {
                throw RuntimeException("dataSet: SelectorDataSet не может быть null.")
            } else {
                val _defaultTitle = when ((dataSet as SelectorModificationDataSet).vehicleType) {
                    VehicleType.CAR -> {
                        "Каталоги легковых запчастей"
                    }
                    VehicleType.TRUCK -> {
                        "Каталоги грузовых запчастей"
                    }
                    VehicleType.BIKE -> {
                        "Каталоги мотозапчастей"
                    }
                    else -> {
                        ""
                    }
                }
                val _title = if (dataSet.nameTitle.isNotEmpty()) dataSet.nameTitle else _defaultTitle
                // The presenter receives two use cases: CatalogsCase, which also carries
                // gcsMerger, and ModificationsCase.
                return ModificationSelectorPresenter(
                    _title, CatalogsCase(
                        AndroidSchedulers.mainThread(), Schedulers.io(), gcsMerger, webRepository
                    ), ModificationsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
                ).apply {
                    bindData(dataSet)
                    // Reads the lateinit catalogsBus directly, so getCatalogsBus or
                    // refreshCatalogsBus must have run first.
                    bindCatalogsBus(catalogsBus)
                    // CatalogsUtils is passed as a value here, so the presenter gets the same
                    // object every time.
                    bindCatalogsUtils(CatalogsUtils)
                }
            }
        }
        /**
         * The data set must be a SelectorCatalogsDataSet. Unlike the vehicle selectors, nameTitle
         * is never consulted; the title comes only from the kind of init data and the vehicle
         * type.
         */
        fun generateCatalogSelectorPresenter(dataSet: SelectorDataSet?) : CatalogSelectorPresenter {
            if (dataSet == null) {
                throw RuntimeException("dataSet: SelectorDataSet не может быть null.")
            } else {
                val dataSetCatalog = dataSet as SelectorCatalogsDataSet
                // This when is used as a value and has no else branch, so the type of data admits
                // only the two subtypes handled below. Adding a third subtype means adding a
                // branch here.
                val _defaultTitle = when (dataSetCatalog.data) {
                    is SelectorCatalogsInitDataById -> {
                        // Data given by id uses the longer catalog-style titles, the same set the
                        // vehicle selectors use. An unknown vehicle type gives an empty title.
                        when (dataSet.vehicleType) {
                            VehicleType.CAR -> {
                                "Каталоги легковых запчастей"
                            }
                            VehicleType.TRUCK -> {
                                "Каталоги грузовых запчастей"
                            }
                            VehicleType.BIKE -> {
                                "Каталоги мотозапчастей"
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                    is SelectorCatalogsInitDataByData -> {
                        // Data given directly uses a shorter title set. For example, TRUCK gives
                        // the truck parts title without the catalog wording, and an unknown type
                        // again gives an empty title.
                        when (dataSet.vehicleType) {
                            VehicleType.CAR -> {
                                "Легковые запчасти"
                            }
                            VehicleType.TRUCK -> {
                                "Грузовые запчасти"
                            }
                            VehicleType.BIKE -> {
                                "Мотозапчасти"
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                }

                // Three use cases are built here, and GarageUtils is passed as a value. GarageCase
                // and VehicleCodeSearchCase are new for every presenter.
                return CatalogSelectorPresenter(
                    _defaultTitle,
                    GarageUtils,
                    GarageCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                    CatalogsCase(AndroidSchedulers.mainThread(), Schedulers.io(), gcsMerger, webRepository),
                    VehicleCodeSearchCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
                ).apply {
                    // Binding reads three lateinit buses (userBus, catalogsBus and vehiclesBus),
                    // so all three must be set before this selector is requested.
                    bindData(dataSet)
                    bindUserBus(userBus)
                    bindCatalogsBus(catalogsBus)
                    bindVehiclesBus(vehiclesBus)
                    bindCatalogsUtils(CatalogsUtils)
                }
            }

        }
        /**
         * Accepts any non-null SelectorDataSet without casting it. The title is a fixed
         * maintenance-parts string and does not depend on the vehicle type.
         */
        fun generateCatalogMaintenanceSelectorPresenter(dataSet: SelectorDataSet?) : CatalogMaintenanceSelectorPresenter {
            return if (dataSet == null) {
                throw RuntimeException("dataSet: SelectorDataSet не может быть null.")
            } else {
                return CatalogMaintenanceSelectorPresenter(
                    "Запчасти для ТО",
                    GarageUtils,
                    GarageCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                    CatalogsCase(AndroidSchedulers.mainThread(), Schedulers.io(), gcsMerger, webRepository),
                    DetailsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
                ).apply {
                    bindData(dataSet)
                    // Only the user and vehicles buses are bound here; this presenter gets no
                    // catalogs bus, unlike CatalogSelectorPresenter.
                    bindUserBus(userBus)
                    bindVehiclesBus(vehiclesBus)
                }
            }
        }
        /**
         * Picks the presenter class from the concrete data set type, then applies one shared set
         * of bindings to whichever presenter was built. Finally it updates the cart's agent id
         * from the current user.
         */
        fun generateProductsPresenter(dataSet: ProductsDataSet?) : ProductsPresenter {
            return if (dataSet == null) {
                throw RuntimeException("dataSet: DetailsDataSet не может быть null.")
            } else {
                // Mapping: both simple data set types go to ProductsAsSimplePresenter, promotions
                // go to ProductsAsPromotionsPresenter, and each vehicle data set type (plain,
                // wheels, armor, lamps) goes to its own presenter class.
                when (dataSet) {
                    is SimpleProductsDataSet -> {
                        // The simple presenters get the only breadcrumbs case in this method, and
                        // no GarageUtils.
                        ProductsAsSimplePresenter(
                            GarageCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            CatalogsCase(AndroidSchedulers.mainThread(), Schedulers.io(), gcsMerger, webRepository),
                            ProductsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            VehicleCodeApplicabilityCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            FiltersAttributesCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            CatalogsBreadcrumbsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
                        )
                    }

                    is SimpleProductsWithCategoryDataSet -> {
                        // A data set with a category gets exactly the same presenter class and use
                        // cases as a plain simple data set. Any difference comes from the data
                        // bound later.
                        ProductsAsSimplePresenter(
                            GarageCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            CatalogsCase(AndroidSchedulers.mainThread(), Schedulers.io(), gcsMerger, webRepository),
                            ProductsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            VehicleCodeApplicabilityCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            FiltersAttributesCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            CatalogsBreadcrumbsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
                        )
                    }

                    is PromotionProductsDataSet -> {
                        // Promotions get three extra cases (filter categories, GCS product types
                        // and marketing action details) and no GarageUtils.
                        ProductsAsPromotionsPresenter(
                            GarageCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            CatalogsCase(AndroidSchedulers.mainThread(), Schedulers.io(), gcsMerger, webRepository),
                            ProductsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            VehicleCodeApplicabilityCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            FiltersAttributesCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            FiltersCategoriesCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            GCSProductTypesCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            MarketingActionDetailsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
                        )
                    }

                    is VehicleProductsDataSet -> {
                        // The vehicle presenters take GarageUtils between the applicability case
                        // and the filters cases.
                        ProductsAsVehiclePresenter(
                            GarageCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            CatalogsCase(AndroidSchedulers.mainThread(), Schedulers.io(), gcsMerger, webRepository),
                            ProductsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            VehicleCodeApplicabilityCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            GarageUtils,
                            FiltersAttributesCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
                        )
                    }

                    is VehicleWheelsProductsDataSet -> {
                        // Wheels, like lamps, also gets a FiltersPresetsCase before the attributes
                        // case. Plain vehicle and armor presenters do not get one.
                        ProductsAsVehicleWheelsPresenter(
                            GarageCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            CatalogsCase(AndroidSchedulers.mainThread(), Schedulers.io(), gcsMerger, webRepository),
                            ProductsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            VehicleCodeApplicabilityCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            GarageUtils,
                            FiltersPresetsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            FiltersAttributesCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
                        )
                    }

                    is VehicleArmorProductsDataSet -> {
                        // Armor takes the same constructor arguments as the plain vehicle
                        // presenter.
                        ProductsAsVehicleArmorPresenter(
                            GarageCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            CatalogsCase(AndroidSchedulers.mainThread(), Schedulers.io(), gcsMerger, webRepository),
                            ProductsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            VehicleCodeApplicabilityCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            GarageUtils,
                            FiltersAttributesCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
                        )
                    }

                    is VehicleLampsProductsDataSet -> {
                        // Lamps takes the same constructor arguments as wheels.
                        ProductsAsVehicleLampsPresenter(
                            GarageCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            CatalogsCase(AndroidSchedulers.mainThread(), Schedulers.io(), gcsMerger, webRepository),
                            ProductsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            VehicleCodeApplicabilityCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            GarageUtils,
                            FiltersPresetsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                            FiltersAttributesCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
                        )
                    }

                    else -> TODO("NOT IMPLEMENTED YET")
                }.let {
                    // Every branch returns a ProductsPresenter subtype, so these bindings apply to
                    // each kind. userBus and the companion's vehiclesBus must be set beforehand.
                    it.apply {
                        bindData(dataSet)
                        bindUserBus(userBus)
                        // Companion's bus: the presenter's own internal vehiclesBus would shadow it here.
                        bindVehiclesBus(Companion.vehiclesBus)
                        // The FiltersBus is obtained from BusFactory with dataSet.toString() as
                        // its key, so two data sets whose string forms match pass the same key.
                        bindFiltersBus(BusFactory.sender("FiltersBus", dataSet.toString()) as FiltersBus)
                        // Each products presenter starts with new, empty FiltersPresets and
                        // FiltersAttributes objects, so filter state is never carried over from
                        // another presenter.
                        bindFiltersPresets(FiltersPresets())
                        bindFiltersAttributes(FiltersAttributes())
                    }
                }.apply {
                    // The cart update runs only when the user bus already holds a value. With no
                    // user event, CartManager is not touched. A value of another type fails the
                    // cast below.
                    val authD = userBus.subject.value
                    if (authD != null) {
                        val auth = authD as UserChangedEvent
                        // Agent id is taken from the office only when the user has no token
                        var agentId = 0L
                        // For example, an empty token with an office whose agency has agentId 42
                        // sets 42. A non-empty token sets 0, and an office without an agency also
                        // sets 0.
                        if (auth.data.token.isEmpty() && auth.data.office != null) {
                            agentId = auth.data.office?.agency?.agentId ?: 0L
                        }
                        // The agent id is set before updateCart, so the refresh runs with the id
                        // computed above.
                        CartManager.setAgentId(agentId)
                        CartManager.updateCart()
                    }
                }
            }
        }
        /**
         * Built from fields of the data set plus a fresh GCSProductTypesCase. Like the products
         * presenter, it gets new FiltersPresets and FiltersAttributes objects.
         */
        fun generateFiltersPresenter(dataSet: FiltersDataSet?): FiltersPresenter {
            return if (dataSet == null) {
                throw RuntimeException("dataSet: FiltersDataSet не может быть null.")
            } else {
                FiltersPresenter(
                    dataSet.title,
                    dataSet.filtersType,
                    dataSet.ucFiltersAttributesVariants,
                    GCSProductTypesCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                    dataSet.dataFiltersAttributesVariants,
                    dataSet.isPromotionsCase
                ).apply {
                    bindData(dataSet)
                    // Here the bus key is dataSet.tag, not the toString() form used for products
                    // presenters.
                    bindFiltersBus(BusFactory.sender("FiltersBus", dataSet.tag) as FiltersBus)
                    bindFiltersPresets(FiltersPresets())
                    bindFiltersAttributes(FiltersAttributes())
                    // The attributes case is bound only when both flags report initialized.
                    // Otherwise the presenter gets no attributes case from this method.
                    if (dataSet.isUCFiltersAttributesInitialized && dataSet.isFiltersAttributesDataInitialized) {
                        // dataFiltersAttributesVariants must be a ProductsData here, or the cast
                        // throws. The vehicle code is copied into vin before binding, so the bound
                        // case receives data that already carries it. If filtersAttributesData is
                        // null, the copy is skipped and null is bound.
                        dataSet.filtersAttributesData?.vin = (dataSet.dataFiltersAttributesVariants as ProductsData).filterVehicleCode
                        bindFiltersAttributesCase(dataSet.ucFiltersAttributes, dataSet.filtersAttributesData)
                    }
                }
            }
        }
        /**
         * Needs no use case or repository; it only gets the data set and a filters bus.
         */
        fun generateFilterVariantsPresenter(dataSet: FilterVariantsDataSet?): FilterVariantsPresenter {
            return if (dataSet == null) {
                throw RuntimeException("dataSet: FilterVariantsDataSet не может быть null.")
            } else {
                FilterVariantsPresenter().apply {
                    bindData(dataSet)
                    // Uses the same key rule as FiltersPresenter, so a variants screen and a
                    // filters screen with equal tags pass BusFactory the same key.
                    bindFiltersBus(BusFactory.sender("FiltersBus", dataSet.tag) as FiltersBus)
                }
            }
        }
        /**
         * Builds six fresh cases. It is also the one place here that creates a new garage bus
         * before binding it.
         */
        fun generateGarageVehiclePresenter() : GarageVehiclePresenter {
            return GarageVehiclePresenter(
                GarageCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                VehicleCodeSearchCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                VehicleNotesCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                BinderCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                CatalogsCase(AndroidSchedulers.mainThread(), Schedulers.io(), gcsMerger, webRepository),
                VehicleBindableBrandsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
            ).apply {
                // refreshGarageBus runs before bindGarageBus, so the bus bound here is the new
                // one. Any garage presenter generated later also receives it through the garageBus
                // field.
                refreshGarageBus()
                // catalogsBus is read directly from the lateinit field, so it must already be set.
                bindCatalogsBus(catalogsBus)
                bindGarageBus(garageBus)
                }
            }
        /**
         * Requires garageBus to be set, normally by an earlier generateGarageVehiclePresenter
         * call, and binds whichever bus is current at that moment.
         */
        fun generateGalleryPresenter() : GalleryPresenter {
            return GalleryPresenter(VehicleEditPhotoCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)).apply {
                bindGarageBus(garageBus)
            }
        }
        /**
         * Same requirements as the gallery: a VehicleEditPhotoCase and the current garageBus.
         */
        fun generateImageCropPresenter() : ImageCropPresenter {
            return ImageCropPresenter(VehicleEditPhotoCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)).apply {
                bindGarageBus(garageBus)
            }
        }
        /**
         * Uses the buses and device token passed in, not the companion's fields; none of them is
         * stored in the companion.
         */
        fun generateProductsListPresenter(deviceToken : String, userBus : UserBus, basketBus: BasketBus) : ProductsListPresenter {
            // The repository is refreshed with the passed user's token and device token before the
            // presenter is built. let only orders the two steps; the refresh result is ignored. A
            // null user event gives an empty token.
            return webRepository.refresh((userBus.subject.value as UserChangedEvent?)?.data?.token ?: "", deviceToken).let {
                ProductsListPresenter().apply {
                    // This is the only presenter here handed the repository itself, besides a
                    // ProductsCase built on the same repository.
                    bindRepo(webRepository)
                    bindBasketBus(basketBus)
                    bindUserBus(userBus)
                    bindProductsCase(ProductsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository))
                }
            }
        }
        /**
         * The breadcrumbs and simple-category presenters are built the same way: a
         * CatalogsBreadcrumbsCase plus the lateinit catalogsBus, which must be set first.
         */
        fun generateCatalogsPresenter(): CatalogsBreadcrumbsPresenter {
            return CatalogsBreadcrumbsPresenter(CatalogsBreadcrumbsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)).apply {
                bindCatalogsBus(catalogsBus)
            }
        }
        fun generateSimpleCatalogsPresenter(): SimpleCategoryCatalogsPresenter {
            return SimpleCategoryCatalogsPresenter(CatalogsBreadcrumbsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)).apply {
                bindCatalogsBus(catalogsBus)
            }
        }
        /**
         * Needs garageBus set; binds the bus current at call time, the same as gallery and crop.
         */
        fun generateTechInfoPresenter(): VehicleTechInfoPresenter {
            return VehicleTechInfoPresenter(
                GarageCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                CatalogsCase(AndroidSchedulers.mainThread(), Schedulers.io(), gcsMerger, webRepository)
            ).apply {
                bindGarageBus(garageBus)
            }
        }
        /**
         * Only needs a GarageCase and the current garageBus.
         */
        fun generateEditVehicleNamePresenter(): EditVehicleNamePresenter {
            return EditVehicleNamePresenter(
                GarageCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
            ).apply {
                bindGarageBus(garageBus)
            }
        }
        /**
         * The data set goes straight to the constructor rather than through bindData. Null throws
         * the same way as in the other generators.
         */
        fun generateVehicleBinderPresenter(dataSet: VehicleBinderDataSet?): VehicleBinderPresenter {
            return if (dataSet == null) {
                throw RuntimeException("dataSet: VehicleBinderDataSet не может быть null.")
            } else {
                VehicleBinderPresenter(
                    dataSet,
                    GarageCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                    BinderCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
                ).apply {
                    // vehiclesBus must be set before a binder presenter is requested.
                    bindVehiclesBus(vehiclesBus)
                }
            }
        }
        /**
         * Each call returns a new use case on the shared repository, with no buses bound. The add
         * and delete factories below follow the same pattern.
         */
        fun generateGetBasketUCase(): GetBasketCase {
            return GetBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
        }
        fun generateAddToBasketUCase(): AddToShopBasketCase {
            return AddToShopBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
        }
        fun generateDeleteFromBasketUCase(): DeleteFromBasketCase {
            return DeleteFromBasketCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository)
        }
        /**
         * No buses or data are bound. The three cases all share the companion's repository.
         */
        fun generateApplicabilityPresenter(): ApplicabilityPresenter {
            return ApplicabilityPresenter(
                ModificationsCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                ModelsListCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository),
                OnSchemeLinkCase(AndroidSchedulers.mainThread(), Schedulers.io(), webRepository))
        }
        /**
         * Takes no dependencies at all, so it can be requested before any refresh call.
         */
        fun generateProductCardInfoPresenter(): ProductCardInfoPresenter {
            return ProductCardInfoPresenter()
        }
    }
}
