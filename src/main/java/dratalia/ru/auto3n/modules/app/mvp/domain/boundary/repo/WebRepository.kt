/*
 * Declares the data contract the domain layer reads and writes through, grouped into regions by
 * feature: vehicles, indexation, marketing, shop, orders, balance, VIN messages, catalog, delivery
 * points, fines and payments, settlements, notifications and PDFs. Reads return RxJava Observables
 * of domain entities or presentation models, and writes that yield no value return Completable.
 * Several lookups are overloaded, for example by settlement and radius or by rectangle, and with
 * or without an order id. Nothing in the contract ties its calls to an order, so each method
 * stands alone.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo

import io.reactivex.Completable
import io.reactivex.Observable

import java.io.InputStream
import java.util.Date

import kotlin.Pair

import dratalia.ru.auto3n.modules.app.models.data.dto.VehicleProfile
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.vin.VinMessageImpl
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.EPreliminaryDate
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.common.Code
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.marketing.EMarketingActionDetail
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfile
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
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResponseIndexation
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.unified.resp.ResponseVinFrameChecker
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.address.Address
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.Balance
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.BalanceOperation
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance.MobilePayment
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines.FinesPaymentInfo
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.garage.VehicleProfileN
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.orders.Order
import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity
import dratalia.ru.auto3n.modules.web.model.dto.fines.DocumentDTO
import dratalia.ru.auto3n.modules.web.model.dto.fines.PaymentInitDTO

interface WebRepository : Repository {

    //region Vehicle
    fun addVehicleToGarage(vehicle: VehicleProfile, automat: Boolean = true): Completable
    /**
     * Emits VehicleProfileN models, while addVehicleToGarage takes a VehicleProfile DTO whose
     * automat flag defaults to true.
     */
    fun getVehicles(): Observable<List<VehicleProfileN>>
    fun getLastVehicle(): Observable<VehicleProfileN>
    //endregion

    //region Indexation
    fun progressIndexation(code: Code, vehicle: EVehicle): Observable<ResponseIndexation>
    fun checkerVinFrame(code: Code): Observable<ResponseVinFrameChecker>
    /**
     * Needs an ssd string besides the Code and emits a Boolean, while progressIndexation takes the
     * EVehicle as well.
     */
    fun startIndexation(code: Code, ssd: String): Observable<Boolean>
    fun hasApplicabilitySupplier(productTypeId: Int): Observable<Boolean>
    //endregion

    //region Marketing
    fun getMarketingAttributes(marketingActionId: Int): Observable<List<EProductTypeInfo>>
    fun getMarketingInfo(marketingActionId: Int): Observable<EMarketingActionDetail>
    /**
     * Returns the action details for one agent as a list, while getMarketingInfo fetches one by
     * action id.
     */
    fun getMarketingActionsByAgent(agentId: Int): Observable<List<EMarketingActionDetail>>
    /**
     * Pages with skip and limit in the same shape as getProducts and getProductsByVin.
     */
    fun getMarketingProducts(marketingActionId: Int, skip: Int, limit: Int): Observable<Products>
    //endregion

    //region Shop
    fun getShopProfile(id: Long, isAgency: Boolean): Observable<EShopProfile>
    fun getShopProfileBillings(agentId: Long): Observable<EShopProfileBillings>
    fun getShopBonuses(agentId: Long): Observable<EShopBonuses>
    /**
     * Looks a profile up by id alone, without the isAgency flag that getShopProfile takes.
     */
    fun getShopProfileById(id: Long): Observable<EShopProfile>
    fun getShopReviews(shopId: Int): Observable<List<ReviewEntity>>
    /**
     * Returns no payload, so only completion or an error reaches the caller.
     */
    fun createShopReview(review: ReviewEntity): Completable
    //endregion

    //region Orders
    fun getActiveOrders(): Observable<List<Order>>

    fun getArchivedOrders(): Observable<List<Order>>
    //endregion

    //region Balance
    fun getBalance(): Observable<Balance>

    fun getBalanceHistory(): Observable<List<BalanceOperation>>
    //endregion

    //region Vin

    fun createVinMessage(id: Long, message: String): Completable

    /**
     * Keyed by the same Long id as createVinMessage and sendVinVote, and emits VinMessageImpl from
     * the data package rather than a domain entity.
     */
    fun getVinRecordMessages(id: Long): Observable<List<VinMessageImpl>>

    fun sendVinVote(id: Long, rating: Float, comment: String): Completable

    fun getVinHistory(): Observable<List<EVinRequest>>
    //endregion

    //region PaymentVariants
    fun getPaymentVariants(): Observable<List<String>>

    /**
     * Has the same list-of-strings shape as getPaymentVariants, unlike getPhonesPaymentVariants,
     * which emits MobilePayment objects.
     */
    fun getDeniedPaymentVariants(): Observable<List<String>>
    //endregion

    //region Shop Catalog
    fun getProducts(productTypeId: Int, filters: String, skip: Int, limit: Int): Observable<Products>

    /**
     * Takes the code as a plain String rather than the Code type that the indexation methods use.
     */
    fun getProductsByVin(categoryApplicability: Int, code: String, skip: Int, limit: Int): Observable<Products>

    fun getProductsFilters(productTypeId: Int): Observable<ProductsFilters>

    //endregion

    //region Address

    fun getAddressByCoordinates(lat: Double, lng: Double): Observable<Address>

    //endregion

    //region Documents
    fun updateDocument(document: DocumentDTO): Completable
    fun createDocument(document: DocumentDTO): Completable
    /**
     * Like create and update, removal takes the whole DocumentDTO and completes without a value.
     */
    fun removeDocument(document: DocumentDTO): Completable
    //endregion

    //region DeliveryCatalog
    fun getTransportationPoints(settlementId: Long, radius: Int): Observable<List<ETransportationPoint>>
    /**
     * Overload that selects points by a rectangle of Doubles instead of settlement and radius;
     * this signature does not fix the array's layout.
     */
    fun getTransportationPoints(rect: Array<Double>): Observable<List<ETransportationPoint>>
    fun getTransportationPointsWithPrices(settlementId: Long, radius: Int, brand: String, oem: String): Observable<List<ETransportationPoint>>
    fun getTransportationPointsWithPrices(rect: Array<Double>, brand: String, oem: String): Observable<List<ETransportationPoint>>
    /**
     * Takes settlementId as an Int, unlike the Long of the other point lookups, and groups
     * EDeliveryPoint lists under Long keys.
     */
    fun getTransportationAreaPointsBySettlement(settlementId: Int): Observable<HashMap<Long, List<EDeliveryPoint>>>

    //endregion

    //region Issue Preolder
    fun getPreliminaryDates(pointId: Long, transportCompanyId: Long, agentId: Long, date: Date,
                            latitude: Double, longitude: Double): Observable<EPreliminaryDate>
    //endregion

    //region Fines
    fun getCategorizedAFines(documents: List<EDocument>): Observable<Map<String, List<EFine>>>
    fun getAllFines(): Observable<List<EFine>>
    /**
     * Its EDocument list matches the input of getCategorizedAFines, which groups fines under
     * String keys.
     */
    fun getDocuments(): Observable<List<EDocument>>
    fun getFinesByAuthorizedDocuments(documents: List<Pair<String, String>>): Observable<List<EFine>>
    fun getFinesByAnonymousReceipt(receipt: String): Observable<List<EFine>>
    /**
     * Anonymous and authorized lookups come in pairs, by STS and by receipt, and each takes a
     * single String.
     */
    fun getFinesByAnonymousSTS(sts: String): Observable<List<EFine>>
    fun getFinesByAuthorizedSTS(sts: String): Observable<List<EFine>>
    fun getFinesByAuthorizedReceipt(receipt: String): Observable<List<EFine>>
    /**
     * Takes billPaymentId as a String, while the PDF methods take it as a Long.
     */
    fun getPenaltyPhotos(billPaymentId: String): Observable<List<String>>
    fun preparePayment(paymentInfo: PaymentInitDTO): Observable<FinesPaymentInfo>
    /**
     * Takes the same PaymentInitDTO and emits the same FinesPaymentInfo as preparePayment; this
     * contract does not require calling preparePayment first.
     */
    fun pay(paymentInfo: PaymentInitDTO): Observable<FinesPaymentInfo>

    fun mobilePayment(orderId: Int, price: String, token: String, gateCode: String): Completable
    /**
     * Overload without an orderId; both overloads take the price as a String and complete without
     * a value.
     */
    fun mobilePayment(price: String, token: String, gateCode: String): Completable

    fun getPhonesPaymentVariants(): Observable<List<MobilePayment>>

    //endregion

    //region Settlements

    fun getSettlementWithCoordinates(settlementId: Long): Observable<ESettlement>

    fun getPhone(agentId: Long, settlementId: Long): Observable<String>

    //endregion

    fun fetchNotificationProfile(): Observable<ENotificationProfile>

    /**
     * Returns an Observable of the profile instead of a Completable, so callers receive a profile
     * back after pushing.
     */
    fun pushNotificationProfile(notificationProfile: ENotificationProfile): Observable<ENotificationProfile>


    //region Dadata
    fun loadDaDataAddressBy(address: String): Observable<Pair<Double, Double>>
    //endregion


    //region PDF
    fun getPaymentOrderPdf(billPaymentId: Long, transactionId: String): Observable<InputStream>
    /**
     * Needs only the bill id, unlike the other PDF methods, which also take a transactionId.
     */
    fun getPaymentInfoPdf(billPaymentId: Long): Observable<InputStream>
    fun getPaymentExtendedInfoPdf(billPaymentId: Long, transactionId: String): Observable<Pair<String, InputStream>>
    //endregion

    //region ChangeRegistrationPoint
    fun changeRegOffice(office: EOffice): Completable
    //endregion

}
