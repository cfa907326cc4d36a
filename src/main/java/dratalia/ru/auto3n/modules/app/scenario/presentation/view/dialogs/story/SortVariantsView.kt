/*
 * Sets out the calls the presenter can make on the sort dialog and the sort variants with their
 * int codes. Under SingleStateStrategy, each new command replaces the queued ones.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.story

import moxy.MvpView
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SingleStateStrategy::class)
interface SortVariantsView : MvpView {

    fun initializeViews()
    fun initializeListeners()

    fun enableApply()
    fun disableApply()

    fun showSelect(type: Type)

    fun doCancel()
    fun doApply(type: Type)

    /**
     * Варианты сортировки
     */
    enum class Type(val value: Int = 0) {
        // NONE is 0, which matches what getInt returns when the dialog's argument is missing.
        NONE(0),
        AS_NEW(1), AS_USEFUL(2), AS_ASCENDING(3), AS_DESCENDING(4);

        companion object {
            val map = values().associateBy(Type::value);
            /**
             * This returns null for a null input or for any int with no variant, such as 5, so
             * callers must supply their own default.
             */
            fun fromInt(type: Int?) = type?.let { map[it] }
        }
    }
}
