/*
 * Loads offices for a map screen and lets the user confirm one of them. prepareOffices builds a
 * points request from GPS or from the focused user's settlement, stores the response in fields
 * inherited from GMapOfficeSelectionPresenter, and shows it in the view. clickedAction later reads
 * office from that shared state. Confirming runs the selection request first, then an
 * office-details lookup whose result is saved on the focused user and announced on OfficeSubject.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

import dratalia.ru.auto3n.Auto3NApplication
import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager
import dratalia.ru.auto3n.modules.app.mvp.bus.office.EventOfficeChanged
import dratalia.ru.auto3n.modules.app.mvp.bus.office.OfficeSubject
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.location.ELocation
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.FeedbackCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.GetOfficeByIdCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.OfficeSelectionCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.OfficeSelectionCase2
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.PreliminaryDatesCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.RequestPointsCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.RequestPointsCase2
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOfficeSelection
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestPointsAsDefault
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.location.EmptyLocation
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.location.LocationCoordinates
import dratalia.ru.auto3n.modules.app.mvp.presentation.model.location.LocationSettlement

import moxy.InjectViewState

/**
 * Loading and selecting go through its own RequestPointsCase2 and OfficeSelectionCase2, while the
 * other use cases are only forwarded to the base constructor.
 */
@InjectViewState
class GMapOfficeSelection3VPresenter(error01: String, error02: String, error03: String, error04: String, error05: String, height: Double, density: Double,
                                     private val ucReqPoints2: RequestPointsCase2, private val ucOfficeSelection2: OfficeSelectionCase2,
                                     ucFeedback: FeedbackCase,
                                     ucReqPoints: RequestPointsCase, ucOfficeSelection: OfficeSelectionCase, ucPreliminaryDates: PreliminaryDatesCase) :
        GMapOfficeSelectionPresenter(error01, error02, error03, error04, error05, height, density, Date(), "", "", ucFeedback, ucReqPoints, ucOfficeSelection, ucPreliminaryDates) {

    /**
     * Turns off the own and my-location controls and sets the Offices2V toolbar, which the sheet
     * callbacks below restore.
     */
    override fun firstAttached() {
        viewState.doOwnDisabled()
        viewState.doMyLocationDisabled()
        viewState.toolbarAsOffices2V()
    }

    override fun sheetListHid() {
        viewState.toolbarAsOffices2V()
    }

    override fun sheetListCollapsed() {
        viewState.toolbarAsOffices2V()
    }

    override fun prepareOffices(gps: Array<Double>) {
        viewState.doHideMap()
        viewState.doOwnDisabled()
        viewState.doShowProgress()
        with(ucReqPoints2) {
            dispose()
            refresh()
            // Coordinates count as present unless the array is empty or both values are 0.0. For
            // example, [0.0, 0.0] gives EmptyLocation, while [0.0, 37.6] or [55.7, 0.0] gives
            // LocationCoordinates.
            val location: ELocation = if (gps.isNotEmpty() && (gps[0] != gps[1] || gps[0] != 0.0)) LocationCoordinates(75, gps[0], gps[1]) else EmptyLocation()
            // The settlement fallback also needs a non-null userToken and a settlement id above
            // zero; otherwise the empty location is sent as it is.
            val settlementId = UsersManager.getInstance().focusedUser.settlement.id
            // without coordinates, an authorized user's settlement is used instead
            set(RequestPointsAsDefault(if (location.isEmpty() && UsersManager.getInstance().focusedUser.userToken != null && settlementId > 0L) LocationSettlement(75, settlementId.toLong()) else location))
            // On success the response is copied into shared base-class fields (own, offices,
            // mapPoints, coordinates, settlement) that other overrides read later; failures go to
            // the inherited error handler.
            execute({
                        own = it.office
                        offices = it.offices
                        mapPoints = it.mapPoints
                        coordinates = it.coordinates
                        settlement = it.settlement
                        cacheFeedback {
                            viewState.visualizeMapArea(coordinates)
                            // Exactly one office opens its detail sheet, two or more open the
                            // list, and none shows the empty sheet with the settlement name and
                            // phone from the response.
                            when {
                                offices.isNotEmpty()
                                        && offices.size == 1 -> {
                                    viewState.sheetChildAsAloneOffice(offices.first())
                                }
                                offices.isNotEmpty() -> viewState.sheetListAsOffices(offices)
                                else -> viewState.sheetListAsEmpty(it.settlement.name, it.phone)
                            }
                            viewState.visualizeMapPoints(mapPoints)
                        }
                    },
                    { error(it) })
        }
    }

    /**
     * Selection failure is the only path that shows errorCantOfficeSelection. Once selection
     * succeeds, the detail lookup ends with update and back navigation whether it succeeds or
     * fails.
     */
    override fun clickedAction() {
        viewState.doShowProgress()
        with(ucOfficeSelection2) {
            dispose()
            refresh()
            set(RequestOfficeSelection(office))
            execute(
                    {
                        // A new GetOfficeByIdCase is built per selection and kept in no field, so
                        // onDestroy does not dispose it.
                        GetOfficeByIdCase(Schedulers.io(), AndroidSchedulers.mainThread(), Auto3NApplication.webRepo, Auto3NApplication.fileRepo).apply {
                            set(RequestOffice(office.agency.suggestedAgentId, office.point.id, UsersManager.getInstance().focusedUser.settlement.id.toLong()))
                            execute({
                                // Only a successful lookup stores the office on the focused user
                                // and publishes EventOfficeChanged before the view leaves.
                                UsersManager.getInstance().focusedUser.newOfficeInformation = it
                                OfficeSubject.bus.onNext(EventOfficeChanged)
                                viewState.doHideProgress()
                                viewState.goToUpdate()
                                viewState.goToBack()
                            }, {
                                viewState.doHideProgress()
                                viewState.goToUpdate()
                                viewState.goToBack()
                            })
                        }
                    },
                    {
                        viewState.doHideProgress()
                        viewState.doError(errorCantOfficeSelection)
                    })
        }
    }

    override fun visualiezSheetChildAction() {
        viewState.doHideAction()
    }

    /**
     * Disposes the two subclass-owned use cases before the base cleanup.
     */
    override fun onDestroy() {
        ucReqPoints2.dispose()
        ucOfficeSelection2.dispose()
        super.onDestroy()
    }

    /**
     * Left empty, so this screen shows no preliminary-date information.
     */
    override fun needToVisualizePreliminary(pointId: Long, transportCompanyId: Long, agencyId: Long, date: Date, latitude: Double, longitude: Double) {

    }

}
