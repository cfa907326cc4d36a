package dratalia.ru.auto3n.modules.app.mvp.data.repo

import android.content.SharedPreferences

import com.fasterxml.jackson.databind.ObjectMapper

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.office.DataOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.FileRepository
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.address.Settlement
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office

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
                // A failed lookup or mapping falls back to an empty Settlement instead of an
                // error.
                Settlement()
            }

    /**
     * The user counts as registered when the focused user has a token. Registered and anonymous
     * users each have their own prefs key and their own legacy office field.
     */
    override fun getOffice(): Single<EOffice> = Single
            .just(UsersManager.getInstance().focusedUser)
            .flatMap {
                // The user is read again here, at subscription time. The value passed to just()
                // was captured when this Single was built.
                val user = UsersManager.getInstance().focusedUser
                if (UsersManager.getInstance().focusedUser.userToken != null) {
                    getRegOffice(user)
                } else {
                    getAnonOffice(user)
                }
            }
            .map { mapperToOfficeFromData(it) }
            .onErrorReturn {
                // Any failure while reading, merging or mapping yields an empty Office, so
                // subscribers get onSuccess rather than onError.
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
     * Single.just evaluates its argument when this Completable is built, so the user whose slots
     * are written is fixed then, not at subscription.
     */
    override fun setOffice(office: EOffice): Completable = Single
            .just(UsersManager.getInstance().focusedUser)
            .flatMapCompletable { if (it.userToken != null) setRegOffice(it, office) else setAnonOffice(it, office) }

    /**
     * The legacy office is converted first so it goes through the same path and ends up in both
     * the legacy user field and SharedPreferences.
     */
    override fun setOffice(old: ServiceOffice): Completable = setOffice(mapperToOfficeFromOld(old))
    /*[END] from FileRepository */

    // Registered user: saves the office as the old selected service office, then to SharedPreferences
    private fun setRegOffice(user: UsersManager.User, office: EOffice): Completable =
            Completable.create {
                // This is written before the prefs entry. If it throws, andThen never runs the
                // second step and nothing is stored in prefs.
                user.setSelectedServiceOffice2(mapperToOldFromOffice(office, false))
                it.onComplete()
            }.andThen(
                    Completable.create {
                        // Maps DataOffice to string value
                        prefs.edit().putString(KEY_OFFICE_REGISTERED, mapper.writeValueAsString(mapperToDataFromOffice(office))).apply()
                        // apply() updates memory at once and disk asynchronously, so completion
                        // does not mean the value has reached disk.
                        it.onComplete()
                    }
            )

    // Anonymous user: saves the office as the old suggested service office, then to SharedPreferences
    private fun setAnonOffice(user: UsersManager.User, office: EOffice): Completable =
            Completable.create {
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

        // Saved offices live under these names; renaming a key means values stored under the old
        // name are no longer found.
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
