/*
 * Declares what FinesDocumentsPresenter can ask of its screen. By default Moxy keeps each command
 * in the view state and replays the latest call of each method when a view re-attaches.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.documents

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines.FinesForm
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface FinesDocumentsView : MvpView {

    fun updateAsDocuments(documents: List<EDocument>)
    fun updateAsNoDocuments()
    fun hideCheckFines()
    fun showCheckFines()
    fun hideNewDocument()
    fun showNewDocument()

    fun hideProgress()
    fun showProgress()

    /**
     * Navigation commands run once and are then dropped, so returning to the screen does not
     * repeat a transition.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToStsUpdate(form: FinesForm)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToNewDocument(form: FinesForm)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToPayByReceipt(form: FinesForm)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToBack()

}
