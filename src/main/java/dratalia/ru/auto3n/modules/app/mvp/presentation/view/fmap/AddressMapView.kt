/*
 * Declares what the address-map presenter can tell its view. The default AddToEndSingle strategy
 * keeps the latest address and position for views that attach later. Back navigation and the
 * progress toggles are marked to run only once.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fmap

import kotlin.Pair

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface AddressMapView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideProgress()

    fun updateAddress(address: String)

    fun updatePosition(position: Pair<Double, Double>)
}
