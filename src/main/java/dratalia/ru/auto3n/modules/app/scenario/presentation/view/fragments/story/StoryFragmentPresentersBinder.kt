/*
 * Gives moxy a single PresenterField named presenter for StoryFragment. New presenters come from
 * the fragment's providePresenter and tags from its providePresenterTag, and bind stores the
 * presenter in the fragment's field.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.story

import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.StoryPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `StoryFragment$$PresentersBinder` : moxy.PresenterBinder<StoryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in StoryFragment>> {
        return arrayListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<StoryFragment>("presenter", null, StoryPresenter::class.java)
    {

        override fun bind(target: StoryFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as StoryPresenter
        }

        override fun providePresenter(delegateView: StoryFragment?): MvpPresenter<*> {
            // delegateView must not be null, or the !! throws.
            return delegateView!!.providePresenter()
        }

        override fun getTag(view: StoryFragment): String {
            return view.providePresenterTag().toString()
        }
    }
}
