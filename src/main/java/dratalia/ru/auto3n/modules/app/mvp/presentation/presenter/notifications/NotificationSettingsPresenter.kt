/*
 * Keeps the notification settings screen in step with the client's notification profile. load
 * fetches the profile through the get use case, fills the rows and the set of ticked check ids,
 * and snapshots those ticks and the quiet-period times as the baseline. Each tick or time change
 * edits the working state and re-runs canSave to enable or disable saving. clickedSave writes the
 * ticks back into the profile and sends it through the save use case, whose result becomes the new
 * baseline. The SMS and email columns follow the focused user's confirmed phone and email, plus
 * NotificationsSubject events while subscribed.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.notifications

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.mvp.bus.notifications.EventEmailStatus
import dratalia.ru.auto3n.modules.app.mvp.bus.notifications.EventPhoneStatus
import dratalia.ru.auto3n.modules.app.mvp.bus.notifications.NotificationsSubject
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfile
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.notifications.ENotificationProfileItem
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.notifications.GetNotificationProfileCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.notifications.SaveNotificationProfileCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.notifications.req.RequestNotificationProfile
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.notifications.NotificationSettingsView

import moxy.InjectViewState
import moxy.MvpPresenter

/**
 * Moxy supplies the view state for this presenter, so commands sent through viewState are kept and
 * replayed to a view that attaches later.
 */
