/*
 * Stands between the presenter and its attached AddressMapView instances in Moxy. Each view method
 * wraps its arguments in a command and records it with viewCommands.beforeApply according to its
 * strategy. It then forwards the call to every attached view and finally calls afterApply. With no
 * view attached, the method returns right after recording, so the command waits to be applied when
 * a view attaches. AddToEndSingle keeps only the latest command of its kind, and OneExecution
 * commands are dropped once applied.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fmap

import kotlin.Pair

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AddressMapView$$State` : MvpViewState<AddressMapView>(), AddressMapView {

    inner class GoToBackCommand : ViewCommand<AddressMapView>("goToBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddressMapView) {
            view.goToBack()
        }
    }

    override fun goToBack() {
        val command = GoToBackCommand()
        this.viewCommands.beforeApply(command)
        // Returning here skips afterApply, so a OneExecution command such as goToBack stays queued
        // and still reaches the next view that attaches.
        if (hasNotView()) return
        val i = views.iterator()
        while (i.hasNext()) {
            val view = i.next()
            view.goToBack()
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingle a newer updateAddress replaces the queued one, so a reattached view
     * receives only the latest address.
     */
    inner class UpdateAddressCommand(val address: String) : ViewCommand<AddressMapView>("updateAddress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddressMapView) {
            view.updateAddress(address)
        }
    }

    override fun updateAddress(address: String) {
        val command = UpdateAddressCommand(address)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        val i = views.iterator()
        while (i.hasNext()) {
            val view = i.next()
            view.updateAddress(address)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * The position pair is held inside the command, so a view attaching later receives the same
     * coordinates.
     */
    inner class UpdatePositionCommand(val position: Pair<Double, Double>) : ViewCommand<AddressMapView>("updatePosition", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AddressMapView) {
            view.updatePosition(position)
        }
    }

    override fun updatePosition(position: Pair<Double, Double>) {
        val command = UpdatePositionCommand(position)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        val i = views.iterator()
        while (i.hasNext()) {
            val view = i.next()
            view.updatePosition(position)
        }
        this.viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand : ViewCommand<AddressMapView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddressMapView) {
            view.showProgress()
        }
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        val i = views.iterator()
        while (i.hasNext()) {
            val view = i.next()
            view.showProgress()
        }
        this.viewCommands.afterApply(command)
    }

    inner class HideProgressCommand : ViewCommand<AddressMapView>("hideProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AddressMapView) {
            view.hideProgress()
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        val i = views.iterator()
        while (i.hasNext()) {
            val view = i.next()
            view.hideProgress()
        }
        this.viewCommands.afterApply(command)
    }
}
