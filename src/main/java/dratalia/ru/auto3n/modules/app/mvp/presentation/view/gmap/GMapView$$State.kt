/*
 * Records every call made on the map screen's view interface as a command object and forwards it
 * to whichever views are attached, so that a view attached later can be brought back to the same
 * state. Each override builds a command and lets the command's strategy update the queue held by
 * the base class through beforeApply. It then stops if no view is attached; otherwise it calls the
 * same method on every attached view and finishes with afterApply. Commands declared with
 * AddToEndSingleStrategy keep only the newest call of their class in the queue, while
 * OneExecutionStateStrategy commands stay queued only until they have been delivered once. Each
 * command's apply replays its stored arguments onto a view when the base class restores the queue.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap

import dratalia.ru.auto3n.modules.app.models.data.dto.views.shipping_methods.ItemSMInfo
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map.EMapPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.office.EOffice

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements GMapView itself, so a presenter can hold this object in place of a real view. The
 * inherited views collection and the viewCommands queue are the only state, and every override
 * below shares both.
 */
class `GMapView$$State` : MvpViewState<GMapView>(), GMapView {
    /**
     * The registration action is switched by two separate command classes, so both can sit in the
     * queue at once, and the one called more recently is replayed later. Example: activate,
     * deactivate, activate while detached gives [activate], then [activate, deactivate], then
     * [deactivate, activate]; on reattach deactivate runs first and activate last.
     */
    override fun activateActionAsRegistration() {
        val command = ActivateActionAsRegistrationCommand()
        // beforeApply runs before the view check so that the call is queued even when nothing is
        // attached; placing it after the early return would drop every call made while the screen
        // is away.
        viewCommands.beforeApply(command)
        // With no view attached the method returns without afterApply, so the command stays in the
        // queue until the base class replays it on the next attach.
        if (hasNotView()) {
            return
        }

        // Attached views get the call directly rather than through command.apply; with several
        // views attached, each one is called in turn with the same arguments.
        for (view in views) view.activateActionAsRegistration()
        // afterApply lets the strategy act after delivery; for a keep-latest command it leaves the
        // entry in place, so a view attached afterwards still receives this state.
        viewCommands.afterApply(command)
    }

    override fun deactivateActionAsRegistration() {
        val command = DeactivateActionAsRegistrationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.deactivateActionAsRegistration()
        viewCommands.afterApply(command)
    }

