/*
 * Declares the calls the presenter makes on the own-comments screen. Under the interface-wide
 * SingleStateStrategy, each call replaces the earlier one as the only state replayed to a view
 * that attaches again.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.owncomments

import dratalia.ru.auto3n.modules.app.scenario.domain.entities.boundaries.CommentEntity

import moxy.MvpView
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SingleStateStrategy::class)
interface OwnCommentsView : MvpView {

    fun showProgress()
    fun hideProgress()

    fun initializeViews()
    fun initializeListeners()

    fun update(comments: List<CommentEntity>)
    fun doAsEmpty()

}
