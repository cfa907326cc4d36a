/*
 * Declares the commands a presenter can send to the vehicle binder screen, using Moxy. By default
 * each command is kept so it can be replayed when a view attaches again. The close and bind error
 * commands are delivered once and then dropped.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui

import kotlin.Pair

import dratalia.ru.auto3n.modules.domain.boundaries.entities.Entity

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface VehicleBinderView : MvpView {

    fun showProgress()

    fun hideProgress()
    /**
     * Delivered once: if no view is attached, it waits until one attaches, runs there, and is then
     * removed. It is never replayed after a rotation.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToClose()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorBind()

    fun dropExclude(id: Int)
    fun disableBind()
    fun enableBind()

    fun visualizeToolbar(title: String)
    fun visualizeContent(
        toolbarTitle: String,
        headerTitle: String,
        pairs: List<Pair<Long, Entity>>
    )
    fun lockUI()
    fun unlockUI()
}
