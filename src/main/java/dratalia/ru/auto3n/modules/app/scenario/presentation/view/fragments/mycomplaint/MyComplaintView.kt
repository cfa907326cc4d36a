/*
 * Declares each command the presenter can send to the complaint screen, along with the enum of
 * complaint reasons and its lookup by number.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomplaint

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * By default each call replaces all kept commands, so a view that reattaches is replayed only the
 * most recent one.
 */
@StateStrategyType(SingleStateStrategy::class)
interface MyComplaintView: MvpView {
    fun showProgress()
    fun hideProgress()

    fun initializeViews()
    fun initializeListeners()

    fun hideKeyboard()

    fun showError(message: String)

    fun showErrorEmpty(message: String)
    fun hideErrorEmpty()

    fun selectVariant(variant: Type)

    /**
     * Delivered once and then dropped, so going back is not repeated when a view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun doBack()

    /**
     * Every constant passes its own value, so the default of 2 is never used; the values 0, 1 and
     * 2 become the keys of map.
     */
    enum class Type(val value: Int = 2){
        AS_SPAM(0),
        AS_INSULT(1),
        AS_OTHER(2);

        companion object {
            val map: MutableMap<Int, Type> = HashMap()
            init {
                values().forEach {
                    map[it.value] = it
                }
            }
            /**
             * Returns null both for a null argument and for an unmapped number; for example,
             * fromInt(1) gives AS_INSULT and fromInt(5) gives null.
             */
            fun fromInt(type: Int?) = type?.let{map[it]}
        }
    }

}
