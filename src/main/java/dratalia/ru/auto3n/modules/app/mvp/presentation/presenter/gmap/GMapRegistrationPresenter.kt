/*
 * Adapts the office-selection map for registration. The toolbar follows isLegalEntity. The bottom
 * action lets the user pick the shown office; once that office is own on both point and agency,
 * the action hides and moving on with registration is enabled instead. clickedAction sends the
 * selection through ucOfficeSelection and, on success, moves the own flag in offices to the chosen
 * office before refreshing the view. office, offices, markerId and the use cases come from the
 * parent presenter.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap

import java.util.Date
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.FeedbackCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.OfficeSelectionCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.PreliminaryDatesCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.RequestPointsCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.req.RequestOfficeSelection
import moxy.InjectViewState

@InjectViewState
class GMapRegistrationPresenter(
    error01:String,
    error02:String,
    error03:String,
    error04:String,
    error05:String,
    height:Double,
    density:Double,
    private val isLegalEntity:Boolean,
    ucFeedback: FeedbackCase,
    ucReqPoints: RequestPointsCase,
    ucOfficeSelection: OfficeSelectionCase,
    ucPreliminaryDates: PreliminaryDatesCase
):GMapOfficeSelectionPresenter(error01,error02,error03,
    error04,error05,height,density, Date(),"","",
    ucFeedback,ucReqPoints,ucOfficeSelection,ucPreliminaryDates)
{
    override fun firstAttached()
    {
        viewState.doOwnDisabled()
        viewState.doMyLocationDisabled()
        if(!isLegalEntity)
        {viewState.toolbarAsRegistration()}
        else{viewState.toolbarAsRegistrationLegal()}
    }
    override fun visualiezSheetChildAction()
    {
        // An office counts as own only when both its point and its agency are flagged own.
        // Otherwise the user must select it before registration can continue. sheetChildCollapsed
        // applies the same rule.
        if(office.point.isOwn && office.agency.isOwn){
            viewState.doHideAction()
            viewState.activateActionAsRegistration()
        }
        else{viewState.doShowAction("Выбрать этот офис")
            viewState.deactivateActionAsRegistration()}
    }
    override fun sheetListCollapsed() {
        if(!isLegalEntity){viewState.toolbarAsRegistration()}
        else{viewState.toolbarAsRegistrationLegal()}
    }
    override fun sheetChildHid()
    {
        // Registration is activated after the parent's handling, so it is the last state set when
        // the office sheet hides.
        super.sheetChildHid()
        viewState.activateActionAsRegistration()
    }
    override fun sheetChildCollapsed() {
        if(office.point.isOwn && office.agency.isOwn){
            viewState.doHideAction()
            viewState.activateActionAsRegistration()
        }
        else{viewState.doShowAction("Выбрать этот офис")
            viewState.deactivateActionAsRegistration()}
    }
    override fun sheetListHid()
    {
        if(!isLegalEntity){viewState.toolbarAsRegistration()}
        else{viewState.toolbarAsRegistrationLegal()}
    }
    override fun sheetListExpanded() {
        super.sheetListExpanded()
    }
    override fun clickedAction()
    {
        viewState.doShowProgress()
        // Disposing first drops any earlier selection run before the case is refreshed and given a
        // request for the current office.
        ucOfficeSelection.dispose()
        ucOfficeSelection.refresh()
        ucOfficeSelection.set(RequestOfficeSelection(office))
        ucOfficeSelection.execute({
            // On success, the local data changes before the view is redrawn. The office is flagged
            // own, the flag moves within offices, and then the marker, list and info card refresh.
            office.setOwn(true)
            changeOwnOffice(office)
            viewState.doSelectMarker(markerId,markerId)
            viewState.changeOwnOffice(offices)
            viewState.refreshCurrentOfficeInfo(office,countTheSameOffices(office))
            viewState.doHideProgress()
            viewState.goToUpdate()
            viewState.doHideAction()
            viewState.activateActionAsRegistration() },{
            viewState.doHideProgress()
            viewState.doError(errorCantOfficeSelection)
        })
    }
    /**
     * Left empty, so preliminary dates are not shown on this screen.
     */
    override fun needToVisualizePreliminary(pointId: Long, transportCompanyId: Long, agencyId: Long, date: Date, latitude:Double, longitude:Double){}
    override fun clickedOtherOffices()
    {
        val temp = searchTheSameOffices(office)
        // The list of matching offices opens only when the search returns more than one entry. The
        // action is hidden and registration deactivated either way.
        if(temp.size>1)
        {viewState.sheetChildAsOfficesReg(temp)}
        viewState.doHideAction()
        viewState.deactivateActionAsRegistration()
    }
    private fun changeOwnOffice(office:EOffice){
        // In one pass, each own office is cleared and any entry with the same point id and
        // suggestedAgentId is set own. For example, if A is own and B is chosen, A ends false and
        // B true. A chosen office that was already own stays own, because it is cleared and then
        // set again.
        for(i in offices){
            if(i.point.isOwn && i.agency.isOwn){i.setOwn(false)}
            if(office.point.id == i.point.id && office.agency.suggestedAgentId == i.agency.suggestedAgentId){
                i.setOwn(true)
            }
        }
    }
}
