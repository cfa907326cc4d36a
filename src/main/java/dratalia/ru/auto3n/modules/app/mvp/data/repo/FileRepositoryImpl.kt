/*
 * Stores and restores the user's chosen office and reads the user's settlement, bridging the older
 * UsersManager user model and the newer entity model. Each public call picks a registered or
 * anonymous branch by whether the focused user has a userToken. Office reads combine the JSON kept
 * in SharedPreferences with the office held on the old user object, preferring the stored one when
 * it is not empty. Office writes update the old user object first and then serialize the office to
 * JSON under the matching key. The top-level functions below convert between ServiceOffice,
 * DataOffice and EOffice, and between the old Settlement and ESettlement.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo

import android.content.SharedPreferences

import com.fasterxml.jackson.databind.ObjectMapper

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataAgency
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataOffice
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataPoint
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.settlement.DataSettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.FileRepository
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.address.Settlement as AddressSettlement
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.agency.Agency
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.point.TransportationPoint

/**
 * [dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.FileRepository] implementation.
 * [FILE STORAGE]
 */
class FileRepositoryImpl(
        private val mapper: ObjectMapper,
        private val prefs: SharedPreferences
) : FileRepository {

    /*[BEGIN] from FileRepository */

    override fun getSettlement(): Single<ESettlement> = Single
            .just(UsersManager.getInstance().focusedUser)
            .map { if (it.userToken != null) it.settlementRegistered else it.settlementAnonymous}
            .map { mapperToSettlementFromOld(it) }
            .onErrorReturn {
                // Errors raised in either map step become a default AddressSettlement, so
                // subscribers get a value instead of an error from those steps.
                AddressSettlement()
            }

    override fun getOffice(): Single<EOffice> = Single
            .just(UsersManager.getInstance().focusedUser)
            .flatMap {
                // The user is read again from UsersManager when flatMap runs, instead of using the
                // value that Single.just captured when getOffice was called.
                val user = UsersManager.getInstance().focusedUser
                if (UsersManager.getInstance().focusedUser.userToken != null) {
                    getRegOffice(user)
                } else {
                    getAnonOffice(user)
                }
            }
            .map { mapperToOfficeFromData(it) }
            .onErrorReturn {
                // A failure in either branch or in the final mapping yields an empty Office rather
                // than an error.
                Office()
            }

    // Registered user: office from SharedPreferences, or the old selected service office if that one is empty
    private fun getRegOffice(user: UsersManager.User): Single<DataOffice> = Single
            .zip(
                    toDataOfficeFromStorage(KEY_OFFICE_REGISTERED),
                    toDataOfficeFromOldOffice(user.selectedServiceOffice),
                    BiFunction { newData: DataOffice, oldData: DataOffice ->
                        if (newData.isNotEmpty()) newData else oldData
                    }
            )

    // Anonymous user: office from SharedPreferences, or the old suggested service office if that one is empty
    private fun getAnonOffice(user: UsersManager.User): Single<DataOffice> = Single
            .zip(
                    toDataOfficeFromStorage(KEY_OFFICE_ANONYMOUS),
                    toDataOfficeFromOldOffice(user.suggestedServiceOffice),
                    BiFunction { newData: DataOffice, oldData: DataOffice ->
                        if (newData.isNotEmpty()) newData else oldData
                    }
            )

    // Maps string value to DataOffice
    private fun toDataOfficeFromStorage(key: String): Single<DataOffice> = Single
            .just(prefs.getString(key, "") ?: "")
            .map { mapper.readValue(it, DataOffice::class.java) }
            .onErrorReturn { DataOffice() }

    // Maps serviceOffice from old code to dataOffice from new code
    private fun toDataOfficeFromOldOffice(old: ServiceOffice): Single<DataOffice> = Single
            .just(old)
            .map { mapperToDataOfficeFromOld(it) }
            .onErrorReturn { DataOffice() }

    /**
     * The registered or anonymous branch is chosen from the user captured by Single.just when
     * setOffice is called, not when the Completable is subscribed.
     */
    override fun setOffice(office: EOffice): Completable = Single
            .just(UsersManager.getInstance().focusedUser)
            .flatMapCompletable { if (it.userToken != null) setRegOffice(it, office) else setAnonOffice(it, office) }

    /**
     * Converts through DataOffice to EOffice first, so an old office is stored both on the user
     * object and under the prefs key, like any other office.
     */
    override fun setOffice(old: ServiceOffice): Completable = setOffice(mapperToOfficeFromOld(old))
    /*[END] from FileRepository */

    // Registered user: saves the office as the old selected service office, then to SharedPreferences
    private fun setRegOffice(user: UsersManager.User, office: EOffice): Completable =
            Completable.create {
                // A registered user's office goes to selectedServiceOffice with isSuggested false.
                // If this throws, Completable.create reports onError and andThen never runs the
                // prefs write.
                user.setSelectedServiceOffice2(mapperToOldFromOffice(office, false))
                it.onComplete()
            }.andThen(
                    Completable.create {
                        // Maps DataOffice to string value
                        prefs.edit().putString(KEY_OFFICE_REGISTERED, mapper.writeValueAsString(mapperToDataFromOffice(office))).apply()
                        // apply() updates the in-memory preferences and writes to disk in the
                        // background, so completion here does not mean the file is written.
                        it.onComplete()
                    }
            )

    // Anonymous user: saves the office as the old suggested service office, then to SharedPreferences
    private fun setAnonOffice(user: UsersManager.User, office: EOffice): Completable =
            Completable.create {
                // An anonymous user's office goes to suggestedServiceOffice with isSuggested true,
                // the mirror of setRegOffice.
                user.suggestedServiceOffice = mapperToOldFromOffice(office, true)
                it.onComplete()
            }.andThen(
                    Completable.create {
                        // Maps DataOffice to string value
                        prefs.edit().putString(KEY_OFFICE_ANONYMOUS, mapper.writeValueAsString(mapperToDataFromOffice(office))).apply()
                        it.onComplete()
                    }
            )

    // SharedPreferences keys
    companion object {
        private const val KEY_OFFICE = "key_office"

        // The registered and anonymous office keys pair with getRegOffice/setRegOffice and
        // getAnonOffice/setAnonOffice. Both paths read and write the same key for the same kind of
        // user.
        private const val KEY_OFFICE_REGISTERED = "key_office_registered"
        private const val KEY_SETTLEMENT_REGISTERED = "key_settlement_registered"

        private const val KEY_OFFICE_ANONYMOUS = "key_office_anonymous"
        private const val KEY_SETTLEMENT_ANONYMOUS = "key_settlement_anonymous"
    }

    private var cachedRegisterOffice: EOffice? = null
    private var cachedRegisterSettlement: ESettlement? = null

    private var cachedAnonymousSettlement: ESettlement? = null
    private var cachedOffice: EOffice? = null
}

