/*
 * Declares the calls a presenter can make on the map screen's view, and for each call the queue
 * strategy that decides how it is kept and replayed when a view is detached and attached again.
 * The interface-level annotation makes AddToEndSingleStrategy the default, so unannotated methods
 * keep only their latest call for replay. Methods marked OneExecutionStateStrategy run once per
 * call and are then dropped. The state class in this package implements the same interface, and
 * its commands must use the same strategy for each method.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap

import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map.EMapPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Applies to every method that has no annotation of its own, so a new unannotated method becomes a
 * keep-latest command.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface GMapView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class) fun goToShopPage(office: EOffice)
    /**
     * dropMain has an empty default body, so a view that does not override it does nothing when
     * the command is delivered.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun dropMain() {}
    fun tryToGo()

    fun deactivateCity()

    fun stopLocation()
    fun startLocation()

    @StateStrategyType(OneExecutionStateStrategy::class) fun doError(message: String)
    @StateStrategyType(OneExecutionStateStrategy::class) fun doInitMap()
    @StateStrategyType(OneExecutionStateStrategy::class) fun doInitMapCenter(left: Int, top: Int, right: Int, bottom: Int)
    @StateStrategyType(OneExecutionStateStrategy::class) fun doInitMapListeners()
    @StateStrategyType(OneExecutionStateStrategy::class) fun doInitNavigationListeners()
    /**
     * Callers that omit hasOwn get true, and overrides inherit this default.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun doInitNavigation(hasOwn: Boolean = true)
    @StateStrategyType(OneExecutionStateStrategy::class) fun doZoomIn()
    @StateStrategyType(OneExecutionStateStrategy::class) fun doZoomOut()
    @StateStrategyType(OneExecutionStateStrategy::class) fun doFocuseOn(latitude: Double, longitude: Double, zoom: Float)
    @StateStrategyType(OneExecutionStateStrategy::class) fun doMoveToOwn(pointId: Long, agencyId: Long)
    @StateStrategyType(OneExecutionStateStrategy::class) fun doMoveAndSelect(markerId: String, oldMarkerId: String)
    /**
     * When the argument is omitted, a new two-element array of zeros is created for each call.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun doMoveToLocation(myLocation: DoubleArray = DoubleArray(2))
    @StateStrategyType(OneExecutionStateStrategy::class) fun doSelectMarker(markerId: String, oldMarkerId: String)
    @StateStrategyType(OneExecutionStateStrategy::class) fun doUnSelectMarker(markerId: String)
    @StateStrategyType(OneExecutionStateStrategy::class) fun doHideBSChild()
    @StateStrategyType(OneExecutionStateStrategy::class) fun doCollapseBSList()
    /**
     * The methods from here to the toolbar calls carry no annotation and use the interface
     * default.
     */
    fun doOwnEnabled()
    fun doMyLocationEnabled()
    fun doOwnDisabled()
    fun doMyLocationDisabled()
    fun doActivateFilter(id: Long)
    fun doDeactivateFilter(id: Long)
    fun doUpdatePreliminary(days: Int, price: Int)
    @StateStrategyType(OneExecutionStateStrategy::class) fun doCall(phone: String)
    @StateStrategyType(OneExecutionStateStrategy::class) fun doEmail(email: String)
    @StateStrategyType(OneExecutionStateStrategy::class) fun doCheckGPS()
    @StateStrategyType(OneExecutionStateStrategy::class) fun doCanUseCoordinates()
    @StateStrategyType(OneExecutionStateStrategy::class) fun doRequestPermission()
    fun toolbarAsOffices()
    fun toolbarAsOffices2V()
    fun toolbarAsRegistration()
    fun toolbarAsRegistrationLegal()
    fun toolbarAsPickUpPoints()
    fun toolbarAsServiceOffice()
    fun toolbarAsOfficeSelection()
    fun toolbarAsOfficesExpanded()
    fun toolbarAsDeliveryPointsExpanded()
    fun makeUpperContinueButton()
    fun changeOwnOffice(offices: List<EOffice>)
    fun refreshCurrentOfficeInfo(office: EOffice, count: Int)
    fun visualizeMapPoints(mapPoints: Set<EMapPoint>)
    fun visualizeMapArea(coordinates: Set<DoubleArray>)
    fun sheetChildAsOffice(office: EOffice, count: Int)
    fun sheetChildAsAloneOffice(office: EOffice)
    fun sheetListAsOffices(offices: List<EOffice>)
    fun sheetChildAsOffices(offices: List<EOffice>)
    fun sheetChildAsOfficesReg(offices: List<EOffice>)
    fun sheetChildAsOfficeWithOffices(offices: List<EOffice>)
    fun sheetListAsEmpty(city: String, phone: String)
    fun hideAction()
    fun actionAsSelect()
    fun actionAsContinue()
    fun actionAsRegistration()
    fun doHideActionContinue()
    fun doShowActionContinue()
    /**
     * The navigation calls are one-shot, so a step queued while detached fires once and is never
     * replayed again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun goToBack()
    @StateStrategyType(OneExecutionStateStrategy::class) fun goToOrderConfirmation(item: ItemSMInfo)
    @StateStrategyType(OneExecutionStateStrategy::class) fun goToCitySelection()
    @StateStrategyType(OneExecutionStateStrategy::class) fun goToUpdate()
    @StateStrategyType(OneExecutionStateStrategy::class) fun goToRegistrationNext()
    fun doShowMap()
    fun doHideMap()
    fun doShowSomethingWrong()
    fun doHideSomethingWrong()
    fun doHideAction()
    fun doShowAction(title: String)
    @StateStrategyType(OneExecutionStateStrategy::class) fun doShowProgress()
    @StateStrategyType(OneExecutionStateStrategy::class) fun doHideProgress()
    /**
     * These two are unannotated, so the registration action state uses the default and keeps the
     * latest call of each method.
     */
    fun activateActionAsRegistration()
    fun deactivateActionAsRegistration()
}
