/*
 * Implements the app's web repository on top of Retrofit service interfaces and RxJava, turning
 * response DTOs into domain and presentation models. Most methods build one request, attach
 * NetDummy.credentials(), call one service and map the result. A few chain several calls: the
 * garage duplicate check runs before a vehicle is added, the authorized fines flows call getRFines
 * first and then merge fines with payment documents, and shop profiles are zipped with delivery
 * variants. Agent and settlement ids for product and marketing requests are read from
 * UriBuilderUtil when each method runs. Top-level functions at the end convert notification
 * profiles, settlements and VIN request DTOs in both directions.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.flatMapIterable
import kotlin.collections.emptyList
import kotlin.collections.listOf
import dratalia.ru.auto3n.data.network.garage.VehiclesDTO
import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.NewToTransportationPointsMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEProductInfoMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopBonusesMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopDeliveryVariantMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopProfileBillingsMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEShopProfileMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEVehicleMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEVehiclesMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToPricesFromShopsPricesMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToStringFromLongSetMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToTransportationPointsMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToVehicleFrameRequestMapper
import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToVehicleVinRequestMapper
import dratalia.ru.auto3n.modules.app.mvp.data.merger.TransportationPointsWithPricesMerger
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.TransportationDeliveryPoint
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin.VinMessageImpl
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin.VinRequestImpl
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EPreliminaryDate
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EStatus
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfile
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfileItem
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.EDeliveryPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.point.ETransportationPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products.EProductTypeInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products.Products
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.products.ProductsFilters
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopBonuses
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfile
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.shop.EShopProfileBillings
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.vin.EVinRequest
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResponseIndexation
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResponseVinFrameChecker
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.Status
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.address.Address
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.address.Settlement
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.Balance
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperation
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.MobilePayment
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines.Document
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines.Fine
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines.FinesPaymentInfo
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines.Payment
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines.PaymentItem
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.notifications.NotificationProfile
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.notifications.NotificationProfileItem
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.orders.Order
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.preliminary.PreliminaryDate
import dratalia.ru.auto3n.modules.app.net.providers.NetDummy
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.app.utils.UriBuilderUtil
import dratalia.ru.auto3n.modules.web.api.AgentsService
import dratalia.ru.auto3n.modules.web.api.BalanceService
import dratalia.ru.auto3n.modules.web.api.FeedbackService
import dratalia.ru.auto3n.modules.web.api.FinesService
import dratalia.ru.auto3n.modules.web.api.GarageService
import dratalia.ru.auto3n.modules.web.api.GeoService
import dratalia.ru.auto3n.modules.web.api.MarketingService
import dratalia.ru.auto3n.modules.web.api.NotificationsService
import dratalia.ru.auto3n.modules.web.api.OrdersService
import dratalia.ru.auto3n.modules.web.api.PricingService
import dratalia.ru.auto3n.modules.web.api.ShopService
import dratalia.ru.auto3n.modules.web.api.UnifiedSearchService
import dratalia.ru.auto3n.modules.web.api.VinService
import dratalia.ru.auto3n.modules.web.model.dto.address.AddressSearchRequestDTO
import dratalia.ru.auto3n.modules.web.model.dto.address.SettlementDTO
import dratalia.ru.auto3n.modules.web.model.dto.agents.ChangeableOfficeRequestDTO
import dratalia.ru.auto3n.modules.web.model.dto.agents.PreliminaryCompanyResponsesDTO
import dratalia.ru.auto3n.modules.web.model.dto.agents.PreliminaryDateResponseDTO
import dratalia.ru.auto3n.modules.web.model.dto.agents.PreliminaryRateResponseDTO
import dratalia.ru.auto3n.modules.web.model.dto.agents.PreliminaryRequestDTO
import dratalia.ru.auto3n.modules.web.model.dto.balance.BalanceDTO
import dratalia.ru.auto3n.modules.web.model.dto.balance.BalanceHistoryDTO
import dratalia.ru.auto3n.modules.web.model.dto.common.AddressInfoDTO
import dratalia.ru.auto3n.modules.web.model.dto.common.MobilePaymentRequestForBalanceDTO
import dratalia.ru.auto3n.modules.web.model.dto.common.MobilePaymentRequestForOrderDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.BillPaymentsDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.DocumentDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.FineDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.PaymentInitDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.PaymentResponseDTO
import dratalia.ru.auto3n.modules.web.model.dto.garage.VehicleProfileDTO
import dratalia.ru.auto3n.modules.web.model.dto.intime.AreaSearchResultDTO
import dratalia.ru.auto3n.modules.web.model.dto.intime.AreaSearchResultPointDTO
import dratalia.ru.auto3n.modules.web.model.dto.notifications.NotificationProfileDTO
import dratalia.ru.auto3n.modules.web.model.dto.notifications.NotificationProfileItemDTO
import dratalia.ru.auto3n.modules.web.model.dto.orders.OrderStatusDTO
import dratalia.ru.auto3n.modules.web.model.dto.orders.OrdersDTO
import dratalia.ru.auto3n.modules.web.model.dto.shop.CreateShopReviewRequestDTO
import dratalia.ru.auto3n.modules.web.model.dto.unified.UnifiedSearchErrorDTO
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestMessagesDTO
import dratalia.ru.auto3n.modules.web.model.dto.vin.ClientRequestsDTO
import dratalia.ru.auto3n.modules.web.model.dto.vin.VINMessageRatingDTO
import dratalia.ru.auto3n.modules.web.model.dto.vin.VINMessageSimpleDTO
import retrofit2.HttpException
import java.io.InputStream
import java.util.Date
import java.util.Locale

/**
 * Holds no mutable state of its own besides the two vehicle mappers below. Most work happens
 * inside the returned Rx streams, but a few checks and conversions, such as the rectangle size
 * check and price parsing, run as soon as the method is called.
 */
