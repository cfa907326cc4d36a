/*
 * Pick-up point variant of the office-selection map presenter. It sets navigation, location and
 * toolbar modes when first attached, and keeps the toolbar in step with the list sheet as it
 * collapses, expands or hides. When the user continues, it parses the selected marker id and finds
 * the matching office among the inherited offices. It then builds a TransportCompany and a
 * DeliveryPointInfo from that office's point. These are mapped into the item passed to order
 * confirmation.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.gmap

import java.util.Date

import dratalia.ru.auto3n.modules.app.models.data.pojo.DeliveryPointInfo
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.ShippingMethod
import dratalia.ru.auto3n.modules.app.models.data.pojo.shipping_methods.TransportCompany
import dratalia.ru.auto3n.modules.app.models.mappers.FromTransportCompanyToItemSMInfoMapper
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.FeedbackCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.OfficeSelectionCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.PreliminaryDatesCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.office.RequestPointsCase

import moxy.InjectViewState

@InjectViewState
class GMapDeliveryPointsPresenter(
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

    /**
     * Runs once when the view first attaches, turning off navigation init and my-location and
     * placing the continue button in its upper position.
     */
    override fun firstAttached() {
        viewState.doInitNavigation(false)
        viewState.doMyLocationDisabled()
        viewState.toolbarAsPickUpPoints()
        viewState.makeUpperContinueButton()
    }

    /**
     * A collapsed child sheet switches the action to continue mode and then shows it.
     */
    override fun sheetChildCollapsed() {
        viewState.actionAsContinue()
        viewState.doShowActionContinue()
    }

    override fun sheetListCollapsed() {
        viewState.toolbarAsPickUpPoints()
    }

    override fun sheetListExpanded() {
        viewState.toolbarAsDeliveryPointsExpanded()
    }

    override fun sheetListHid() {
        viewState.toolbarAsPickUpPoints()
    }

    override fun clickedActionContinue(methods: Set<ShippingMethod>) {
        // For markerId "12 34" this yields ["12", "34"], so pointId is 12 and agentId is 34. Any
        // other part count leaves both at 0. A non-numeric part makes toLong throw
        // NumberFormatException.
        val ids = markerId.split(" ")
        var pointId = 0L
        var agentId = 0L

        // marker id has the form "<pointId> <agentId>"
        if (markerId.isNotEmpty() && ids.size == 2) {
            pointId = ids[0].toLong()
            agentId = ids[1].toLong()
        }

        // An office fits only when both its point id and its agency's suggested agent id match. If
        // none fits, the method ends without navigating.
        val fitted = this.offices.firstOrNull {
            pointId == it.point.id && agentId == it.agency.suggestedAgentId
        }

        if (fitted != null) {
            val point = fitted.point
            val agent = fitted.agency
            val mapper = FromTransportCompanyToItemSMInfoMapper()
            // The Long company id is narrowed with toInt. Values outside the Int range keep only
            // their low 32 bits, and the same holds for the ids copied below.
            val company = TransportCompany(point.transportCompanyName, point.transportCompanyId.toInt())
            company.shippingMethods = methods
            val dpi = DeliveryPointInfo()
            dpi.name = point.name
            dpi.address = point.address
            dpi.workingHours = point.workTime
            dpi.latitude = point.latitude
            dpi.longitude = point.longitude
            dpi.id = point.id.toInt()
            dpi.transportCompanyId = point.transportCompanyId.toInt()
            dpi.deliveryMethodName = point.transportCompanyName
            dpi.phone = point.phones
            dpi.setCardPayment(point.hasCardPayment())
            dpi.setCashPayment(point.hasCashPayment())

            // The mapper may return null, and navigation to order confirmation happens only for a
            // non-null result.
            val o = mapper.map(company, dpi)
            if (o != null) { viewState.goToOrderConfirmation(o) }
        }
        println()
    }
}
