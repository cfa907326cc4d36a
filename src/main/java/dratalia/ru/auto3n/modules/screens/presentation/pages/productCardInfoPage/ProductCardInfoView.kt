/*
 * Declares the commands the presenter sends to the page. Under AddToEndSingleStrategy, only the
 * latest call of each command is kept and replayed to a reattached view.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.productCardInfoPage

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ProductCardInfoView : MvpView {
    fun initView()
    fun setTitle(title: String)
    fun setText(text: String)
}