class WebRepositoryImpl(
    private val mapperToShopBonuses: ToEShopBonusesMapper,
    private val mapperToShopBillingInfo: ToEShopProfileBillingsMapper,
    private val mapperToEShopDeliveryVariant: ToEShopDeliveryVariantMapper,
    private val mapperToEShopProfile: ToEShopProfileMapper,
    private val mapperToIdsString: ToStringFromLongSetMapper,
    private val mapperToPrices: ToPricesFromShopsPricesMapper,
    private val mapperToTransportationPoints: ToTransportationPointsMapper,
    private val newMapperToTransportationPoints: NewToTransportationPointsMapper,
    private val mapperToProductInfo: ToEProductInfoMapper,
    private val mergerTransportationPointsWithPrices: TransportationPointsWithPricesMerger,
    private val vinService: VinService,
    private val geoService: GeoService,
    private val serviceAgents: AgentsService,
    private val servicePricing: PricingService,
    private val feedbackService: FeedbackService,
    private val serviceBalance: BalanceService,
    private val serviceOrders: OrdersService,
    private val serviceNotifications: NotificationsService,
    internal val serviceGarage: GarageService,
    private val serviceFines: FinesService,
    private val serviceShop: ShopService,
    private val serviceUS: UnifiedSearchService,
    private val serviceMarketing: MarketingService
) : WebRepository {

    /**
     * Created here rather than passed in, and mapperToEVehicles wraps this same instance, so both
     * share one ToEVehicleMapper.
     */
    internal val mapperToEVehicle: ToEVehicleMapper = ToEVehicleMapper()
    internal val mapperToEVehicles: ToEVehiclesMapper = ToEVehiclesMapper(mapperToEVehicle)

    /**
     * Arguments are positional, so their order must match CreateShopReviewRequestDTO's
     * constructor; swapping two fields of the same type would compile and silently send wrong
     * data. review.id is converted with toInt() first.
     */
    private fun mapToShopReviewDTO(review: ReviewEntity): CreateShopReviewRequestDTO =
        CreateShopReviewRequestDTO(
            review.id.toInt(), review.name, review.text,
            review.advantages, review.shortcomings, review.mediasIds, review.score
        )

    /**
     * Every nullable DTO field falls back to a neutral default (0, 0.0, an empty string or false),
     * so the point never carries nulls. A missing id or missing coordinates become 0, which
     * callers cannot tell apart from a real zero. transportCompanyId is narrowed from Long with
     * toInt().
     */
    fun mapperToTransportationDeliveryPoint(
        transportCompanyId: Long,
        transportCompanyName: String,
        dto: AreaSearchResultPointDTO
    ): EDeliveryPoint = TransportationDeliveryPoint(
        id = dto.id ?: 0,
        transportCompanyId = transportCompanyId.toInt(),
        transportCompanyName = transportCompanyName,
        name = dto.name ?: "",
        address = dto.address ?: "",
        latitude = dto.latitude ?: 0.0,
        longitude = dto.longitude ?: 0.0,
        worktime = dto.worktime ?: "",
        phones = dto.phones ?: "",
        inDoorNavigation = dto.inDoorNavigation ?: "",
        outDoorNavigation = dto.outDoorNavigation ?: "",
        metroStation = dto.metroStation ?: "",
        directions = dto.directions ?: "",
        house = dto.house ?: "",
        cardPayment = dto.cardPayment ?: false,
        cashPayment = dto.cashPayment ?: false,
        returningAllowed = dto.returningAllowed ?: false,
        openingAllowed = dto.openingAllowed ?: false,
        deliveryMethodName = dto.deliveryMethodName ?: "",
        settlementId = dto.settlementId ?: 0,
        settlement = dto.settlement ?: "",
        streetId = dto.streetId ?: "",
        street = dto.street ?: "",
        zipCode = dto.zipCode ?: ""
    )

    /**
     * Groups area-search points by transport company, mapping each company id to its converted
     * delivery points. Entries with a null transportCompanyId are skipped, and a null points list
     * gives an empty map.
     */
    private fun adapterToCategorizedDeliveryPoints(dto: AreaSearchResultDTO) =
        HashMap<Long, List<EDeliveryPoint>>().apply {
            dto.points?.forEach {
                if (it.transportCompanyId != null) {
                    val deliveryPoints = mutableListOf<EDeliveryPoint>()
                    // The list is put into the map before it is filled, and because the map holds
                    // that same mutable list, the later adds still show up. A repeated company id
                    // replaces the earlier entry, so only the last group for that id survives.
                    put(it.transportCompanyId!!.toLong(), deliveryPoints)
                    // For every kept entry, value and transportCompanyName must be non-null;
                    // otherwise !! throws and the whole observable fails.
                    it.value!!.forEach { deliveryPointDto: AreaSearchResultPointDTO ->
                        deliveryPoints.add(
                            mapperToTransportationDeliveryPoint(
                                it.transportCompanyId!!.toLong(),
                                transportCompanyName = it.transportCompanyName!!,
                                deliveryPointDto
                            )
                        )
                    }
                }
            }
        }

    override fun mobilePayment(price: String, token: String, gateCode: String): Completable =
        MobilePaymentRequestForBalanceDTO(
            amount = price.toDouble(),
            gateCode = gateCode,
            mobilePaymentToken = token,
            reason = "Пополнение баланса"
        ).let {
            serviceShop.mobilePayment(NetDummy.credentials(), it)
        }

    /**
     * This order variant follows the same price parsing rule. Its reason text embeds the order id,
     * so orderId 42 gives a reason that ends in "№ 42".
     */
    override fun mobilePayment(
        orderId: Int,
        price: String,
        token: String,
        gateCode: String
    ): Completable =
        serviceShop.mobilePayment(
            NetDummy.credentials(),
            MobilePaymentRequestForOrderDTO(
                amount = price.toDouble(),
                gateCode = gateCode,
                mobilePaymentToken = token,
                orderId = orderId,
                reason = "Оплата за заказ № $orderId"
            )
        )

    /**
     * A missing latitude or longitude becomes 0.0, so Pair(0.0, 0.0) can mean either an unresolved
     * address or the real origin point.
     */
    override fun loadDaDataAddressBy(address: String): Observable<Pair<Double, Double>> =
        geoService
            .daDataAddressBy(NetDummy.credentials(), AddressSearchRequestDTO(address))
            .map { Pair(it.latitude ?: 0.0, it.longitude ?: 0.0) }

    /**
     * The service returns a Single. It becomes an Observable that emits exactly one map, built by
     * adapterToCategorizedDeliveryPoints.
     */
    override fun getTransportationAreaPointsBySettlement(settlementId: Int): Observable<HashMap<Long, List<EDeliveryPoint>>> =
        serviceAgents
            .transportationPointsAreaBySettlement(NetDummy.credentials(), settlementId.toLong())
            .flatMapObservable { Observable.just(adapterToCategorizedDeliveryPoints(it)) }

    /**
     * Picks the identifier path. A non-empty vin wins even when frameNo is also set; otherwise
     * frameNo is used. With neither, the Completable fails at once and no network call is made.
     */
    override fun addVehicleToGarage(
        vehicle: VehicleProfile,
        automat: Boolean
    ): Completable {
        return if (!vehicle.vin.isNullOrEmpty()) {
            // Fetches the whole garage (skip 0, limit Int.MAX_VALUE) so that hasCarInGarage can
            // compare against every vehicle before anything is added.
            serviceGarage
                .vehicles(NetDummy.credentials(), 0, Int.MAX_VALUE.toLong())
                .flatMapCompletable {
                    // A duplicate fails the Completable with a Throwable that carries display
                    // text, and no add request is sent.
                    if (hasCarInGarage(vehicle, it)) {
                        Completable.error(Throwable("Такая машина уже есть в гараже"))
                    } else {
                        // A new ToVehicleVinRequestMapper is built on each call with the automat
                        // flag and turns the profile into the add request.
                        Single
                            .just(vehicle)
                            .map { ToVehicleVinRequestMapper(automat).map(it) }
                            .flatMapCompletable { serviceGarage.addVehicle(NetDummy.credentials(), it) }
                    }
                }
        } else if (!vehicle.frameNo.isNullOrEmpty()) {
            // Same flow as the VIN branch, except that ToVehicleFrameRequestMapper builds the
            // request. The labeled returns produce the same result as the implicit last
            // expressions in the VIN branch.
            serviceGarage
                .vehicles(NetDummy.credentials(), 0, Int.MAX_VALUE.toLong())
                .flatMapCompletable {
                    if (hasCarInGarage(vehicle, it)) {
                        return@flatMapCompletable Completable.error(Throwable("Такая машина уже есть в гараже"))
                    } else {
                        return@flatMapCompletable Single
                            .just(vehicle)
                            .map { ToVehicleFrameRequestMapper(automat).map(it) }
                            .flatMapCompletable { serviceGarage.addVehicle(NetDummy.credentials(), it) }
                    }
                }
        } else {
            Completable.error(Throwable("Нет ни вина, ни фрейма"))
        }
    }

    /**
     * Returns true at the first matching garage entry and false after an empty or fully scanned
     * list. For example, profile vin "xw8abc" and garage vin "XW8ABC" both uppercase to "XW8ABC"
     * and match.
     */
    private fun hasCarInGarage(
        vehicle: VehicleProfile,
        vehicles: VehiclesDTO
    ): Boolean {
        // Comparison ignores case by uppercasing both sides in the default locale. A profile with
        // both identifiers matches on either one. A garage entry without the compared field
        // never matches on it.
        vehicles.data.forEach { dto ->
            if (!vehicle.vin.isNullOrEmpty()) {
                if (dto.vin?.uppercase(Locale.getDefault()) ==
                   (vehicle.vin.uppercase(Locale.getDefault()))) {
                    return true
                }
            }
            if (!vehicle.frameNo.isNullOrEmpty()) {
                if (dto.frameNo?.uppercase(Locale.getDefault()) ==
                    (vehicle.frameNo.uppercase(Locale.getDefault()))) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A negative agent id from UriBuilderUtil is clamped to 0, so -1 becomes 0; the next two
     * methods repeat this clamp. marketingActionId is not sent in the request. It is only handed,
     * together with the response, to MarketingActionById.
     */
    override fun getMarketingInfo(marketingActionId: Int): Observable<EMarketingActionDetail> =
        serviceMarketing
            .getMarketingActions(NetDummy.credentials(), UriBuilderUtil.getAgentId().toInt().let { if (it < 0) 0 else it })
            .map { MarketingActionById(marketingActionId)(it) }

    /**
     * Unlike getMarketingInfo, this method sends the action id in the request itself, alongside
     * the clamped agent id.
     */
    override fun getMarketingAttributes(marketingActionId: Int): Observable<List<EProductTypeInfo>> =
        serviceMarketing
            .getMarketingAttributes(NetDummy.credentials(), marketingActionId,
                UriBuilderUtil.getAgentId().toInt().let { if (it < 0) 0 else it })
            .map { ProductTypeInfoMapper(it) }

    /**
     * skip and limit are passed straight through for paging, without any check here.
     */
    override fun getMarketingProducts(marketingActionId: Int, skip: Int, limit: Int): Observable<Products> =
        serviceMarketing
            .getMarketingProducts(NetDummy.credentials(), marketingActionId,
                UriBuilderUtil.getAgentId().toInt().let { if (it < 0) 0 else it }, skip, limit)
            .map { MarketingProductsMapper(it) }

    /**
     * Uses the caller's agentId unchanged, without the clamp applied in the three methods above.
     */
    override fun getMarketingActionsByAgent(agentId: Int): Observable<List<EMarketingActionDetail>> =
        serviceMarketing
            .getMarketingActions(NetDummy.credentials(), agentId)
            .map { MarketingActionsMapper(it) }

    /**
     * Any emitted item becomes true and any error of any kind becomes false. The caller therefore
     * gets a plain success flag and never an error from this stream.
     */
    override fun startIndexation(code: Code, ssd: String): Observable<Boolean> =
        serviceUS
            .startIndexation(NetDummy.credentials(), code.code, ssd)
            .map { true }
            .onErrorReturnItem(false)

    /**
     * Each progress response is passed to IndexationProgressMapper together with the code and the
     * vehicle.
     */
    override fun progressIndexation(code: Code, vehicle: EVehicle): Observable<ResponseIndexation> =
        serviceUS
            .progressIndexation(NetDummy.credentials(), code.code)
            .map { IndexationProgressMapper(code, vehicle)(it) }

    /**
     * An HTTP failure from the search is turned into its parsed error body, so the chain goes on
     * to CheckerVinFrame. Only non-HTTP errors stop it.
     */
    override fun checkerVinFrame(code: Code): Observable<ResponseVinFrameChecker> =
        serviceUS
            .search(NetDummy.credentials(), code.code, 0, 0)
            .onErrorResumeNext(Function {
                // an HTTP error carries the search error description in its body
                if (it is HttpException) {
                    // The error body is parsed by the mapper held in UnifiedSearchService.Factory,
                    // so CheckerVinFrame receives either a normal search response or an
                    // UnifiedSearchErrorDTO. A missing body or unparsable JSON throws inside the
                    // resume function, and that exception becomes the stream's error.
                    Observable
                        .just(
                            UnifiedSearchService.Factory
                                .mapper
                                .readValue(
                                    it.response()?.errorBody()!!.string(),
                                    UnifiedSearchErrorDTO::class.java)
                        )
                } else {
                    Observable.error(it)
                }
            })
            .flatMap {
                CheckerVinFrame(code, this)(it)
            }

    /**
     * If the indexed modification lookup fails with any error, the stream switches to
     * indentifyVehicle for the same code. The fallback observable is built when this method runs,
     * not when the error occurs.
     */
    internal fun checkerVehicleVariants(code: Code): Observable<ResponseVinFrameChecker> =
        serviceUS
            .indexedVehicleModification(NetDummy.credentials(), code.code)
            .onErrorResumeNext(
                serviceUS.indentifyVehicle(NetDummy.credentials(), code.code)
            )
            .flatMap {
                CheckerVehicleVariants(code, this)(it)
            }

    /**
     * A missing applicabilitySupported value is read as false.
     */
    override fun hasApplicabilitySupplier(productTypeId: Int): Observable<Boolean> {
        return serviceShop
            .getProductTypeInfo(NetDummy.credentials(), productTypeId)
            .map { it.applicabilitySupported ?: false }
    }

    /**
     * Unlike the marketing calls, the agent id here is not clamped, so a negative value is sent as
     * it is.
     */
    override fun getProductsFilters(productTypeId: Int): Observable<ProductsFilters> {
        return serviceShop
            .getProductsFilters(
                NetDummy.credentials(), productTypeId, UriBuilderUtil.getAgentId().toInt()
            )
            .map { WebRepositoryImplGetProductsFilters1(it) }
    }

    /**
     * Builds the relative search URL by hand instead of using query parameters. filters is
     * appended raw, so it must already be a query fragment of key=value pairs joined by &.
     */
    override fun getProducts(
        productTypeId: Int,
        filters: String,
        skip: Int,
        limit: Int
    ): Observable<Products> {
        // Optional prefix. Each positive id adds its pair followed by &, so the fixed parameters
        // can always follow directly; ids of 0 or below are left out.
        val builder = StringBuilder().apply {
            val selectedAgentId = UriBuilderUtil.getAgentId().toInt()
            if (selectedAgentId > 0) {
                append("selectedAgentId=").append(selectedAgentId).append("&")
            }
            val settlementId = UriBuilderUtil.getSettlementId()
            if (settlementId > 0) {
                append("settlementId=").append(settlementId).append("&")
            }
        }

        // Example: productTypeId 7, agent 12, settlement 0, skip 0, limit 20 and empty filters
        // give
        // ui-server/v2/service/products/search/7?selectedAgentId=12&skip=0&limit=20&count=true&sort=price.asc.
        val url = when {
            filters.isEmpty() -> {
                StringBuilder()
                    .append("ui-server/v2/service/products/search/$productTypeId")
                    .append("?$builder")
                    .append("skip=$skip&limit=$limit&count=true&sort=price.asc")
                    .toString()
            }
            else -> {
                // Non-empty filters get a & after the sort pair and are appended unchanged, so
                // brand=5 produces a URL ending in sort=price.asc&brand=5.
                StringBuilder()
                    .append("ui-server/v2/service/products/search/$productTypeId")
                    .append("?$builder")
                    .append("skip=$skip&limit=$limit&count=true&sort=price.asc&")
                    .append(filters)
                    .toString()
            }
        }
        // The complete relative URL goes to the service through its url parameter. Results are
        // always sorted by price ascending and always request a total count.
        return serviceShop
            .getProducts(NetDummy.credentials(), url = url)
            .map { WebRepositoryImplGetProducts1(it) }
    }

    override fun getProductsByVin(
        categoryApplicability: Int,
        code: String,
        skip: Int,
        limit: Int
    ): Observable<Products> {
        val agentId = UriBuilderUtil.getAgentId()
        val settlementId = UriBuilderUtil.getSettlementId()
        return serviceShop
            .getProductByVin(NetDummy.credentials(), categoryApplicability, code, skip, limit)
            .map { WebRepositoryImplGetProductsByVin1(it) }
    }

    override fun getShopReviews(shopId: Int): Observable<List<ReviewEntity>> {
        return serviceShop
            .getReviews(NetDummy.credentials(), shopId.toLong())
            .map { WebRepositoryImplGetShopReviews1(it) }
    }

    /**
     * The response to the create call is discarded; the Completable only reports success or
     * failure.
     */
    override fun createShopReview(review: ReviewEntity): Completable {
        return serviceShop
            .createReview(NetDummy.credentials(), mapToShopReviewDTO(review))
            .flatMapCompletable { Completable.complete() }
    }

    /**
     * Unlike most calls in this class, the shop loyalty, billing and profile requests send no
     * credentials.
     */
    override fun getShopBonuses(agentId: Long): Observable<EShopBonuses> =
        serviceShop
            .getShopLoyaltyPolicyByAgentId(agentId)
            .map { mapperToShopBonuses.map(it) }

    override fun getShopProfileBillings(agentId: Long): Observable<EShopProfileBillings> =
        serviceShop
            .getShopBillingByAgentId(agentId)
            .map { mapperToShopBillingInfo.map(it) }

    /**
     * isAgency chooses the lookup: by agent id, which also loads delivery variants, or by shop id.
     */
    override fun getShopProfile(id: Long, isAgency: Boolean): Observable<EShopProfile> =
        if (isAgency) shopProfileByAgentId(id) else shopProfileById(id)

    /**
     * Public lookup by shop id that returns the profile without delivery variants, unlike the
     * private shopProfileById, which also binds them.
     */
    override fun getShopProfileById(id: Long): Observable<EShopProfile> =
        serviceShop
            .getShopProfileByShopId(id)
            .map { mapperToEShopProfile.map(it) }

    /**
     * The profile and its delivery variants are requested side by side and zipped. A failed
     * variants request becomes an empty list, so the profile still arrives; a failed profile
     * request fails the whole result.
     */
    private fun shopProfileByAgentId(id: Long): Observable<EShopProfile> =
        serviceShop
            .getShopProfileByAgentId(id)
            .map { mapperToEShopProfile.map(it) }
            .zipWith(
                serviceShop
                    .getShopDeliveryVariantsByAgentId(id)
                    .map { mapperToEShopDeliveryVariant.map(it) }
                    .onErrorReturnItem(emptyList()),
                { profile, variants -> profile.apply { bindDeliveryVariants(variants) } }
            )

    /**
     * Runs in sequence because the variants are looked up by the profile's agentId, so the profile
     * has to arrive first. Here a variants failure is not caught and fails the whole stream.
     */
    private fun shopProfileById(id: Long): Observable<EShopProfile> =
        serviceShop
            .getShopProfileByShopId(id)
            .map { mapperToEShopProfile.map(it) }
            .flatMap {
                // Observable.just(it) pairs the single profile with the first variants emission.
                // bindDeliveryVariants changes the profile in place, and that same object is
                // emitted.
                Observable
                    .just(it)
                    .zipWith(
                        serviceShop
                            .getShopDeliveryVariantsByAgentId(it.agentId)
                            .map { mapperToEShopDeliveryVariant.map(it) },
                        { profile, variants -> profile.apply { bindDeliveryVariants(variants) } }
                    )
            }

    /**
     * Emits the response body as a raw byte stream for the subscriber to read.
     */
    override fun getPaymentInfoPdf(billPaymentId: Long): Observable<InputStream> =
        serviceFines
            .getPaymentInfoPdf(NetDummy.credentials(), billPaymentId)
            .map { it.byteStream() }

    /**
     * With a known transactionId the PDF is fetched directly. With an empty one, the payment is
     * loaded first to find its transactionId. The emitted pair carries the id that was used, so
     * callers learn it in either case.
     */
    override fun getPaymentExtendedInfoPdf(
        billPaymentId: Long,
        transactionId: String
    ): Observable<Pair<String, InputStream>> {
        return if (transactionId.isNotEmpty()) {
            serviceFines
                .getPaymentExtendedInfoPdf(NetDummy.credentials(), billPaymentId, transactionId)
                .map { Pair(transactionId, it.byteStream()) }
        } else {
            serviceFines
                .getPaymentById(NetDummy.credentials(), billPaymentId)
                .flatMap {
                    // A payment without a transactionId ends the stream with a bare Throwable that
                    // has no message.
                    if (it.transactionId != null) {
                        serviceFines
                            .getPaymentExtendedInfoPdf(NetDummy.credentials(), billPaymentId, it.transactionId!!)
                            .map { stream -> Pair(it.transactionId!!, stream.byteStream()) }
                    } else {
                        Observable.error(Throwable())
                    }
                }
        }
    }

    override fun getPaymentOrderPdf(
        billPaymentId: Long,
        transactionId: String
    ): Observable<InputStream> =
        serviceFines
            .getPaymentOrderPdf(NetDummy.credentials(), billPaymentId, transactionId)
            .map { it.byteStream() }

    /**
     * An error is printed with println and still reaches the subscriber. The resulting Single is
     * then converted to an Observable.
     */
    override fun getAddressByCoordinates(lat: Double, lng: Double): Observable<Address> {
        return geoService.addressByCoordinates(NetDummy.credentials(), lat, lng)
            .map { mapperToAddress(it) }
            .doOnError {
                println(it)
            }
            .toObservable()
    }

    override fun getPenaltyPhotos(billNumber: String): Observable<List<String>> {
        return serviceFines.getPenaltyPhotos(NetDummy.credentials(), billNumber)
    }

    /**
     * The created document in the response is dropped; ignoreElements keeps only completion or the
     * error.
     */
    override fun createDocument(document: DocumentDTO): Completable {
        return Observable
            .just(document)
            .flatMap { serviceFines.mkRDocument(NetDummy.credentials(), it) }
            .ignoreElements()
    }

    /**
     * document.id must be non-null. A null id makes !! throw inside flatMapCompletable, so the
     * Completable fails and no update request is sent.
     */
    override fun updateDocument(document: DocumentDTO): Completable {
        return Observable
            .just(document)
            .flatMapCompletable {
                serviceFines.updRDocumentById(NetDummy.credentials(), it.id!!, it)
            }
    }

    /**
     * Follows the same non-null id rule as updateDocument.
     */
    override fun removeDocument(document: DocumentDTO): Completable {
        return Observable
            .just(document)
            .flatMapCompletable {
                serviceFines.rmRDocumentById(NetDummy.credentials(), it.id!!)
            }
    }

    /**
     * Because the service call sits inside flatMap on Observable.just, it is made only when the
     * stream is subscribed. The response is wrapped as FinesPaymentInfo.
     */
    override fun preparePayment(paymentInfo: PaymentInitDTO): Observable<FinesPaymentInfo> {
        return Observable
            .just(paymentInfo)
            .flatMap {
                serviceFines.preparePayment(NetDummy.credentials(), it)
            }
            .map { mapToFinesPaymentInfo(it) }
    }

    /**
     * Same shape as preparePayment, but calls the pay endpoint.
     */
    override fun pay(paymentInfo: PaymentInitDTO): Observable<FinesPaymentInfo> {
        return Observable
            .just(paymentInfo)
            .flatMap {
                serviceFines.pay(NetDummy.credentials(), it)
            }
            .map { mapToFinesPaymentInfo(it) }
    }

    internal fun mapToFinesPaymentInfo(dto: PaymentResponseDTO): FinesPaymentInfo =
        FinesPaymentInfo(dto)

    /**
     * mapToDocuments treats a null list as empty, so this emits an empty list rather than failing.
     */
    override fun getDocuments(): Observable<List<EDocument>> {
        return serviceFines
            .getRDocuments(NetDummy.credentials())
            .map { mapToDocuments(it.data) }
    }

    /**
     * Anonymous lookup with no prior getRFines call. It sends one document of type "sts" built
     * from the given value.
     */
    override fun getFinesByAnonymousSTS(sts: String): Observable<List<EFine>> {
        return serviceFines
            .getFinesByDocument(NetDummy.credentials(), listOf(DocumentDTO("sts", sts)))
            .map { mapToFines(it.data) }
    }

    /**
     * Each authorized flow first calls getRFines and ignores its items. The actual fines request
     * starts only after that call completes, and a getRFines failure stops the chain before the
     * request is made.
     */
    override fun getFinesByAuthorizedSTS(sts: String): Observable<List<EFine>> {
        return serviceFines
            .getRFines(NetDummy.credentials())
            .ignoreElements()
            .andThen(getFinesByDocumentInfo(DocumentDTO("sts", sts)))
    }

    /**
     * Each pair is (type, value), so ("sts", "1234") becomes DocumentDTO("sts", "1234"). The
     * second request is passed to andThen and is subscribed only after getRFines completes.
     */
    override fun getFinesByAuthorizedDocuments(documents: List<Pair<String, String>>): Observable<List<EFine>> {
        return serviceFines
            .getRFines(NetDummy.credentials())
            .ignoreElements()
            .andThen(serviceFines.getFinesByDocument(NetDummy.credentials(), mapToDocumentsDTO(documents)))
            .map { mapToFines(it.data) }
    }

    /**
     * The resulting map is keyed by each document's value; see getFinesByDocuments.
     */
    override fun getCategorizedAFines(documents: List<EDocument>): Observable<Map<String, List<EFine>>> {
        return serviceFines
            .getRFines(NetDummy.credentials())
            .ignoreElements()
            .andThen(getFinesByDocuments(documents))
    }

    override fun getAllFines(): Observable<List<EFine>> {
        return serviceFines
            .getRFines(NetDummy.credentials())
            .ignoreElements()
            .andThen(getFines())
    }

    /**
     * Fines and payment documents are loaded side by side and zipped, and each fine is then
     * matched to payments by receipt number. A failure on either side fails the result.
     */
    private fun getFines(): Observable<List<EFine>> {
        return serviceFines
            .getFines(NetDummy.credentials())
            .map { it.data }
            .map { mapToFines(it) }
            .zipWith(getPaymentDocumentsWithFetch(), { fines, payments ->
                mergeFinesAndPayments(fines, payments)
            })
    }

    /**
     * Runs one request per document through pair and merges the results with flatMap, so the lists
     * can arrive in any order. toMap keys by document value; two documents with the same value
     * leave only the list that arrives later.
     */
    private fun getFinesByDocuments(documents: List<EDocument>): Observable<Map<String, List<EFine>>> {
        return Observable
            .fromIterable(documents)
            .flatMap { pair(it) }
            .toMap({ it.first.value }, { it.second })
            .toObservable()
            .zipWith(getPaymentDocumentsWithFetch(), { map, payments ->
                mergeFinesAndPayments(map, payments)
            })
    }

    /**
     * Loads all payment documents, makes one extra request for each payment that came without
     * items, and collects everything back into one list. Because flatMap merges the inner streams,
     * the list order can differ from the server's order.
     */
    private fun getPaymentDocumentsWithFetch(): Observable<List<Payment>> {
        return serviceFines
            .getPaymentDocuments(NetDummy.credentials())
            .map { mapToPayments(it) }
            .flatMapIterable()
            .flatMap {
                // payments without loaded items get them fetched separately
                if (!it.isNotEmptyBillPaymentItems()) {
                    // zipWith pairs the fetched items with this same payment. setBillPaymentItems
                    // updates the payment in place, and the payment is emitted.
                    serviceFines
                        .getPaymentDocumentsBy(NetDummy.credentials(), it.id)
                        .map { it.billPaymentItems }
                        .zipWith(Observable.just(it), { items, payment ->
                            payment.setBillPaymentItems(items)
                            return@zipWith payment
                        })
                } else {
                    Observable.just(it)
                }
            }
            .toList()
            .toObservable()
    }

    /**
     * document.value must be non-null, or !! throws before any request is made.
     */
    private fun getFinesByDocumentInfo(document: DocumentDTO): Observable<List<EFine>> {
        return serviceFines
            .getFinesByDocuments(NetDummy.credentials(), document.value!!)
            .map { mapToFines(it.data) }
    }

    internal fun mapToPayments(dto: BillPaymentsDTO): List<Payment> =
        mutableListOf<Payment>().apply { dto.data.forEach { add(Payment(it)) } }

    /**
     * Changes the fines inside the map and returns that same map. For each fine, payments are
     * scanned in order. A successful payment that has an item for the receipt binds full info and
     * stops the scan; any other matching payment binds only its id, so a later match overwrites an
     * earlier one. For example, payment A (failed) followed by payment B (successful, with an
     * item) leaves the fine bound to B's full info.
     */
    private fun mergeFinesAndPayments(
        map: Map<String, List<EFine>>,
        payments: List<Payment>
    ): Map<String, List<EFine>> {
        for (it in map.keys) {
            for (fine in map.getValue(it)) {
                for (payment in payments) {
                    if (payment.hasBillNumber(fine.receiptNumber)) {

                        var item: PaymentItem? = payment.itemOf(fine.receiptNumber)
                        if (item != null && payment.isSuccessfully) {
                            fine.bindSuccessfullyPaymentInfo(payment.id, item)
                            break
                        }
                        // Reached when the payment is not successful or has no item for this
                        // receipt. payment.id must be non-null at this point.
                        fine.bindOnlyPaymentId(payment.id!!)

                    }
                }
            }
        }
        return map
    }

    /**
     * List variant of the merge with one extra rule: fines already marked PAID_EXTERNAL are left
     * untouched by every payment.
     */
    private fun mergeFinesAndPayments(list: List<EFine>, payments: List<Payment>): List<EFine> {
        for (fine in list) {
            for (payment in payments) {
                if (payment.hasBillNumber(fine.receiptNumber)) {
                    if (fine.status != EFine.PayStatus.PAID_EXTERNAL) {
                        var item: PaymentItem? = payment.itemOf(fine.receiptNumber)
                        if (item != null && payment.isSuccessfully) {
                            fine.bindSuccessfullyPaymentInfo(payment.id, item)
                            break
                        }
                        fine.bindOnlyPaymentId(payment.id!!)
                    }
                }
            }
        }
        return list
    }

    /**
     * Anonymous receipt lookup. The authorized variant below uses a different endpoint and, unlike
     * the document flows, makes no prior getRFines call.
     */
    override fun getFinesByAnonymousReceipt(receipt: String): Observable<List<EFine>> {
        return serviceFines
            .getFinesByBill(NetDummy.credentials(), receipt)
            .map { mapToFines(it.data) }
    }

    override fun getFinesByAuthorizedReceipt(receipt: String): Observable<List<EFine>> {
        return serviceFines
            .fetchRFinesByBill(NetDummy.credentials(), receipt)
            .map { mapToFines(it.data) }
    }

    /**
     * In each pair, first is the document type and second is its value.
     */
    private fun mapToDocumentsDTO(documents: List<Pair<String, String>>): List<DocumentDTO> =
        mutableListOf<DocumentDTO>().apply { documents.forEach { add(DocumentDTO(it.first, it.second)) } }

    /**
     * Keeps only the type and the value of each document.
     */
    private fun mapToDocuments2DTO(documents: List<EDocument>): List<DocumentDTO> =
        mutableListOf<DocumentDTO>().apply { documents.forEach { add(DocumentDTO(it.type.value, it.value)) } }

    /**
     * Full conversion that also carries the subscription flag, name, id and creation time.
     */
    private fun mapToDocumentDTO(document: EDocument): DocumentDTO =
        DocumentDTO(
            document.isSubscribed,
            document.name,
            document.value,
            document.type.value,
            document.id,
            document.createdAt
        )

    private fun mapToDocuments(list: List<DocumentDTO>?): List<EDocument> =
        mutableListOf<EDocument>().apply { list?.forEach { add(Document(it)) } }

    /**
     * A null list gives an empty list rather than an error.
     */
    internal fun mapToFines(list: List<FineDTO>?): List<EFine> =
        mutableListOf<EFine>().apply {
            list?.forEach {
                add(mapToFine(it))
            }
        }

    private fun mapToFine(dto: FineDTO): EFine =
        Fine(dto)

    /**
     * Requests at most 1000 vehicles starting at skip 0. Errors are printed and still passed on to
     * the subscriber.
     */
    override fun getVehicles(): Observable<List<VehicleProfileN>> {
        return serviceGarage.vehicles(NetDummy.credentials(), 0, 1000)
            .doOnError {
                println(it)
            }
            .map { mapperToVehicles(it) }
            .toObservable()
    }

    /**
     * Requests a single vehicle. An empty garage makes first() throw NoSuchElementException, which
     * fails the stream.
     */
    override fun getLastVehicle(): Observable<VehicleProfileN> {
        return serviceGarage.vehicles(NetDummy.credentials(), 0, 1)
            .map { mapperToVehicles(it) }
            .map { it.first() }
            .toObservable()
    }

    override fun getPaymentVariants(): Observable<List<String>> {
        return serviceBalance.getPaymentVariants(NetDummy.credentials())
            .toObservable()
    }

    override fun getPhonesPaymentVariants(): Observable<List<MobilePayment>> {
        return serviceBalance.getPhonesPaymentVariants(NetDummy.credentials())
            .map { WebRepositoryImplGetPhonesPaymentVariants1(it) }
            .toObservable()
    }

    override fun getDeniedPaymentVariants(): Observable<List<String>> {
        return serviceBalance.getDeniedPaymentVariants(NetDummy.credentials())
            .toObservable()
    }

    /**
     * A positive agentId selects the agent-specific endpoint; 0 or below falls back to a lookup by
     * settlement only. For example, agentId 0 with settlementId 5 calls phone(credentials, 5).
     */
    override fun getPhone(agentId: Long, settlementId: Long): Observable<String> =
        if (agentId > 0) {
            feedbackService
                .phone(NetDummy.credentials(), agentId, settlementId)
                .map { WebRepositoryImplGetPhone1(it) }
                .toObservable()
        } else {
            feedbackService
                .phone(NetDummy.credentials(), settlementId)
                .map { WebRepositoryImplGetPhone2(it) }
                .toObservable()
        }

    /**
     * rect must hold exactly four values in this order: south-west latitude, north-east latitude,
     * south-west longitude, north-east longitude. Any other size throws at call time, before a
     * stream exists, so the error does not arrive through onError.
     */
    override fun getTransportationPoints(rect: Array<Double>): Observable<List<ETransportationPoint>> {
        if (rect.size != 4) {
            throw RuntimeException("Зона задается четырьмя координатами LatLng")
        }
        return serviceAgents
            .transportationPointsByArea(
                NetDummy.credentials(),
                southWestLat = rect[0],
                northEastLat = rect[1],
                southWestLong = rect[2],
                northEastLong = rect[3]
            )
            .map { mapperToTransportationPoints.map(it) }
            .toObservable()
    }

    /**
     * Radius search around a settlement. radius is sent as it is, with no range check here.
     */
    override fun getTransportationPoints(settlementId: Long, radius: Int): Observable<List<ETransportationPoint>> =
        serviceAgents
            .transportationPointsBySettlement(
                NetDummy.credentials(),
                settlementId,
                radius
            )
            .map { mapperToTransportationPoints.map(it) }
            .toObservable()

    /**
     * Points are loaded first and then priced. If pricing fails, the points still arrive without
     * prices; see bindPricesToTransportationPoints.
     */
    override fun getTransportationPointsWithPrices(
            rect: Array<Double>,
            brand: String,
            oem: String): Observable<List<ETransportationPoint>> =
            getTransportationPoints(rect)
                .flatMap { bindPricesToTransportationPoints(it, brand, oem) }

    override fun getTransportationPointsWithPrices(
        settlementId: Long,
        radius: Int,
        brand: String,
        oem: String
    ): Observable<List<ETransportationPoint>> =
        getTransportationPoints(settlementId, radius)
            .flatMap { bindPricesToTransportationPoints(it, brand, oem) }

    /**
     * Asks for rates on the single given date for one point and agent. mapPreliminaryDates reduces
     * the answer to one EPreliminaryDate for transportCompanyId.
     */
    override fun getPreliminaryDates(
        pointId: Long,
        transportCompanyId: Long,
        agentId: Long,
        date: Date,
        latitude: Double,
        longitude: Double
    ): Observable<EPreliminaryDate> =
        serviceAgents
            .preliminaryRates(
                NetDummy.credentials(),
                PreliminaryRequestDTO(
                    agentId = agentId.toString(),
                    preliminaryDates = listOf(date),
                    transportationPointId = pointId.toString()
                )
            ).map { mapPreliminaryDates(it, transportCompanyId) }
            .toObservable()


    /**
     * Loads all active orders in one page (skip 0, limit Int.MAX_VALUE).
     */
    override fun getActiveOrders(): Observable<List<Order>> {
        return serviceOrders.ordersActive(NetDummy.credentials(), 0, Int.MAX_VALUE.toLong())
            .map { mapperToOrders(it) }
            .toObservable()
    }

    /**
     * Loads all archived orders in one page, using the same paging as getActiveOrders.
     */
    override fun getArchivedOrders(): Observable<List<Order>> {
        return serviceOrders.ordersArchived(NetDummy.credentials(), 0, Int.MAX_VALUE.toLong())
            .map { mapperToOrders(it) }
            .toObservable()
    }

    override fun getBalance(): Observable<Balance> {
        return serviceBalance.balance(NetDummy.credentials())
            .map { mapperToBalance(it) }
            .toObservable()
    }

    /**
     * The explicit type argument makes the mapped type List<BalanceOperation> instead of the
     * MutableList that the mapper returns.
     */
    override fun getBalanceHistory(): Observable<List<BalanceOperation>> {
        return serviceBalance.balanceHistory(NetDummy.credentials())
            .map<List<BalanceOperation>> { mapperToBalanceHistory(it) }
            .toObservable()
    }

    /**
     * Loads one document's fines and pairs them with that document. Zipping with
     * Observable.just(document) emits at most one pair, because just has only one item.
     */
    internal fun pair(document: EDocument): Observable<Pair<EDocument, List<EFine>>> {
        return Observable.just(document)
            .flatMap {
                serviceFines
                    .getFinesByDocuments(NetDummy.credentials(), it.value)
                    .map { mapToFines(it.data) }
            }
            .zipWith(Observable.just(document), { fines, document -> Pair(document, fines) })
    }

    /**
     * A missing amount becomes 0.0 and a missing count becomes 0; changedAt is passed as it is.
     */
    internal fun mapperToBalance(resp: BalanceDTO) =
        Balance(
            resp.value ?: 0.0,
            resp.accountingBalance ?: 0.0,
            resp.holdValue ?: 0.0,
            resp.debt ?: 0.0,
            resp.toPay ?: 0.0,
            resp.payableOrdersSum ?: 0.0,
            resp.payableOrdersCount ?: 0,
            resp.changedAt
        )

    internal fun mapperToAddress(dto: AddressInfoDTO) =
        Address(dto)

    internal fun mapperToVehicles(dtos: VehiclesDTO): List<VehicleProfileN> =
        mutableListOf<VehicleProfileN>().apply { dtos.data.forEach { add(mapperToVehicle(it)) } }

    private fun mapperToVehicle(dto: VehicleProfileDTO) =
        VehicleProfileN(dto)

    /**
     * A missing type code, text or order id falls back to 0, an empty string or 0L. A missing
     * order date becomes Date(0), the Unix epoch, which callers cannot tell apart from a real
     * epoch date.
     */
    internal fun mapperToBalanceHistory(resp: BalanceHistoryDTO) =
        mutableListOf<BalanceOperation>().apply {
            resp.operations.data.forEach {
                add(
                    BalanceOperation(
                        it.date,
                        it.change,
                        it.type.code ?: 0,
                        it.type.name ?: "",
                        it.description ?: "",
                        it.orderId ?: 0L,
                        it.orderNumber ?: "",
                        it.orderCreatedAt ?: Date(0)
                    )
                )
            }
        }

    /**
     * Collects the suggested agent ids of all agencies across all points, turns them into one id
     * string, asks for shop prices for brand and oem, and merges those prices into the points. Any
     * error in this chain, including a failed price request, yields the original points unchanged.
     */
    private fun bindPricesToTransportationPoints(
        points: List<ETransportationPoint>,
        brand: String,
        oem: String
    ): Observable<List<ETransportationPoint>> =
        Single.create<Set<Long>> {
            // A HashSet drops duplicate agent ids, so an agent shared by two points is requested
            // once. The set's iteration order is not defined.
            hashSetOf<Long>().apply {
                points.forEach { point -> point.agencies.forEach { add(it.suggestedAgentId) } }
                it.onSuccess(this)
            }
        }
            .map { mapperToIdsString.map(it) }
            .flatMap {
                servicePricing.shopsPrices(NetDummy.credentials(), brand, oem, it)
            }
            .map { mapperToPrices.map(it) }
            .map { mergerTransportationPointsWithPrices.merge(points, it) }
            .onErrorReturn { points }
            .toObservable()

    /**
     * A missing number or comment becomes an empty string; the other fields are copied as they
     * are.
     */
    private fun mapperToOrders(response: OrdersDTO): List<Order> =
        mutableListOf<Order>()
            .apply {
                response.data.forEach {
                    add(
                        Order(
                            id = it.id,
                            number = it.number ?: "",
                            comment = it.comment ?: "",
                            status = mapperToStatus(it.status),
                            isPayable = it.payable,
                            createdAt = it.createdAt,
                            sumPrice = it.sumPrice
                        )
                    )
                }
            }

    /**
     * A missing name or code becomes an empty string.
     */
    private fun mapperToStatus(resp: OrderStatusDTO): EStatus =
        Status(resp.name ?: "", resp.code ?: "")

    /**
     * Only the first company whose transport id matches and that has date responses is used. From
     * it, only its first date response and that response's first rate count. A matching company
     * with no rates is passed over and the scan continues. days is in milliseconds: a
     * preliminary date at 0 and an estimated delivery at 86_400_000 give 86_400_000, which is one
     * day.
     */
    private fun mapPreliminaryDates(
        responses: PreliminaryCompanyResponsesDTO,
        transportCompanyId: Long
    ): EPreliminaryDate {
        responses.data.forEach { company ->
            if (company.preliminaryDateResponses.isNotEmpty()) {
                if (company.transportCompanyId == transportCompanyId) {
                    val response: PreliminaryDateResponseDTO? = company.preliminaryDateResponses.first()
                    if (response!!.preliminaryRateResponses.isNotEmpty()) {
                        val rate: PreliminaryRateResponseDTO? = response.preliminaryRateResponses.first()
                        return PreliminaryDate(
                            days = rate!!.estimatedDeliveryDate.time - response.preliminaryDate.time,
                            price = rate.totalPrice
                        )
                    }
                }
            }
        }
        // days -1 with price -1 means no matching company had a usable rate. Callers must
        // check for it, because no error is raised.
        return PreliminaryDate(days = -1, price = -1)
    }

    override fun getSettlementWithCoordinates(settlementId: Long): Observable<ESettlement> {
        return geoService.extendedSettlement(NetDummy.credentials(), settlementId)
            .map { WebRepositoryImplGetSettlementWithCoordinates1(it) }
            .toObservable()
    }

    /**
     * Fetches the whole VIN request history in one page.
     */
    override fun getVinHistory(): Observable<List<EVinRequest>> {
        return vinService.vinRequests(NetDummy.credentials(), 0, Int.MAX_VALUE.toLong())
            .map { WebRepositoryImplGetVinHistory1(it) }
            .toObservable()
    }

    override fun getVinRecordMessages(id: Long): Observable<List<VinMessageImpl>> {
        return vinService.vinRequestMessages(NetDummy.credentials(), id, 0, Int.MAX_VALUE.toLong())
            .map { VinRecordMessagesMapper(it) }
            .toObservable()
    }

    /**
     * toInt() truncates the rating toward zero, so 4.7 is sent as 4.
     */
    override fun sendVinVote(id: Long, rating: Float, comment: String): Completable {
        return vinService.updateRating(
            credentials = NetDummy.credentials(),
            vinRequestId = id,
            rating = VINMessageRatingDTO(rating.toInt(), comment)
        )
    }

    override fun createVinMessage(id: Long, message: String): Completable {
        return vinService.createMessage(NetDummy.credentials(), id, VINMessageSimpleDTO(3, message))
    }

    /**
     * Only the suggestedAgentId of the office's agency is sent.
     */
    override fun changeRegOffice(office: EOffice): Completable {
        return serviceAgents.changeRegOffice(
            NetDummy.credentials(),
            ChangeableOfficeRequestDTO(office.agency.suggestedAgentId)
        )
    }

    override fun fetchNotificationProfile(): Observable<ENotificationProfile> {
        return serviceNotifications
            .getNotificationProfile(NetDummy.credentials())
            .map { FetchNotificationProfileMapper(it) }
            .toObservable()
    }

    /**
     * Converts the profile to a DTO, sends it, and converts the response back, so the caller
     * receives the server's returned profile rather than the input object.
     */
    override fun pushNotificationProfile(notificationProfile: ENotificationProfile): Observable<ENotificationProfile> {
        return Single
            .just(notificationProfile)
            .map { NotificationProfileToDtoMapper(it) }
            .flatMap { serviceNotifications.putNotificationProfile(NetDummy.credentials(), it) }
            .map { NotificationProfileDtoToModelMapper(it) }
            .toObservable()
    }
}

/**
 * Converts every item, including those with unknown types; a missing time zone becomes an empty
 * string.
 */
internal fun NotificationProfileDTO.mapperToNotificationProfile(): ENotificationProfile {
    val items: MutableList<ENotificationProfileItem> = ArrayList()
    for (notificationProfileItemDTO in this.items) items.add(mapperToNotificationProfileItem(notificationProfileItemDTO))
    return NotificationProfile(this.active,
            this.marketingEmailEnabled,
            this.marketingPushEnabled,
            this.marketingSmsEnabled,
            this.timeFrom,
            this.timeTo,
            this.timeZone ?: "",
            this.useDefault,
            items)
}

internal fun ENotificationProfile.mapperToNotificationProfileDTO(): NotificationProfileDTO {
    val itemsDto: MutableList<NotificationProfileItemDTO> = ArrayList()
    for (item in this.items) {
        // Items whose object type or notification type is UNKNOWN are dropped, so types that were
        // not recognized on the way in are not sent back.
        if (item.objectType !== ENotificationProfileItem.ObjectType.UNKNOWN && item.notificationType !== ENotificationProfileItem.NotificationType.UNKNOWN) {
            itemsDto.add(mapperToNotificationProfileItemDTO(item))
        }
    }
    return NotificationProfileDTO(
            this.isActive,
            this.hasMarketingEmailEnabled(),
            this.hasMarketingPushEnabled(),
            this.hasMarketingSmsEnabled(),
            this.timeFrom,
            this.timeTo,
            this.timeZone,
            this.useDefault(),
            itemsDto)
}

/**
 * A missing objectType or notificationType is passed to from() as an empty string, and from()
 * decides the resulting enum value.
 */
private fun mapperToNotificationProfileItem(notificationProfileItemDTO: NotificationProfileItemDTO): ENotificationProfileItem {
    return NotificationProfileItem(ENotificationProfileItem.ObjectType.from(notificationProfileItemDTO.objectType ?: ""),
            ENotificationProfileItem.NotificationType.from(notificationProfileItemDTO.notificationType ?: ""),
            notificationProfileItemDTO.emailEnabled,
            notificationProfileItemDTO.pushEnabled,
            notificationProfileItemDTO.smsEnabled)
}

private fun mapperToNotificationProfileItemDTO(item: ENotificationProfileItem): NotificationProfileItemDTO {
    return NotificationProfileItemDTO(
            item.objectType.value,
            item.notificationType.value,
            item.isEmailEnabled,
            item.isPushEnabled,
            item.isSmsEnabled)
}

/**
 * The fifth argument is the fixed value 75, not a field of the DTO. Latitude and longitude are
 * read from this.coordinate.
 */
internal fun SettlementDTO.mapToESettlementFromDTO(): ESettlement {
    return Settlement(
            this.id, this.name,
            this.areaId, this.regionId, 75,
            this.areaName, this.regionName,
            this.coordinate.latitude,
            this.coordinate.longitude
    )
}

/**
 * Wraps each request DTO in VinRequestImpl and keeps the server's order.
 */
internal fun ClientRequestsDTO.mapToListOfVin(): List<EVinRequest> {
    val list = ArrayList<EVinRequest>()
    this.data.forEach {
        list.add(VinRequestImpl(it))
    }
    return list
}

/**
 * Wraps each message DTO in VinMessageImpl and keeps the server's order.
 */
internal fun ClientRequestMessagesDTO.mapToListOfVinMessages(): List<VinMessageImpl> {
    val list = ArrayList<VinMessageImpl>()
    this.data.forEach {
        list.add(VinMessageImpl(it))
    }
    return list
}
