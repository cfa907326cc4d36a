/*
 * Drives a map screen where the user picks an office. Content loads when the first view attaches,
 * on every settlement-changed bus event and on retry: prepareOffices asks the points use case for
 * offices near a location, stores the results in the lateinit fields, then waits for the feedback
 * request before it draws the sheet, the map area and the markers. Marker, cluster, list and
 * own-office clicks narrow things down to one office through visualizeSheetChild, which sets
 * office. clickedAction then submits office and reloads the user's office data. Members that read
 * own, offices or mapPoints need a successful points request first.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Date
import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.controllers.pages.BasketPageFragment
import dratalia.ru.auto3n.modules.app.mvp.bus.office.EventOfficeChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject
import dratalia.ru.auto3n.modules.app.mvp.bus.settlement.EventChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.settlement.SettlementSubject
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.ESettlement
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location.ELocation
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map.EMapPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.FeedbackCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.GetOfficeByIdCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.OfficeSelectionCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.PreliminaryDatesCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.RequestPointsCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOfficeSelection
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestPointsAsPricing
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestPreliminaryDates
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.resp.ResponseFeedback
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.location.EmptyLocation
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.location.LocationCoordinates
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.office.Office
import moxy.InjectViewState

@InjectViewState
open class GMapOfficeSelectionPresenter(
    error01: String,
    error02: String,
    error03: String,
    error04: String,
    error05: String,
    height: Double,
    density: Double,
    private val date: Date,
    private val oem: String,
    private val brand: String,
    protected val ucFeedback: FeedbackCase,
    protected val ucReqPoints: RequestPointsCase,
    protected val ucOfficeSelection: OfficeSelectionCase,
    protected val ucPreliminaryDates: PreliminaryDatesCase,
    protected val locked: Boolean = false,
    protected val isFromReg: Boolean = false
) : GMapPresenter(error01, error02, error03, error04, error05, height, density) {
    /**
     * These five are only assigned together in the success callback of prepareOffices. Reading any
     * of them before that throws UninitializedPropertyAccessException, which is why
     * mapContentShown checks own with isInitialized.
     */
    protected lateinit var own: EOffice
    protected lateinit var offices: List<EOffice>
    protected lateinit var mapPoints: Set<EMapPoint>
    protected lateinit var coordinates: Set<DoubleArray>
    protected lateinit var settlement: ESettlement

    /**
     * The office that clickedAction submits. It is only replaced when visualizeSheetChild ends up
     * with a single office, so until then it is a blank Office().
     */
    protected var office: EOffice = Office()
    /**
     * Holds the selected marker key, written as "pointId agentId" by clickedToOwn and
     * sheetChildHid. An empty string means no marker is selected, and selection methods pass it to
     * the view as the marker to deselect.
     */
    protected var markerId: String = ""
    /**
     * Kept so openOfficeBy can ignore new calls while an earlier lookup is still running.
     */
    private var disposableOfficeFromMapPoints: Disposable? = null
    /**
     * Lazy, so the subscription starts the first time the property is read, which
     * onFirstViewAttach does on purpose. Each EventChanged reloads everything through
     * prepareContent, and other events are ignored.
     */
    private val disposableBus by lazy {
        SettlementSubject.bus.subscribe {
            when (it) {
                is EventChanged -> {
                    prepareContent()
                }
                else -> {}
            }
        }
    }

    /**
     * Pixel insets scaled by screen density. For example, density 2.0 gives 112 px at the top and
     * 540 px at the bottom.
     */
    private val MAP_TOP_PADDING = (56 * density).toInt()

    private val MAP_BOTTOM_PADDING = (270 * density).toInt()

    /**
     * Nothing in this class changes the side insets, so they stay 0.
     */
    private var MAP_LEFT_PADDING = 0
    private var MAP_RIGHT_PADDING = 0

    /**
     * Only the marker selection is reset here. The loaded lists keep their old values until the
     * next successful points request replaces them.
     */
    private fun dropFields() {
        markerId = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        // If no view ever attached, reading disposableBus here first creates the subscription and
        // then disposes it at once.
        if (!disposableBus.isDisposed) {
            disposableBus.dispose()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Starts observing the settlement bus.
        disposableBus
        firstAttached()
    }

    /**
     * Turns off the own-office and my-location controls until content exists. mapContentShown
     * turns own back on once an own office has loaded.
     */
    override fun firstAttached() {
        viewState.doOwnDisabled()
        viewState.doMyLocationDisabled()
        viewState.toolbarAsOfficeSelection()

        if (locked) {
            viewState.deactivateCity()
        }
    }

    override fun prepareMapArea() {
        viewState.doInitMapCenter(
            MAP_LEFT_PADDING,
            MAP_TOP_PADDING,
            MAP_RIGHT_PADDING,
            MAP_BOTTOM_PADDING
        )
    }

    /**
     * A stored location whose two values are equal, for example [0.0, 0.0], counts as no location,
     * so the request goes out without coordinates.
     */
    override fun prepareContent() {
        viewState.doShowProgress()
        super.prepareContent()
        dropFields()

        if (myLocation[0] != myLocation[1]) {
            prepareOffices(myLocation.toTypedArray())
        } else {
            prepareOffices()
        }
    }

    override fun mapContentShown() {
        super.mapContentShown()

        if (::own.isInitialized && own.isNotEmpty()) {
            viewState.doOwnEnabled()
        }

        mapContentShownOverriden()
    }

    /**
     * Open hook. When exactly one office loaded, it opens that office's sheet and moves to its
     * marker key with no previous marker. If offices was never loaded, this throws.
     */
    open fun mapContentShownOverriden() {
        if (offices.size == 1) {
            val pointId = offices.first().point.id
            val agentId = offices.first().agency.suggestedAgentId
            visualizeSheetChild(offices)
            viewState.doMoveAndSelect("$pointId $agentId", "")
        }
    }

    override fun canNotUseCoordinates() {
        prepareOffices()
    }

    override fun canUseCoordinates(gps: Array<Double>) {
        prepareOffices(gps)
    }

    /**
     * An empty array, the default, leads to EmptyLocation.
     */
    protected open fun prepareOffices(gps: Array<Double> = arrayOf()) {
        viewState.doHideMap()
        viewState.doOwnDisabled()
        viewState.doShowProgress()

        // Every use case in this class follows the same order: dispose, refresh, set the request
        // if there is one, then execute.
        ucReqPoints.dispose()
        ucReqPoints.refresh()

        val location: ELocation = when {
            // This is false only for (0.0, 0.0), so (55.7, 37.6) and (5.0, 5.0) both become
            // coordinates. The check in prepareContent is stricter and would treat (5.0, 5.0) as
            // no location.
            gps.isNotEmpty() && (gps[0] != gps[1] || gps[0] != 0.0) ->
                LocationCoordinates(75, gps[0], gps[1])
            else -> EmptyLocation()
        }

        ucReqPoints.set(RequestPointsAsPricing(location, brand, oem))

        // The results are stored first, but nothing is drawn until the feedback request succeeds.
        // If feedback fails, the view only gets the feedback error.
        ucReqPoints.execute(next = {
            own = it.office
            offices = it.offices
            mapPoints = it.mapPoints
            coordinates = it.coordinates
            settlement = it.settlement

            cacheFeedback {
                viewState.visualizeMapArea(coordinates)

                // One office opens the single-office sheet, several fill the list, and none shows
                // the empty list. Inside this callback, it is the feedback response, so the
                // settlement name and phone come from feedback and not from the points result.
                if (!offices.isEmpty() && offices.size == 1) {
                    viewState.sheetChildAsAloneOffice(offices.first())
                }

                else if (!offices.isEmpty()) {
                    viewState.sheetListAsOffices(offices)
                }

                else {
                    viewState.sheetListAsEmpty(it.settlement.name, it.phone)
                }

                viewState.visualizeMapPoints(mapPoints)
            }
        }, error = {
            error(it)
        })
    }

    /**
     * Failure hides the progress here, but on success hiding it is left to func.
     */
    protected fun cacheFeedback(func: (ResponseFeedback) -> Unit) {
        viewState.doShowProgress()
        ucFeedback.dispose()
        ucFeedback.refresh()
        ucFeedback.execute(next = func, error = {
            viewState.doError(errorInvalidFeedbackInformation)
            viewState.doHideProgress()
        })
    }

    /**
     * First submits office. When that succeeds, the full office is fetched by agent, point and the
     * focused user's settlement. Navigation is the same whether the fetch succeeds or fails: when
     * neither isFromReg nor locked is set, it hides the progress, updates and goes back, and in
     * every other case it calls tryToGo.
     */
    override fun clickedAction() {
        viewState.doShowProgress()
        ucOfficeSelection.dispose()
        ucOfficeSelection.refresh()
        ucOfficeSelection.set(RequestOfficeSelection(office))
        ucOfficeSelection.execute({
            // A new use case is built on each click from the application-wide repositories, and it
            // runs on io with results delivered on the main thread.
            val ucOfficeById = GetOfficeByIdCase(
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    Auto3NApplication.webRepo,
                    Auto3NApplication.fileRepo)

            val req = RequestOffice(
                    office.agency.suggestedAgentId,
                    office.point.id,
                    UsersManager.getInstance().focusedUser.settlement.id.toLong())

            ucOfficeById.set(req)
            ucOfficeById.execute({
                // Before navigating, it saves the office on the focused user, marks the basket for
                // reload and publishes EventOfficeChanged.
                UsersManager.getInstance().focusedUser.setNewOfficeInformation(it)
                BasketPageFragment.setRequiredReload(true)
                OfficeSubject.bus.onNext(EventOfficeChanged)
                if (!isFromReg && !locked) {

                    viewState.doHideProgress()
                    viewState.goToUpdate()
                    viewState.goToBack()
                }
                else if (!isFromReg && locked) {
                    viewState.tryToGo()
                }
                else {
                    viewState.tryToGo()
                }
            }, {
                if (!isFromReg && !locked) {
                    viewState.doHideProgress()
                    viewState.goToUpdate()
                    viewState.goToBack()
                }
                else if (!isFromReg && locked) {
                    viewState.tryToGo()
                }
                else {
                    viewState.tryToGo()
                }
            })

            // It is the Boolean result of the selection request. Because && binds tighter than ||,
            // a 2V presenter always drops main, while a 3V presenter drops it only when the result
            // is true. This check sits outside the by-id callbacks, so it does not depend on that
            // fetch.
            if ((this is GMapOfficeSelection2VPresenter)
                    || this is GMapOfficeSelection3VPresenter && it) {
                viewState.dropMain()
            }
        }, error = {
            viewState.doHideProgress()
            viewState.doError(errorCantOfficeSelection)
        })
    }

    override fun clickedAgain() {
        viewState.doHideSomethingWrong()
        prepareContent()
    }

    override fun clickedSpecial() {
        viewState.goToCitySelection()
    }

    /**
     * Needs own to be loaded. prev is simply the current markerId, so the view can deselect it
     * while it moves to the own office's marker.
     */
    override fun clickedToOwn() {
        val prev = when (markerId.length > 0) {
            true -> markerId
            else -> ""
        }

        viewState.doActivateFilter(own.point.transportCompanyId)

        markerId = "${own.point.id} ${own.agency.suggestedAgentId}"

        viewState.doMoveAndSelect(markerId, prev)

        visualizeSheetChild(listOf(own))
    }

    /**
     * A linear search of mapPoints. An id that matches no point is ignored.
     */
    override fun clickedMarker(markerId: String) {
        for (point in mapPoints) {
            if (point.id == markerId) {
                visualizeMarkerSelection(markerId)
                visualizeSheetChild(point.offices)
                break
            }
        }
    }

    override fun clickedFilter(filterId: Long, isChecked: Boolean) {
        when (isChecked) {
            true -> viewState.doActivateFilter(filterId)
            else -> viewState.doDeactivateFilter(filterId)
        }
    }

    /**
     * Below zoom 16 it zooms in by 3, capped at 16: 12 becomes 15 and 14 becomes 16. At 16 or
     * above it lists the offices of every point in the cluster.
     */
    override fun clickedCluster(zoom: Float, position: DoubleArray, mapPoints: List<EMapPoint>) {
        when (zoom < 16f) {
            true -> viewState.doFocuseOn(position[0], position[1], if (zoom + 3f > 16f) 16f else zoom + 3f)
            else -> {
                val offices = mutableListOf<EOffice>()
                mapPoints.forEach { offices.addAll(it.offices) }
                viewState.sheetChildAsOffices(offices)
            }
        }
    }

    override fun clickedListItem(pointId: Long, agencyId: Long) {
        openOfficeBy(pointId, agencyId, mapPoints)
    }

    /**
     * The marker is deselected in the view, but markerId is kept.
     */
    override fun clickedCloseBSChild() {
        viewState.doHideBSChild()
        viewState.doUnSelectMarker(markerId)
    }

    override fun clickedCloseBSList() {
        viewState.doCollapseBSList()
    }

    /**
     * More than one office shows a list. Otherwise first() is used, which throws on an empty list.
     * The single office becomes office and shows with the number of loaded offices that share its
     * agency agent, its preliminary dates unless locked, and its action button.
     */
    protected fun visualizeSheetChild(offices: List<EOffice>) {
        if (offices.size > 1) {
            viewState.sheetChildAsOffices(offices)
        } else {

            office = offices.first()
            viewState.sheetChildAsOffice(this.office, countTheSameOffices(office))
            needToVisualizePreliminary(
                    office.point.id,
                    office.point.transportCompanyId,
                    office.agency.suggestedAgentId,
                    date,
                    office.point.latitude,
                    office.point.longitude)
            visualiezSheetChildAction()
        }
    }

    /**
     * It compares by agencyAgentId against every loaded office, including the office itself, so a
     * loaded office counts at least 1.
     */
    protected fun countTheSameOffices(office: EOffice): Int {
        var counter = 0

        offices.forEach {
            if (it.agency.agencyAgentId == office.agency.agencyAgentId) {
                counter++
            }
        }

        return counter
    }

    /**
     * Uses the same agencyAgentId match as countTheSameOffices, but returns the matches in load
     * order.
     */
    protected fun searchTheSameOffices(office: EOffice): List<EOffice> {
        val offices = mutableListOf<EOffice>()
        this.offices.forEach {
            if (it.agency.agencyAgentId == office.agency.agencyAgentId) {
                offices.add(it)
            }
        }
        return offices
    }

    /**
     * Open hook. Preliminary dates are not requested while locked.
     */
    open fun needToVisualizePreliminary(
        pointId: Long,
        transportCompanyId: Long,
        agencyId: Long,
        date: Date,
        latitude: Double,
        longitude: Double
    ) {

        if (!locked) {
            visualizePreliminaryDates(
                    pointId,
                    transportCompanyId,
                    agencyId,
                    date,
                    latitude,
                    longitude)
        }
    }

    /**
     * With a single office, markerId is set back to that office's key, so the next selection
     * passes it to the view as the previous marker.
     */
    override fun sheetChildHid() {
        viewState.doHideActionContinue()
        viewState.doHideAction()
        viewState.doUnSelectMarker(markerId)
        if (offices.size == 1) {
            markerId = "${offices.first().point.id} ${offices.first().agency.suggestedAgentId}"
        }

        if (locked) {
            viewState.deactivateCity()
        }
    }

    override fun sheetChildCollapsed() {
        visualiezSheetChildAction()
    }

    override fun sheetChildExpanded() {}

    /**
     * The continue label appears only when both the point and the agency are the user's own.
     * Otherwise continue is hidden and the select label is shown.
     */
    override fun visualiezSheetChildAction() {
        if (this.office.point.isOwn && this.office.agency.isOwn) {
            viewState.doShowAction("Продолжить")
        } else {
            viewState.doHideActionContinue()
            viewState.doShowAction("Выбрать этот офис")
        }
    }

    /**
     * Each toolbar change is followed by deactivateCity when locked, just like firstAttached.
     */
    override fun sheetListHid() {
        viewState.toolbarAsOfficeSelection()
        if (locked) {
            viewState.deactivateCity()
        }
    }

    override fun sheetListExpanded() {
        viewState.toolbarAsOfficesExpanded()
        if (locked) {
            viewState.deactivateCity()
        }
    }

    override fun sheetListCollapsed() {
        viewState.toolbarAsOfficeSelection()
        if (locked) {
            viewState.deactivateCity()
        }
    }

    /**
     * prev is the old marker only when it differs, so tapping the selected marker again sends an
     * empty prev. The focusing variant below sends the old marker even when it is the same one.
     */
    private fun visualizeMarkerSelection(markerId: String) {
        val prev = when (this.markerId.length > 0 && this.markerId != markerId) {
            true -> this.markerId
            else -> ""
        }

        this.markerId = markerId

        viewState.doSelectMarker(markerId, prev)
    }

    private fun visualizeMarkerSelectionWithFocus(markerId: String) {
        val prev = when (this.markerId.length > 0) {
            true -> this.markerId
            else -> ""
        }

        this.markerId = markerId

        viewState.doMoveAndSelect(markerId, prev)
    }

    /**
     * Results update the view, and failures are only printed.
     */
    private fun visualizePreliminaryDates(
            pointId: Long,
            transportCompanyId: Long,
            agentId: Long,
            date: Date,
            latitude: Double,
            longitude: Double) {
        ucPreliminaryDates.dispose()
        ucPreliminaryDates.refresh()

        ucPreliminaryDates.set(RequestPreliminaryDates(
                pointId,
                transportCompanyId,
                agentId,
                date,
                latitude,
                longitude))

        ucPreliminaryDates.execute({
            viewState.doUpdatePreliminary(it.date.daysDays, it.date.price)
        }, {
            it.printStackTrace()
            println()
        })
    }

    /**
     * The scan runs on io. The first office that matches both agent and point emits success and
     * stops the scan, and no match ends in an error that is swallowed. After the single finishes,
     * its observer reports disposed, so the guard lets the next call through.
     */
    private fun openOfficeBy(
            pointId: Long,
            agentId: Long,
            mapPoints: Set<EMapPoint>,
            withBS: Boolean = true
    ) {
        if (disposableOfficeFromMapPoints != null && !disposableOfficeFromMapPoints!!.isDisposed) {
            return
        }

        val flow = Single.create<Pair<String, EOffice>> { emitter ->
            mapPoints.forEach { point ->
                point.offices.forEach { office ->
                    if (office.agency.suggestedAgentId == agentId && office.point.id == pointId) {
                        emitter.onSuccess(Pair(first = point.id, second = office))
                        return@create
                    }
                }
            }
            emitter.onError(Throwable())
        }

        disposableOfficeFromMapPoints = flow
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {},
                        onSuccess = {
                            visualizeMarkerSelectionWithFocus(it.first)
                            if (withBS) {
                                visualizeSheetChild(listOf(it.second))
                            }
                        })
    }
}