/*
 *
 * Converters from the old models to the new ones and vice versa
 *
 */

internal fun mapperToOldFromOffice(office: EOffice, isSuggested: Boolean): ServiceOffice {
    val point = office.point
    val agency = office.agency

    val deliveryPoint = DeliveryPointInfo()
    deliveryPoint.name = point.name
    deliveryPoint.address = point.address
    deliveryPoint.workingHours = point.workTime
    deliveryPoint.latitude = point.latitude
    deliveryPoint.longitude = point.longitude

    // The old DeliveryPointInfo holds ids as Int, so the Long ids are narrowed with toInt.
    deliveryPoint.id = point.id.toInt()
    deliveryPoint.transportCompanyId = point.transportCompanyId.toInt()
    deliveryPoint.deliveryMethodName = point.transportCompanyName
    deliveryPoint.phone = point.phones

    deliveryPoint.isCardPayment = point.hasCardPayment()
    deliveryPoint.isCashPayment = point.hasCashPayment()

    // The two leading flags are always opposites. An anonymous save passes true, false and a
    // registered save passes false, true.
    val officeService = ServiceOffice(isSuggested, !isSuggested, agency.agencyName, agency.suggestedAgentId, deliveryPoint)
    officeService.companyName = agency.companyName
    // agencyAgentId is stored as localMarketId. mapperToDataOfficeFromOld reads localMarketId back
    // into the agencyAgentId position of DataAgency.
    officeService.localMarketId = agency.agencyAgentId

    return officeService
}

internal fun mapperToOfficeFromOld(old: ServiceOffice): EOffice {
    // Goes through DataOffice so that old offices and stored JSON share one path to EOffice.
    val office = mapperToDataOfficeFromOld(old)
    return mapperToOfficeFromData(office)
}

internal fun mapperToOfficeFromData(data: DataOffice): EOffice {
    val point = data.point
    val agency = data.agency

    // The price values are carried over from the data. When the source was an old ServiceOffice,
    // mapperToDataOfficeFromOld has already set both to 0.
    val companyAgency = Agency(
      agency.agencyAgentId,
      agency.agencyName,
      agency.suggestedAgentId,
      agency.suggestedAgentName,
      agency.companyName,
      agency.contactPhone,
      agency.priceMin,
      agency.priceMax,
      true)

    // The point's agency list holds exactly one element, the same Agency instance that becomes the
    // office agency.
    val companyPoint = TransportationPoint(
      point.id,
      point.name,
      point.address,
      point.latitude,
      point.longitude,
      point.phones,
      point.workTime,
      point.cardPayment,
      point.cashPayment,
      point.settlementId,
      point.settlementName,
      point.settlementType,
      point.transportCompanyId,
      point.transportCompanyName,
      point.transportCompanyType,
      listOf(companyAgency),
      true)

    return Office(companyPoint, companyAgency)
}

