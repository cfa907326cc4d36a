/*
 * Declares the calls the presenter makes on the own-reviews screen. The interface-level
 * SingleStateStrategy keeps only the latest call, which is replayed to a view that attaches again.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.ownreviews

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.ReviewEntity

import moxy.MvpView
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SingleStateStrategy::class)
interface OwnReviewsView : MvpView {

    fun showProgress()
    fun hideProgress()

    fun initializeViews()
    fun initializeListeners()

    fun update(reviews: List<ReviewEntity>)
    fun doAsEmpty()

}
