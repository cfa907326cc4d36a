/*
 * Office-selection map presenter variant that disables its own location and my-location when the
 * view first attaches. It sets the toolbar to the Offices2V layout at that point. The same layout
 * is restored whenever the list sheet hides or collapses. It otherwise inherits all
 * office-selection behaviour from GMapOfficeSelectionPresenter. The one exception is preliminary
 * date visualization, which it turns into a no-op.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap

import java.util.Date

import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.FeedbackCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.OfficeSelectionCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.PreliminaryDatesCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.RequestPointsCase

import moxy.InjectViewState

@InjectViewState
class GMapOfficeSelection2VPresenter(
    error01: String,
    error02: String,
    error03: String,
    error04: String,
    error05: String,
    height: Double,
    density: Double,
    ucFeedback: FeedbackCase,
    ucReqPoints: RequestPointsCase,
    ucOfficeSelection: OfficeSelectionCase,
    ucPreliminaryDates: PreliminaryDatesCase
) : GMapOfficeSelectionPresenter(error01, error02, error03, error04, error05, height, density,
    Date(), "", "", ucFeedback, ucReqPoints, ucOfficeSelection, ucPreliminaryDates) {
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

    /**
     * The empty override means a call to this method changes nothing on the view for this
     * presenter.
     */
    override fun needToVisualizePreliminary(
        pointId: Long, transportCompanyId: Long, agencyId: Long,
        date: Date, latitude: Double, longitude: Double
    ) {
        /* NOP */
    }
}