    /**
     * The first ViewCommand argument is the command's tag and the second chooses its queue
     * strategy; the strategy must match the one GMapView declares for the same method, or replay
     * will differ from what the interface states.
     */
    inner class ActivateActionAsRegistrationCommand : ViewCommand<GMapView>("activateActionAsRegistration", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.activateActionAsRegistration() }
    }
    inner class DeactivateActionAsRegistrationCommand : ViewCommand<GMapView>("deactivateActionAsRegistration", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.deactivateActionAsRegistration() }
    }

    /**
     * dropMain is one-shot. If it is called while detached it waits in the queue, fires once on
     * the next attach, and is then removed by afterApply, so a later reattach does not repeat it.
     */
    override fun dropMain() {
        val command = DropMainCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.dropMain()
        viewCommands.afterApply(command)
    }

    /**
     * The office is kept in the command by reference until it is delivered, so any change made to
     * that object before a queued command is replayed is what the view receives.
     */
    override fun goToShopPage(office: EOffice) {
        val command = GoToShopPageCommand(office)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.goToShopPage(office)
        viewCommands.afterApply(command)
    }

    /**
     * Unlike the goTo calls, tryToGo keeps its latest call in the queue, so it is replayed on
     * every attach and not only the first one.
     */
    override fun tryToGo() {
        val command = TryToGoCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.tryToGo()
        viewCommands.afterApply(command)
    }

    /**
     * deactivateCity has no matching activate call in this interface, and nothing in this class
     * removes its entry, so once queued it is replayed on each later attach.
     */
    override fun deactivateCity() {
        val command = DeactivateCityCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.deactivateCity()
        viewCommands.afterApply(command)
    }

    /**
     * stopLocation and startLocation are separate classes, so both can be queued, and their order
     * follows each one's most recent call. Start, stop, start while detached leaves stop then
     * start, so location ends started on reattach.
     */
    override fun stopLocation() {
        val command = StopLocationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.stopLocation()
        viewCommands.afterApply(command)
    }

    override fun startLocation() {
        val command = StartLocationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.startLocation()
        viewCommands.afterApply(command)
    }

    /**
     * The message is captured in the command, so an error raised while detached is shown once on
     * the next attach and is not shown again after that.
     */
    override fun doError(message: String) {
        val command = DoErrorCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doError(message)
        viewCommands.afterApply(command)
    }

    /**
     * The map setup calls are one-shot: each call queued while detached fires once on the next
     * attach and is then dropped, so a second attach does not rerun setup from this queue.
     */
    override fun doInitMap() {
        val command = DoInitMapCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doInitMap()
        viewCommands.afterApply(command)
    }

    /**
     * The four Int values are stored and passed on unchanged in left, top, right, bottom order;
     * the constructor of the command and its apply must keep that same order, or the sides would
     * be swapped on replay.
     */
    override fun doInitMapCenter(left: Int, top: Int, right: Int, bottom: Int) {
        val command = DoInitMapCenterCommand(left, top, right, bottom)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doInitMapCenter(left, top, right, bottom)
        viewCommands.afterApply(command)
    }

    override fun doInitMapListeners() {
        val command = DoInitMapListenersCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doInitMapListeners()
        viewCommands.afterApply(command)
    }

    /**
     * The listener setup and the navigation setup are separate one-shot commands; when both are
     * queued while detached they replay in the order they were called.
     */
    override fun doInitNavigationListeners() {
        val command = DoInitNavigationListenersCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doInitNavigationListeners()
        viewCommands.afterApply(command)
    }

    /**
     * Because this override inherits the interface default, a call without arguments queues a
     * command holding hasOwn = true.
     */
    override fun doInitNavigation(hasOwn: Boolean) {
        val command = DoInitNavigationCommand(hasOwn)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doInitNavigation(hasOwn)
        viewCommands.afterApply(command)
    }

    /**
     * Zoom commands are one-shot and are not merged: two doZoomIn calls made while detached add
     * two entries, and both fire on attach.
     */
    override fun doZoomIn() {
        val command = DoZoomInCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doZoomIn()
        viewCommands.afterApply(command)
    }

    override fun doZoomOut() {
        val command = DoZoomOutCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doZoomOut()
        viewCommands.afterApply(command)
    }

    /**
     * Latitude, longitude and zoom are stored exactly as given; no range check happens here, so
     * any value passes through to the view unchanged.
     */
    override fun doFocuseOn(latitude: Double, longitude: Double, zoom: Float) {
        val command = DoFocuseOnCommand(latitude, longitude, zoom)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doFocuseOn(latitude, longitude, zoom)
        viewCommands.afterApply(command)
    }

    /**
     * pointId and agencyId are kept in this order in both the command constructor and apply.
     */
    override fun doMoveToOwn(pointId: Long, agencyId: Long) {
        val command = DoMoveToOwnCommand(pointId, agencyId)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doMoveToOwn(pointId, agencyId)
        viewCommands.afterApply(command)
    }

    /**
     * The new marker id comes first and the previous one second, and the command keeps that order;
     * a caller that swaps them passes swapped ids to the view.
     */
    override fun doMoveAndSelect(markerId: String, oldMarkerId: String) {
        val command = DoMoveAndSelectCommand(markerId, oldMarkerId)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doMoveAndSelect(markerId, oldMarkerId)
        viewCommands.afterApply(command)
    }

    /**
     * The array is kept by reference, not copied, so if the caller overwrites it before a queued
     * command is delivered, the view receives the new values. When the argument is omitted, the
     * interface default gives a fresh two-element array of zeros.
     */
    override fun doMoveToLocation(myLocation: DoubleArray) {
        val command = DoMoveToLocationCommand(myLocation)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doMoveToLocation(myLocation)
        viewCommands.afterApply(command)
    }

    /**
     * Selecting and unselecting are one-shot, so a queued select followed by a queued unselect
     * both replay, in call order.
     */
    override fun doSelectMarker(markerId: String, oldMarkerId: String) {
        val command = DoSelectMarkerCommand(markerId, oldMarkerId)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doSelectMarker(markerId, oldMarkerId)
        viewCommands.afterApply(command)
    }

    override fun doUnSelectMarker(markerId: String) {
        val command = DoUnSelectMarkerCommand(markerId)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doUnSelectMarker(markerId)
        viewCommands.afterApply(command)
    }

    /**
     * Both sheet commands here are one-shot: queued while detached, each fires once on the next
     * attach.
     */
    override fun doHideBSChild() {
        val command = DoHideBSChildCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doHideBSChild()
        viewCommands.afterApply(command)
    }

    override fun doCollapseBSList() {
        val command = DoCollapseBSListCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doCollapseBSList()
        viewCommands.afterApply(command)
    }

    /**
     * Enable and disable for the same feature are different classes, so both can be queued.
     * Enabled, disabled, enabled while detached leaves disabled then enabled, which makes enabled
     * the state left after replay.
     */
    override fun doOwnEnabled() {
        val command = DoOwnEnabledCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doOwnEnabled()
        viewCommands.afterApply(command)
    }

    override fun doMyLocationEnabled() {
        val command = DoMyLocationEnabledCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doMyLocationEnabled()
        viewCommands.afterApply(command)
    }

    override fun doOwnDisabled() {
        val command = DoOwnDisabledCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doOwnDisabled()
        viewCommands.afterApply(command)
    }

    override fun doMyLocationDisabled() {
        val command = DoMyLocationDisabledCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doMyLocationDisabled()
        viewCommands.afterApply(command)
    }

    /**
     * The strategy ignores the id when replacing, so only the newest call of this class survives.
     * doActivateFilter(1) then doActivateFilter(2) while detached leaves only the command holding
     * 2, and the activation of 1 is not replayed. doDeactivateFilter below behaves the same way.
     */
    override fun doActivateFilter(id: Long) {
        val command = DoActivateFilterCommand(id)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doActivateFilter(id)
        viewCommands.afterApply(command)
    }

    override fun doDeactivateFilter(id: Long) {
        val command = DoDeactivateFilterCommand(id)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doDeactivateFilter(id)
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest days and price pair is kept: calls with (3, 500) and then (5, 700) leave one
     * command holding 5 and 700.
     */
    override fun doUpdatePreliminary(days: Int, price: Int) {
        val command = DoUpdatePreliminaryCommand(days, price)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doUpdatePreliminary(days, price)
        viewCommands.afterApply(command)
    }

    /**
     * phone is passed through as given. Being one-shot, a doCall made while detached runs once
     * after the next attach, and two such calls both run.
     */
    override fun doCall(phone: String) {
        val command = DoCallCommand(phone)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doCall(phone)
        viewCommands.afterApply(command)
    }

    override fun doEmail(email: String) {
        val command = DoEmailCommand(email)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doEmail(email)
        viewCommands.afterApply(command)
    }

    /**
     * The GPS check, the coordinate check and the permission request are separate one-shot
     * commands; if several are queued while detached, they fire in call order on attach.
     */
    override fun doCheckGPS() {
        val command = DoCheckGPSCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doCheckGPS()
        viewCommands.afterApply(command)
    }

    override fun doCanUseCoordinates() {
        val command = DoCanUseCoordinatesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doCanUseCoordinates()
        viewCommands.afterApply(command)
    }

    override fun doRequestPermission() {
        val command = DoRequestPermissionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doRequestPermission()
        viewCommands.afterApply(command)
    }

    /**
     * Each toolbar mode is its own command class, so the queue can hold one entry per mode, and
     * replay follows the order of their most recent calls. toolbarAsOffices,
     * toolbarAsRegistration, toolbarAsOffices while detached leaves registration then offices, so
     * offices is applied last.
     */
    override fun toolbarAsOffices() {
        val command = ToolbarAsOfficesCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.toolbarAsOffices()
        viewCommands.afterApply(command)
    }

    override fun toolbarAsOffices2V() {
        val command = ToolbarAsOffices2VCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.toolbarAsOffices2V()
        viewCommands.afterApply(command)
    }

    override fun toolbarAsRegistration() {
        val command = ToolbarAsRegistrationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.toolbarAsRegistration()
        viewCommands.afterApply(command)
    }

    override fun toolbarAsRegistrationLegal() {
        val command = ToolbarAsRegistrationLegalCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.toolbarAsRegistrationLegal()
        viewCommands.afterApply(command)
    }

    override fun toolbarAsPickUpPoints() {
        val command = ToolbarAsPickUpPointsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.toolbarAsPickUpPoints()
        viewCommands.afterApply(command)
    }

    /**
     * The remaining toolbar modes follow the same rule; a caller that switches modes while
     * detached relies on the last mode called being replayed last.
     */
    override fun toolbarAsServiceOffice() {
        val command = ToolbarAsServiceOfficeCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.toolbarAsServiceOffice()
        viewCommands.afterApply(command)
    }

    override fun toolbarAsOfficeSelection() {
        val command = ToolbarAsOfficeSelectionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.toolbarAsOfficeSelection()
        viewCommands.afterApply(command)
    }

    override fun toolbarAsOfficesExpanded() {
        val command = ToolbarAsOfficesExpandedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.toolbarAsOfficesExpanded()
        viewCommands.afterApply(command)
    }

    override fun toolbarAsDeliveryPointsExpanded() {
        val command = ToolbarAsDeliveryPointsExpandedCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.toolbarAsDeliveryPointsExpanded()
        viewCommands.afterApply(command)
    }

    /**
     * The list is held by reference, and a later call replaces the queued command, so on replay
     * only the most recent list reaches the view.
     */
    override fun changeOwnOffice(offices: List<EOffice>) {
        val command = ChangeOwnOfficeCommand(offices)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.changeOwnOffice(offices)
        viewCommands.afterApply(command)
    }

    /**
     * office and count travel together in one command, and a later call replaces both at once.
     */
    override fun refreshCurrentOfficeInfo(office: EOffice, count: Int) {
        val command = RefreshCurrentOfficeInfoCommand(office, count)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.refreshCurrentOfficeInfo(office, count)
        viewCommands.afterApply(command)
    }

    /**
     * This interface has no call that undoes makeUpperContinueButton, so once queued it is
     * replayed on each later attach unless a newer call replaces it.
     */
    override fun makeUpperContinueButton() {
        val command = MakeUpperContinueButtonCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.makeUpperContinueButton()
        viewCommands.afterApply(command)
    }

    /**
     * A later call replaces the whole queued set rather than merging with it, so after reattach
     * the view receives only the points from the most recent call.
     */
    override fun visualizeMapPoints(mapPoints: Set<EMapPoint>) {
        val command = VisualizeMapPointsCommand(mapPoints)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.visualizeMapPoints(mapPoints)
        viewCommands.afterApply(command)
    }

    /**
     * DoubleArray compares by identity, so the Set can hold two arrays with equal coordinates as
     * separate entries, and duplicates are not merged here.
     */
    override fun visualizeMapArea(coordinates: Set<DoubleArray>) {
        val command = VisualizeMapAreaCommand(coordinates)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.visualizeMapArea(coordinates)
        viewCommands.afterApply(command)
    }

    /**
     * Each sheet layout is its own class, so several can be queued together; on reattach they
     * replay in the order of their most recent calls, and the one called last runs last.
     */
    override fun sheetChildAsOffice(office: EOffice, count: Int) {
        val command = SheetChildAsOfficeCommand(office, count)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.sheetChildAsOffice(office, count)
        viewCommands.afterApply(command)
    }

    override fun sheetChildAsAloneOffice(office: EOffice) {
        val command = SheetChildAsAloneOfficeCommand(office)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.sheetChildAsAloneOffice(office)
        viewCommands.afterApply(command)
    }

    override fun sheetListAsOffices(offices: List<EOffice>) {
        val command = SheetListAsOfficesCommand(offices)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.sheetListAsOffices(offices)
        viewCommands.afterApply(command)
    }

    override fun sheetChildAsOffices(offices: List<EOffice>) {
        val command = SheetChildAsOfficesCommand(offices)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.sheetChildAsOffices(offices)
        viewCommands.afterApply(command)
    }

    override fun sheetChildAsOfficesReg(offices: List<EOffice>) {
        val command = SheetChildAsOfficesRegCommand(offices)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.sheetChildAsOfficesReg(offices)
        viewCommands.afterApply(command)
    }

    override fun sheetChildAsOfficeWithOffices(offices: List<EOffice>) {
        val command = SheetChildAsOfficeWithOfficesCommand(offices)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.sheetChildAsOfficeWithOffices(offices)
        viewCommands.afterApply(command)
    }

    /**
     * city and phone are stored together, and a newer call replaces both.
     */
    override fun sheetListAsEmpty(city: String, phone: String) {
        val command = SheetListAsEmptyCommand(city, phone)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.sheetListAsEmpty(city, phone)
        viewCommands.afterApply(command)
    }

    /**
     * hideAction and doHideAction are separate commands with separate queue entries; replaying one
     * does not remove or override the queue entry of the other.
     */
    override fun hideAction() {
        val command = HideActionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.hideAction()
        viewCommands.afterApply(command)
    }

    /**
     * The action modes are separate classes, so the queue may hold several of them, and the mode
     * called most recently replays last.
     */
    override fun actionAsSelect() {
        val command = ActionAsSelectCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.actionAsSelect()
        viewCommands.afterApply(command)
    }

    override fun actionAsContinue() {
        val command = ActionAsContinueCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.actionAsContinue()
        viewCommands.afterApply(command)
    }

    override fun actionAsRegistration() {
        val command = ActionAsRegistrationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.actionAsRegistration()
        viewCommands.afterApply(command)
    }

    /**
     * Hide and show for the continue action are separate classes: show, hide while detached leaves
     * show then hide, so hide is applied last on reattach.
     */
    override fun doHideActionContinue() {
        val command = DoHideActionContinueCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doHideActionContinue()
        viewCommands.afterApply(command)
    }

    override fun doShowActionContinue() {
        val command = DoShowActionContinueCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doShowActionContinue()
        viewCommands.afterApply(command)
    }

    /**
     * Navigation calls are one-shot: a step requested while detached runs once on the next attach
     * and is not repeated later, and two queued steps both run in call order.
     */
    override fun goToBack() {
        val command = GoToBackCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.goToBack()
        viewCommands.afterApply(command)
    }

    /**
     * The item is kept by reference until it is delivered, so changes to it before a queued call
     * is replayed are what the view gets.
     */
    override fun goToOrderConfirmation(item: ItemSMInfo) {
        val command = GoToOrderConfirmationCommand(item)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.goToOrderConfirmation(item)
        viewCommands.afterApply(command)
    }

    override fun goToCitySelection() {
        val command = GoToCitySelectionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.goToCitySelection()
        viewCommands.afterApply(command)
    }

    override fun goToUpdate() {
        val command = GoToUpdateCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.goToUpdate()
        viewCommands.afterApply(command)
    }

    override fun goToRegistrationNext() {
        val command = GoToRegistrationNextCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.goToRegistrationNext()
        viewCommands.afterApply(command)
    }

    /**
     * doShowMap and doHideMap keep one entry each. Show, hide, show while detached leaves hide
     * then show, so the map ends up shown after replay.
     */
    override fun doShowMap() {
        val command = DoShowMapCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doShowMap()
        viewCommands.afterApply(command)
    }

    override fun doHideMap() {
        val command = DoHideMapCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doHideMap()
        viewCommands.afterApply(command)
    }

    /**
     * The two error panel calls follow the same ordering rule as the map calls above: the later of
     * the two is replayed last.
     */
    override fun doShowSomethingWrong() {
        val command = DoShowSomethingWrongCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doShowSomethingWrong()
        viewCommands.afterApply(command)
    }

    override fun doHideSomethingWrong() {
        val command = DoHideSomethingWrongCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doHideSomethingWrong()
        viewCommands.afterApply(command)
    }

    override fun doHideAction() {
        val command = DoHideActionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doHideAction()
        viewCommands.afterApply(command)
    }

    /**
     * The title is captured, and a later doShowAction replaces the earlier command, so only the
     * newest title is replayed.
     */
    override fun doShowAction(title: String) {
        val command = DoShowActionCommand(title)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doShowAction(title)
        viewCommands.afterApply(command)
    }

    /**
     * Progress calls are one-shot, so a show and a hide made while detached both replay in order
     * and end hidden; a lone queued show with no hide replays as shown.
     */
    override fun doShowProgress() {
        val command = DoShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doShowProgress()
        viewCommands.afterApply(command)
    }

    override fun doHideProgress() {
        val command = DoHideProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in views) view.doHideProgress()
        viewCommands.afterApply(command)
    }

    /**
     * Each command class stores the arguments of one call as properties and repeats that call in
     * apply; the base class uses apply when it restores the queue, whereas the overrides above
     * call attached views directly.
     */
    inner class DropMainCommand : ViewCommand<GMapView>("dropMain", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.dropMain() }
    }
    inner class GoToShopPageCommand(val office: EOffice) : ViewCommand<GMapView>("goToShopPage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.goToShopPage(office) }
    }

    inner class TryToGoCommand : ViewCommand<GMapView>("tryToGo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.tryToGo() }
    }

    inner class DeactivateCityCommand : ViewCommand<GMapView>("deactivateCity", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.deactivateCity() }
    }

    inner class StopLocationCommand : ViewCommand<GMapView>("stopLocation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.stopLocation() }
    }
    inner class StartLocationCommand : ViewCommand<GMapView>("startLocation", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.startLocation() }
    }

    inner class DoErrorCommand(val message: String) : ViewCommand<GMapView>("doError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doError(message) }
    }
    /**
     * The one-shot setup commands carry no arguments, so each queued entry simply repeats its call
     * once.
     */
    inner class DoInitMapCommand : ViewCommand<GMapView>("doInitMap", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doInitMap() }
    }
    inner class DoInitMapCenterCommand(val left: Int, val top: Int, val right: Int, val bottom: Int) : ViewCommand<GMapView>("doInitMapCenter", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doInitMapCenter(left, top, right, bottom) }
    }
    inner class DoInitMapListenersCommand : ViewCommand<GMapView>("doInitMapListeners", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doInitMapListeners() }
    }
    inner class DoInitNavigationListenersCommand : ViewCommand<GMapView>("doInitNavigationListeners", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doInitNavigationListeners() }
    }
    inner class DoInitNavigationCommand(val hasOwn: Boolean) : ViewCommand<GMapView>("doInitNavigation", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doInitNavigation(hasOwn) }
    }
    inner class DoZoomInCommand : ViewCommand<GMapView>("doZoomIn", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doZoomIn() }
    }
    inner class DoZoomOutCommand : ViewCommand<GMapView>("doZoomOut", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doZoomOut() }
    }
    /**
     * The stored latitude, longitude and zoom are replayed unchanged, with no conversion.
     */
    inner class DoFocuseOnCommand(val latitude: Double, val longitude: Double, val zoom: Float) : ViewCommand<GMapView>("doFocuseOn", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doFocuseOn(latitude, longitude, zoom) }
    }
    inner class DoMoveToOwnCommand(val pointId: Long, val agencyId: Long) : ViewCommand<GMapView>("doMoveToOwn", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doMoveToOwn(pointId, agencyId) }
    }
    inner class DoMoveAndSelectCommand(val markerId: String, val oldMarkerId: String) : ViewCommand<GMapView>("doMoveAndSelect", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doMoveAndSelect(markerId, oldMarkerId) }
    }
    /**
     * myLocation is the caller's array itself, so replay reads whatever the array holds at the
     * time apply runs.
     */
    inner class DoMoveToLocationCommand(val myLocation: DoubleArray) : ViewCommand<GMapView>("doMoveToLocation", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doMoveToLocation(myLocation) }
    }
    inner class DoSelectMarkerCommand(val markerId: String, val oldMarkerId: String) : ViewCommand<GMapView>("doSelectMarker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doSelectMarker(markerId, oldMarkerId) }
    }
    inner class DoUnSelectMarkerCommand(val markerId: String) : ViewCommand<GMapView>("doUnSelectMarker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doUnSelectMarker(markerId) }
    }
    inner class DoHideBSChildCommand : ViewCommand<GMapView>("doHideBSChild", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doHideBSChild() }
    }
    inner class DoCollapseBSListCommand : ViewCommand<GMapView>("doCollapseBSList", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doCollapseBSList() }
    }
    inner class DoOwnEnabledCommand : ViewCommand<GMapView>("doOwnEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doOwnEnabled() }
    }
    inner class DoMyLocationEnabledCommand : ViewCommand<GMapView>("doMyLocationEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doMyLocationEnabled() }
    }
    inner class DoOwnDisabledCommand : ViewCommand<GMapView>("doOwnDisabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doOwnDisabled() }
    }
    inner class DoMyLocationDisabledCommand : ViewCommand<GMapView>("doMyLocationDisabled", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doMyLocationDisabled() }
    }
    /**
     * Because the strategy matches on class, commands for different ids still replace one another.
     */
    inner class DoActivateFilterCommand(val id: Long) : ViewCommand<GMapView>("doActivateFilter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doActivateFilter(id) }
    }
    inner class DoDeactivateFilterCommand(val id: Long) : ViewCommand<GMapView>("doDeactivateFilter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doDeactivateFilter(id) }
    }
    inner class DoUpdatePreliminaryCommand(val days: Int, val price: Int) : ViewCommand<GMapView>("doUpdatePreliminary", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doUpdatePreliminary(days, price) }
    }
    inner class DoCallCommand(val phone: String) : ViewCommand<GMapView>("doCall", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doCall(phone) }
    }
    inner class DoEmailCommand(val email: String) : ViewCommand<GMapView>("doEmail", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doEmail(email) }
    }
    inner class DoCheckGPSCommand : ViewCommand<GMapView>("doCheckGPS", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doCheckGPS() }
    }

    inner class DoCanUseCoordinatesCommand : ViewCommand<GMapView>("doCanUseCoordinates", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doCanUseCoordinates() }
    }
    inner class DoRequestPermissionCommand : ViewCommand<GMapView>("doRequestPermission", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doRequestPermission() }
    }
    /**
     * The toolbar, sheet and action commands below all use the keep-latest strategy, matching the
     * interface default for methods without their own annotation.
     */
    inner class ToolbarAsOfficesCommand : ViewCommand<GMapView>("toolbarAsOffices", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.toolbarAsOffices() }
    }
    inner class ToolbarAsOffices2VCommand : ViewCommand<GMapView>("toolbarAsOffices2V", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.toolbarAsOffices2V() }
    }
    inner class ToolbarAsRegistrationCommand : ViewCommand<GMapView>("toolbarAsRegistration", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.toolbarAsRegistration() }
    }
    inner class ToolbarAsRegistrationLegalCommand : ViewCommand<GMapView>("toolbarAsRegistrationLegal", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.toolbarAsRegistrationLegal() }
    }
    inner class ToolbarAsPickUpPointsCommand : ViewCommand<GMapView>("toolbarAsPickUpPoints", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.toolbarAsPickUpPoints() }
    }
    inner class ToolbarAsServiceOfficeCommand : ViewCommand<GMapView>("toolbarAsServiceOffice", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.toolbarAsServiceOffice() }
    }
    inner class ToolbarAsOfficeSelectionCommand : ViewCommand<GMapView>("toolbarAsOfficeSelection", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.toolbarAsOfficeSelection() }
    }
    inner class ToolbarAsOfficesExpandedCommand : ViewCommand<GMapView>("toolbarAsOfficesExpanded", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.toolbarAsOfficesExpanded() }
    }
    inner class ToolbarAsDeliveryPointsExpandedCommand : ViewCommand<GMapView>("toolbarAsDeliveryPointsExpanded", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.toolbarAsDeliveryPointsExpanded() }
    }
    inner class ChangeOwnOfficeCommand(val offices: List<EOffice>) : ViewCommand<GMapView>("changeOwnOffice", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.changeOwnOffice(offices) }
    }
    inner class RefreshCurrentOfficeInfoCommand(val office: EOffice, val count: Int) : ViewCommand<GMapView>("refreshCurrentOfficeInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.refreshCurrentOfficeInfo(office, count) }
    }
    inner class MakeUpperContinueButtonCommand : ViewCommand<GMapView>("makeUpperContinueButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.makeUpperContinueButton() }
    }
    inner class VisualizeMapPointsCommand(val mapPoints: Set<EMapPoint>) : ViewCommand<GMapView>("visualizeMapPoints", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.visualizeMapPoints(mapPoints) }
    }
    /**
     * Replays the same Set instance that was passed to visualizeMapArea.
     */
    inner class VisualizeMapAreaCommand(val coordinates: Set<DoubleArray>) : ViewCommand<GMapView>("visualizeMapArea", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.visualizeMapArea(coordinates) }
    }
    inner class SheetChildAsOfficeCommand(val office: EOffice, val count: Int) : ViewCommand<GMapView>("sheetChildAsOffice", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.sheetChildAsOffice(office, count) }
    }
    inner class SheetChildAsAloneOfficeCommand(val office: EOffice) : ViewCommand<GMapView>("sheetChildAsAloneOffice", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.sheetChildAsAloneOffice(office) }
    }
    inner class SheetListAsOfficesCommand(val offices: List<EOffice>) : ViewCommand<GMapView>("sheetListAsOffices", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.sheetListAsOffices(offices) }
    }
    inner class SheetChildAsOfficesCommand(val offices: List<EOffice>) : ViewCommand<GMapView>("sheetChildAsOffices", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.sheetChildAsOffices(offices) }
    }
    inner class SheetChildAsOfficesRegCommand(val offices: List<EOffice>) : ViewCommand<GMapView>("sheetChildAsOfficesReg", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.sheetChildAsOfficesReg(offices) }
    }
    inner class SheetChildAsOfficeWithOfficesCommand(val offices: List<EOffice>) : ViewCommand<GMapView>("sheetChildAsOfficeWithOffices", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.sheetChildAsOfficeWithOffices(offices) }
    }
    inner class SheetListAsEmptyCommand(val city: String, val phone: String) : ViewCommand<GMapView>("sheetListAsEmpty", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.sheetListAsEmpty(city, phone) }
    }
    inner class HideActionCommand : ViewCommand<GMapView>("hideAction", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.hideAction() }
    }
    inner class ActionAsSelectCommand : ViewCommand<GMapView>("actionAsSelect", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.actionAsSelect() }
    }
    inner class ActionAsContinueCommand : ViewCommand<GMapView>("actionAsContinue", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.actionAsContinue() }
    }
    inner class ActionAsRegistrationCommand : ViewCommand<GMapView>("actionAsRegistration", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.actionAsRegistration() }
    }
    inner class DoHideActionContinueCommand : ViewCommand<GMapView>("doHideActionContinue", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doHideActionContinue() }
    }
    inner class DoShowActionContinueCommand : ViewCommand<GMapView>("doShowActionContinue", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doShowActionContinue() }
    }
    /**
     * The navigation commands are one-shot, matching the annotations on the interface methods.
     */
    inner class GoToBackCommand : ViewCommand<GMapView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.goToBack() }
    }
    inner class GoToOrderConfirmationCommand(val item: ItemSMInfo) : ViewCommand<GMapView>("goToOrderConfirmation", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.goToOrderConfirmation(item) }
    }
    inner class GoToCitySelectionCommand : ViewCommand<GMapView>("goToCitySelection", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.goToCitySelection() }
    }
    inner class GoToUpdateCommand : ViewCommand<GMapView>("goToUpdate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.goToUpdate() }
    }
    inner class GoToRegistrationNextCommand : ViewCommand<GMapView>("goToRegistrationNext", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.goToRegistrationNext() }
    }
    inner class DoShowMapCommand : ViewCommand<GMapView>("doShowMap", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doShowMap() }
    }
    inner class DoHideMapCommand : ViewCommand<GMapView>("doHideMap", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doHideMap() }
    }
    inner class DoShowSomethingWrongCommand : ViewCommand<GMapView>("doShowSomethingWrong", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doShowSomethingWrong() }
    }
    inner class DoHideSomethingWrongCommand : ViewCommand<GMapView>("doHideSomethingWrong", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doHideSomethingWrong() }
    }
    inner class DoHideActionCommand : ViewCommand<GMapView>("doHideAction", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doHideAction() }
    }
    inner class DoShowActionCommand(val title: String) : ViewCommand<GMapView>("doShowAction", AddToEndSingleStrategy::class.java) {
        override fun apply(view: GMapView) { view.doShowAction(title) }
    }
    /**
     * The progress commands are one-shot, like the interface methods they repeat, so they are
     * never kept after delivery.
     */
    inner class DoShowProgressCommand : ViewCommand<GMapView>("doShowProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doShowProgress() }
    }
    inner class DoHideProgressCommand : ViewCommand<GMapView>("doHideProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GMapView) { view.doHideProgress() }
    }
}