@InjectViewState
class NotificationSettingsPresenter(private val msgChangesConfirmed: String,
                                    private val ucGetNotificationsProfile: GetNotificationProfileCase,
                                    private val ucSaveNotificationsProfile: SaveNotificationProfileCase)
    : MvpPresenter<NotificationSettingsView>() {

    /**
     * Display state of a column title check: ACTIVE when every row of the column is enabled,
     * NORMAL when none is, UNDECIDED for a mix.
     */
    enum class CheckState {
        ACTIVE,
        NORMAL,
        UNDECIDED
    }

    /**
     * Set on the first successful load and replaced after each successful save; any method that
     * reads it before then throws, because the property is lateinit.
     */
    private lateinit var notificationsProfile: ENotificationProfile
    /**
     * Subscription to NotificationsSubject; subscribe disposes the previous one first, so at most
     * one is live.
     */
    private var dispNotifications: Disposable? = null

    /**
     * Check ids ticked at the last load or save; canSave compares the current ticks against this
     * baseline.
     */
    private var base = HashSet<Int>()
    /**
     * Times from the last load or save; they stay Date(0) only until the first load finishes.
     */
    private var baseTimeFrom = Date(0)
    private var baseTimeTo = Date(0)
    /**
     * Check ids (R.id values) ticked now; only row ids are mapped to profile channels by
     * prepareNotificationProfile.
     */
    private var checked = HashSet<Int>()

    /**
     * Copies the current ticks rather than reading the profile's items, so it must run after
     * checked has been filled from the same profile.
     */
    private fun cacheBaseCheckedAndTime(profile: ENotificationProfile) {
        base.clear()
        base.addAll(checked)
        baseTimeFrom = profile.timeFrom
        baseTimeTo = profile.timeTo
    }
    // Saving is allowed only when the checks or the time range differ from the last saved state
    private fun canSave(): Boolean {
        // Any id ticked now but not at baseline means a change; for example, base {A} and checked
        // {A, B} returns true here.
        for (value in checked)
            if (!base.contains(value))
                return true
        // Every current id is already in base, so a size difference means a baseline id was
        // unticked (base {A, B}, checked {A}). With equal sets, only a changed start or end time
        // allows saving.
        return if (base.size != checked.size) true else !(notificationsProfile.timeTo == baseTimeTo
                && notificationsProfile.timeFrom == baseTimeFrom && base.size == checked.size)
    }
    @Throws(ParseException::class)
    private fun defaultTime() {
        // Parses with the device's default locale; both parsed values carry only a time of day.
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Date(0) is treated as no time set, so an unset range becomes the whole day, from 00:00
        // to 23:59.
        if (notificationsProfile.timeFrom == Date(0))
            notificationsProfile.timeFrom = sdf.parse("00:00")
        if (notificationsProfile.timeTo == Date(0))
            notificationsProfile.timeTo = sdf.parse("23:59")
    }

    /**
     * Starts with the content and the save action hidden, so only messages and progress show until
     * load succeeds.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.hideContent()
        viewState.showMessages()
        viewState.hideSave()
        load()
    }

    // Reads the client's profile: its rows, checks and quiet period become the baseline for saving
    private fun load() {
        viewState.showProgress()
        ucGetNotificationsProfile.execute(
            {
                // Defaults are filled before the baseline is cached, so a defaulted range does not
                // count as a change. prepareRows must fill checked before cacheBaseCheckedAndTime
                // copies it.
                notificationsProfile = it.notificationsProfile
                defaultTime()
                prepareRows(notificationsProfile.items)
                cacheBaseCheckedAndTime(notificationsProfile)
                viewState.updateTimeFrom(notificationsProfile.timeFrom)
                viewState.updateTimeTo(notificationsProfile.timeTo)
                viewState.showContent()
                viewState.hideProgress()
                unlock()
            },
            {
                // On failure the content stays hidden and only the error text is shown.
                it.printStackTrace()
                viewState.hideProgress()
                viewState.showMessage(it.localizedMessage ?: it.toString())
            })
    }

    /**
     * Listens for phone and email confirmation changes and switches the matching column on the
     * main thread; pair each call with unsubscribe.
     */
    fun subscribe() {
        // Dropping the previous subscription keeps a single listener, so repeated calls do not
        // apply each event twice.
        dispNotifications?.let { if (!it.isDisposed) it.dispose() }
        dispNotifications = NotificationsSubject.bus
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                when (event) {
                    is EventPhoneStatus -> prepareSmsCol(event.isConfirmed)
                    is EventEmailStatus -> prepareEmailCol(event.isConfirmed)
                }
            }, { error -> error.printStackTrace() })
    }

    /**
     * Disposes the subscription but keeps the reference; a later subscribe replaces it.
     */
    fun unsubscribe() {
        dispNotifications?.let { if (!it.isDisposed) it.dispose() }
    }

    fun refreshInfoBlocks() {
        preparePushCol()
    }
    /**
     * Enables the push column and hides its info block; pushDisabled below does the reverse.
     */
    fun pushEnabled() {
        viewState.activatePushCol()
        viewState.hidePushInfoBlock()
    }
    fun pushDisabled() {
        viewState.deactivatePushCol()
        viewState.showPushInfoBlock()
    }

    /**
     * The new time goes straight into the profile, where canSave compares it with baseTimeFrom;
     * this needs a loaded profile.
     */
    fun changedTimeFrom(time: Date) {
        notificationsProfile.timeFrom = time
        viewState.updateTimeFrom(time)
        if (canSave()) viewState.enableToSave() else viewState.disableToSave()
    }
    fun changedTimeTo(time: Date) {
        notificationsProfile.timeTo = time
        viewState.updateTimeTo(time)
        if (canSave()) viewState.enableToSave() else viewState.disableToSave()
    }
    fun clickedBack() {
        viewState.goToBack()
    }
    private fun unlock() {
        viewState.unlock()
        // A column is usable only when the focused user's confirmed phone or email is non-null.
        prepareSmsCol(UsersManager.getInstance().focusedUser.confirmedPhone != null)
        preparePushCol()
        prepareEmailCol(UsersManager.getInstance().focusedUser.confirmedEmail != null)
    }
    /**
     * Locks the view until the save finishes; both callbacks call unlock, so the view is unlocked
     * whether the save succeeds or fails.
     */
    fun clickedSave() {
        viewState.lock()
        viewState.showProgress()
        ucSaveNotificationsProfile.dispose()
        ucSaveNotificationsProfile.refresh()
        // Rewrites the profile's channel flags from checked, so the request carries exactly the
        // ticked row checks.
        notificationsProfile = prepareNotificationProfile(notificationsProfile, checked)
        // The profile is always sent with use-default set to false.
        notificationsProfile.setUseDefault(false)
        ucSaveNotificationsProfile.set(RequestNotificationProfile(notificationsProfile))
        ucSaveNotificationsProfile.execute(
            {
                notificationsProfile = it.notificationsProfile
                // The server's profile supplies the new baseline times, while the baseline ticks
                // are copied from checked as they stand.
                cacheBaseCheckedAndTime(it.notificationsProfile)
                viewState.showMessage(msgChangesConfirmed)
                viewState.disableToSave()
                viewState.hideProgress()
                unlock()
            },
            {
                // On failure the working profile keeps the edits and the baseline is untouched, so
                // canSave still sees the pending changes.
                it.printStackTrace()
                viewState.hideProgress()
                viewState.showMessage(it.localizedMessage ?: it.toString())
                unlock()
            })
    }
    /**
     * Clears every channel with deactivate, then enables SMS, push or email for each ticked row
     * id; ids with no mapping, such as the column titles, are ignored. It changes and returns the
     * same profile object.
     */
    private fun prepareNotificationProfile(profile: ENotificationProfile, checked: HashSet<Int>):
            ENotificationProfile {
        profile.deactivate()
        for (value in checked)
            when (value) {
                R.id.checkRequestsSms -> profile.enableSms(
                    ENotificationProfileItem.ObjectType.CLIENT_REQUEST,
                    ENotificationProfileItem.NotificationType.CLIENT_REQUEST
                )
                R.id.checkOrdersSms -> profile.enableSms(
                    ENotificationProfileItem.ObjectType.ORDER,
                    ENotificationProfileItem.NotificationType.ORDER
                )
                R.id.checkPaymentSms -> profile.enableSms(
                    ENotificationProfileItem.ObjectType.PAYMENT,
                    ENotificationProfileItem.NotificationType.PAYMENT
                )
                R.id.checkActiveBonusesSms -> profile.enableSms(
                    ENotificationProfileItem.ObjectType.BONUS_CHARGE,
                    ENotificationProfileItem.NotificationType.BONUS_CHARGE_ACTIVATION
                )
                R.id.checkExpireBonusesSms -> profile.enableSms(
                    ENotificationProfileItem.ObjectType.BONUS_CHARGE,
                    ENotificationProfileItem.NotificationType.BONUS_CHARGE_EXPIRATION
                )
                R.id.checkRequestsPush -> profile.enablePush(
                    ENotificationProfileItem.ObjectType.CLIENT_REQUEST,
                    ENotificationProfileItem.NotificationType.CLIENT_REQUEST
                )
                R.id.checkOrdersPush -> profile.enablePush(
                    ENotificationProfileItem.ObjectType.ORDER,
                    ENotificationProfileItem.NotificationType.ORDER
                )
                R.id.checkPaymentPush -> profile.enablePush(
                    ENotificationProfileItem.ObjectType.PAYMENT,
                    ENotificationProfileItem.NotificationType.PAYMENT
                )
                R.id.checkActiveBonusesPush -> profile.enablePush(
                    ENotificationProfileItem.ObjectType.BONUS_CHARGE,
                    ENotificationProfileItem.NotificationType.BONUS_CHARGE_ACTIVATION
                )
                R.id.checkExpireBonusesPush -> profile.enablePush(
                    ENotificationProfileItem.ObjectType.BONUS_CHARGE,
                    ENotificationProfileItem.NotificationType.BONUS_CHARGE_EXPIRATION
                )
                R.id.checkRequestsEmail -> profile.enableEmail(
                    ENotificationProfileItem.ObjectType.CLIENT_REQUEST,
                    ENotificationProfileItem.NotificationType.CLIENT_REQUEST
                )
                R.id.checkOrdersEmail -> profile.enableEmail(
                    ENotificationProfileItem.ObjectType.ORDER,
                    ENotificationProfileItem.NotificationType.ORDER
                )
                R.id.checkPaymentEmail -> profile.enableEmail(
                    ENotificationProfileItem.ObjectType.PAYMENT,
                    ENotificationProfileItem.NotificationType.PAYMENT
                )
                R.id.checkActiveBonusesEmail -> profile.enableEmail(
                    ENotificationProfileItem.ObjectType.BONUS_CHARGE,
                    ENotificationProfileItem.NotificationType.BONUS_CHARGE_ACTIVATION
                )
                R.id.checkExpireBonusesEmail -> profile.enableEmail(
                    ENotificationProfileItem.ObjectType.BONUS_CHARGE,
                    ENotificationProfileItem.NotificationType.BONUS_CHARGE_EXPIRATION
                )
            }
        return profile
    }
    fun clickedTimeFrom() {
        viewState.goToTimeSelectionFrom(notificationsProfile.timeFrom)
    }
    fun clickedTimeTo() {
        viewState.goToTimeSelectionTo(notificationsProfile.timeTo)
    }

    fun clickedRules() {
        viewState.goToRules()
    }

    fun clickedSettings() {
        viewState.goToSettings()
    }

    /**
     * ids holds every check changed by one click. When there is more than one, the view is told to
     * tick or untick them all; rootId names the column title whose state is recomputed.
     */
    fun clickedCheck(rootId: Int, ids: Array<Int>, isChecked: Boolean) {
        if (isChecked) {
            this.checked = include(this.checked, ids.toHashSet())
            if (ids.size > 1) viewState.activateChecks(ids)
        } else {
            this.checked = exclude(this.checked, ids.toHashSet())
            // Unticking a single row check also unticks the column title; the when below then sets
            // the title's final state.
            if (ids.size > 1) viewState.deactivateChecks(ids)
            else if (ids[0] != rootId) viewState.deactivateChecks(arrayOf(rootId))
        }
        // The title state comes from the profile's flags, which isAllColChecked first rebuilds
        // from checked.
        when (isAllColChecked(rootId)) {
            CheckState.ACTIVE -> viewState.activateCheckTitleAs(rootId)
            CheckState.NORMAL -> viewState.normalCheckTitleAs(rootId)
            CheckState.UNDECIDED -> viewState.undecidedCheckTitleAs(rootId)
        }
        if (canSave()) viewState.enableToSave() else viewState.disableToSave()
    }

    // State of a column title: all items enabled, none enabled, or only some of them
    private fun isAllColChecked(rootId: Int) : CheckState {
        // profile is the same object as notificationsProfile, so the next call overwrites its real
        // channel flags with the current ticks.
        val profile: ENotificationProfile = notificationsProfile
        prepareNotificationProfile(profile, this.checked)
        var isAllChecked = false
        var isAnyChecked = false
        // rootId values other than the three column titles return NORMAL.
        return when (rootId) {
            R.id.checkAllSms -> {
                isAllChecked = true
                isAnyChecked = false
                for (item in profile.items) {
                    isAllChecked = isAllChecked && item.isSmsEnabled
                    // isAnyChecked turns true at the first enabled item and stays true. For
                    // example, SMS flags true, false, true give all = false and any = true, so
                    // UNDECIDED; an empty item list gives ACTIVE.
                    if (!isAnyChecked && !item.isSmsEnabled) continue else isAnyChecked = true
                }
                if (isAllChecked || !isAnyChecked) {
                    if (isAllChecked) CheckState.ACTIVE else CheckState.NORMAL
                } else CheckState.UNDECIDED
            }
            R.id.checkAllEmail -> {
                isAllChecked = true
                isAnyChecked = false
                for (item in profile.items) {
                    isAllChecked = isAllChecked && item.isEmailEnabled
                    if (!isAnyChecked && !item.isEmailEnabled) continue else isAnyChecked = true
                }
                if (isAllChecked || !isAnyChecked) {
                    if (isAllChecked) CheckState.ACTIVE else CheckState.NORMAL
                } else CheckState.UNDECIDED
            }
            R.id.checkAllPush -> {
                isAllChecked = true
                isAnyChecked = false
                for (item in profile.items) {
                    isAllChecked = isAllChecked && item.isPushEnabled
                    if (!isAnyChecked && !item.isPushEnabled) continue else isAnyChecked = true
                }
                if (isAllChecked || !isAnyChecked) {
                    if (isAllChecked) CheckState.ACTIVE else CheckState.NORMAL
                } else CheckState.UNDECIDED
            }
            else -> CheckState.NORMAL
        }
    }

    /**
     * include and exclude change the given set in place and return it, so checked keeps the same
     * set object.
     */
    private fun include(what: HashSet<Int>, with: HashSet<Int>) : HashSet<Int> {
        what.addAll(with)
        return what
    }
    private fun exclude(where: HashSet<Int>, what: HashSet<Int>) : HashSet<Int> {
        where.removeAll(what)
        return where
    }
    /**
     * Hides every row, then shows and ticks only the rows whose object and notification type pair
     * is recognised; other items are skipped.
     */
    private fun prepareRows(notifications: List<ENotificationProfileItem>) {
        deactivateRows()
        // Counts the recognised rows; the select-all row appears only when there are at least two.
        var notificationsQnt = 0
        for (item in notifications) {
            if (item.objectType === ENotificationProfileItem.ObjectType.CLIENT_REQUEST &&
                item.notificationType === ENotificationProfileItem.NotificationType.CLIENT_REQUEST) {
                notificationsQnt++
                viewState.showRequestsRow()
                viewState.setRequestsRowChecks(item.isSmsEnabled, item.isEmailEnabled, item.isPushEnabled)
                changeChecked(
                    arrayOf(R.id.checkRequestsSms, R.id.checkRequestsEmail, R.id.checkRequestsPush),
                    arrayOf(item.isSmsEnabled, item.isEmailEnabled, item.isPushEnabled))
            } else if (item.objectType === ENotificationProfileItem.ObjectType.ORDER &&
                item.notificationType === ENotificationProfileItem.NotificationType.ORDER) {
                notificationsQnt++
                viewState.showOrdersRow()
                viewState.setOrdersRowChecks(item.isSmsEnabled, item.isEmailEnabled, item.isPushEnabled)
                changeChecked(
                    arrayOf(R.id.checkOrdersSms, R.id.checkOrdersEmail, R.id.checkOrdersPush),
                    arrayOf(item.isSmsEnabled, item.isEmailEnabled, item.isPushEnabled))
            } else if (item.objectType === ENotificationProfileItem.ObjectType.PAYMENT &&
                item.notificationType === ENotificationProfileItem.NotificationType.PAYMENT) {
                notificationsQnt++
                viewState.showPaymentRow()
                viewState.setPaymentRowChecks(item.isSmsEnabled, item.isEmailEnabled, item.isPushEnabled)
                changeChecked(
                    arrayOf(R.id.checkPaymentSms, R.id.checkPaymentEmail, R.id.checkPaymentPush),
                    arrayOf(item.isSmsEnabled, item.isEmailEnabled, item.isPushEnabled))
            } else if (item.objectType === ENotificationProfileItem.ObjectType.BONUS_CHARGE &&
                item.notificationType === ENotificationProfileItem.NotificationType.BONUS_CHARGE_ACTIVATION) {
                notificationsQnt++
                viewState.showActiveBonusesRow()
                viewState.setActiveBonusesRowChecks(item.isSmsEnabled, item.isEmailEnabled, item.isPushEnabled)
                changeChecked(
                    arrayOf(R.id.checkActiveBonusesSms, R.id.checkActiveBonusesEmail, R.id.checkActiveBonusesPush),
                    arrayOf(item.isSmsEnabled, item.isEmailEnabled, item.isPushEnabled))
            } else if (item.objectType === ENotificationProfileItem.ObjectType.BONUS_CHARGE &&
                item.notificationType === ENotificationProfileItem.NotificationType.BONUS_CHARGE_EXPIRATION) {
                notificationsQnt++
                viewState.showExpireBonusesRow()
                viewState.setExpireBonusesRowChecks(item.isSmsEnabled, item.isEmailEnabled, item.isPushEnabled)
                changeChecked(
                    arrayOf(R.id.checkExpireBonusesSms, R.id.checkExpireBonusesEmail, R.id.checkExpireBonusesPush),
                    arrayOf(item.isSmsEnabled, item.isEmailEnabled, item.isPushEnabled))
            }
        }
        if (notificationsQnt > 1) viewState.showAllRow()
        // Title states are computed only after the loop has put every row into checked, because
        // isAllColChecked rebuilds the profile flags from checked.
        when (isAllColChecked(R.id.checkAllSms)) {
            CheckState.ACTIVE -> viewState.activateCheckTitleAs(R.id.checkAllSms)
            CheckState.NORMAL -> viewState.normalCheckTitleAs(R.id.checkAllSms)
            CheckState.UNDECIDED -> viewState.undecidedCheckTitleAs(R.id.checkAllSms)
        }
        when (isAllColChecked(R.id.checkAllEmail)) {
            CheckState.ACTIVE -> viewState.activateCheckTitleAs(R.id.checkAllEmail)
            CheckState.NORMAL -> viewState.normalCheckTitleAs(R.id.checkAllEmail)
            CheckState.UNDECIDED -> viewState.undecidedCheckTitleAs(R.id.checkAllEmail)
        }
        when (isAllColChecked(R.id.checkAllPush)) {
            CheckState.ACTIVE -> viewState.activateCheckTitleAs(R.id.checkAllPush)
            CheckState.NORMAL -> viewState.normalCheckTitleAs(R.id.checkAllPush)
            CheckState.UNDECIDED -> viewState.undecidedCheckTitleAs(R.id.checkAllPush)
        }
    }
    /**
     * Adds each id whose state is true and removes it otherwise; arrays of different lengths leave
     * checked unchanged.
     */
    private fun changeChecked(ids: Array<Int>, states: Array<Boolean>) {
        if (ids.size != states.size) return
        for (i in 0 until ids.size)
            if (states[i]) this.checked.add(ids[i])
            else this.checked.remove(ids[i])
    }
    private fun deactivateRows() {
        viewState.hideAllRow()
        viewState.hideActiveBonusesRow()
        viewState.hideExpireBonusesRow()
        viewState.hideOrdersRow()
        viewState.hideRequestsRow()
        viewState.hidePaymentRow()
    }
    /**
     * Enables the SMS column when the phone is confirmed; otherwise disables it and shows the
     * phone info block. prepareEmailCol does the same for email.
     */
    private fun prepareSmsCol(isConfirmed: Boolean) {
        if (isConfirmed) {
            viewState.activateSmsCol()
            viewState.hidePhoneInfoBlock()
        } else {
            viewState.deactivateSmsCol()
            viewState.showPhoneInfoBlock()
        }
    }
    private fun prepareEmailCol(isConfirmed: Boolean) {
        if (isConfirmed) {
            viewState.activateEmailCol()
            viewState.hideEmailInfoBlock()
        } else {
            viewState.deactivateEmailCol()
            viewState.showEmailInfoBlock()
        }
    }
    /**
     * Only asks the view to check push permission; this presenter changes the push column only in
     * pushEnabled and pushDisabled.
     */
    private fun preparePushCol() {
        viewState.checkPushPermission()
    }
}