internal fun mapperToDataOfficeFromOld(old: ServiceOffice): DataOffice {
    // A missing deliveryPoint falls through to a default DataPoint at the return.
    val deliveryPoint = if (old.deliveryPoint != null) {
        // The old model has no price, company type, settlement or transport company name and type,
        // so those positions get 0, 0L or an empty string. The value set on deliveryMethodName is
        // not read back.
        DataPoint(
          old.deliveryPoint.id.toLong(),
          old.deliveryPoint.name,
          0,
          old.deliveryPoint.phone,
          old.deliveryPoint.address,
          old.deliveryPoint.workingHours,
          old.deliveryPoint.latitude,
          old.deliveryPoint.longitude,
          0L,
          0L,
          old.deliveryPoint.isCardPayment,
          old.deliveryPoint.isCashPayment,
          "",
          "",
          "",
          old.deliveryPoint.transportCompanyId.toLong(),
          "",
          "")
    } else {
        null
    }

    // Reading by DataAgency's order, both prices are 0, the contact fields and suggestedAgentName
    // are empty, and officeId fills the suggestedAgentId position.
    val agency = DataAgency(
      0,
      0,
      old.name,
      old.localMarketId,
      old.companyName.orEmpty(),
      "",
      "",
      old.officeId,
      "")

    return DataOffice(deliveryPoint ?: DataPoint(), agency)
}

internal fun mapperToDataFromOffice(office: EOffice): DataOffice {
    // The cast throws ClassCastException for any other ETransportationPoint implementation. Within
    // setRegOffice or setAnonOffice this surfaces as onError after the old user field has already
    // been updated.
    val tpoint = office.point as TransportationPoint
    val tagency = office.agency

    // Unlike the old-model path, this keeps priceMin, settlement fields, undergrounds and the
    // numeric companyType value, so JSON in prefs holds more than ServiceOffice can.
    val point = DataPoint(
      tpoint.id, tpoint.name, tpoint.priceMin, tpoint.phones,
      tpoint.address, tpoint.workTime, tpoint.latitude,
      tpoint.longitude, tpoint.companyType.value, tpoint.settlementId,
      tpoint.hasCardPayment(), tpoint.hasCashPayment(), tpoint.undergrounds,
      tpoint.settlementName, tpoint.settlementType,
      tpoint.transportCompanyId, tpoint.transportCompanyName,
      tpoint.transportCompanyType)

    // A null contactEmail or contactPhone is stored as an empty string.
    val tagency2 = DataAgency(
      tagency.priceMin, tagency.priceMax, tagency.agencyName,
      tagency.agencyAgentId, tagency.companyName,
      tagency.contactEmail.orEmpty(), tagency.contactPhone.orEmpty(), tagency.suggestedAgentId,
      tagency.suggestedAgentName)

    return DataOffice(point, tagency2)
}

internal fun mapperToSettlementFromOld(old: Settlement): ESettlement {
    // The Int ids are widened to Long, and the radius position, read as data.radius in
    // mapToSettlementFromData, is fixed at 75 for every old settlement.
    return AddressSettlement(
      old.id.toLong(),
      old.name,
      old.areaId.toLong(),
      old.regionId.toLong(),
      75)
}

private fun mapToDataFromSettlement(settlement: ESettlement): DataSettlement {
    // The argument order here differs from AddressSettlement, with radius second.
    // mapToSettlementFromData reads each field back by name, so all five values survive a round
    // trip.
    return DataSettlement(settlement.id, settlement.radius, settlement.name,
      settlement.areaId, settlement.regionId)
}

private fun mapToOldDataFromSettlement(settlement: ESettlement): Settlement {
    // The Long ids are narrowed to Int, and the radius is not carried into the old Settlement.
    val address = Settlement(settlement.id.toInt(), settlement.name)
    address.areaId = settlement.areaId.toInt()
    address.regionId = settlement.regionId.toInt()
    return address
}

private fun mapToSettlementFromData(data: DataSettlement): ESettlement {
    return AddressSettlement(
      data.id,
      data.name,
      data.areaId,
      data.regionId,
      data.radius)
}

/**
 * Builds the same result as mapperToSettlementFromOld, including the fixed 75 in the radius
 * position.
 */
private fun mapToSettlementFromOldSettlement(old: Settlement): ESettlement {
    return AddressSettlement(
      old.id.toLong(),
      old.name,
      old.areaId.toLong(),
      old.regionId.toLong(),
      75)
}
