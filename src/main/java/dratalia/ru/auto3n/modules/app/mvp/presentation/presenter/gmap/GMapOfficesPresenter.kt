/*
 * Shows offices on the map screen with the sheet action hidden and its registration mode
 * deactivated. When map content appears, it opens either the single loaded office or else the
 * proxyOffice passed in, then moves the map to select that office's marker. The offices list it
 * checks is the state inherited from GMapOfficeSelectionPresenter.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.FeedbackCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.OfficeSelectionCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.PreliminaryDatesCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.RequestPointsCase

import moxy.InjectViewState

@InjectViewState
class GMapOfficesPresenter(error01: String, error02: String, error03: String, error04: String, error05: String, height: Double, density: Double,
                           private val proxyOffice: EOffice?,
                           ucFeedback: FeedbackCase,
                           ucReqPoints: RequestPointsCase, ucOfficeSelection: OfficeSelectionCase, ucPreliminaryDates: PreliminaryDatesCase) :
        GMapOfficeSelectionPresenter(error01, error02, error03, error04, error05, height, density, Date(), "", "", ucFeedback, ucReqPoints, ucOfficeSelection, ucPreliminaryDates) {

    override fun firstAttached() {
        viewState.doOwnDisabled()
        viewState.doMyLocationDisabled()
        viewState.toolbarAsOffices()
    }

    /**
     * With exactly one loaded office, that office is shown. Otherwise proxyOffice is used, and
     * when it is null nothing is selected.
     */
    override fun mapContentShownOverriden() {
        if (offices.size == 1) {
            val id = offices.first().point.id
            val suggestedAgentId = offices.first().agency.suggestedAgentId
            visualizeSheetChild(offices)
            // The marker key is the point id and the suggested agent id joined by a space; for
            // example, point 12 and agent 7 give "12 7".
            viewState.doMoveAndSelect(id.toString() + " " + suggestedAgentId, "")
        } else {
            proxyOffice?.apply {
                val id = point.id
                val suggestedAgentId = agency.suggestedAgentId
                visualizeSheetChild(listOf(this))
                viewState.doMoveAndSelect(id.toString() + " " + suggestedAgentId, "")
            }
        }
    }

    /**
     * Hides the action and also deactivates its registration mode, unlike the 3V variant, which
     * only hides it.
     */
    override fun visualiezSheetChildAction() {
        with(viewState) {
            doHideAction()
            deactivateActionAsRegistration()
        }
    }

    override fun sheetListCollapsed() {
        viewState.toolbarAsOffices()
    }

    override fun sheetListHid() {
        viewState.toolbarAsOffices()
    }

    override fun needToVisualizePreliminary(pointId: Long, transportCompanyId: Long, agencyId: Long, date: Date, latitude: Double, longitude: Double) {

    }

}
