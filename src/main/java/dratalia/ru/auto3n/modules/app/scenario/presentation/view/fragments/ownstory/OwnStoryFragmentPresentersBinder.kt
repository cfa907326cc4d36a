/*
 * Links OwnStoryFragment to Moxy's presenter handling through one field descriptor for its
 * "presenter" property. Moxy asks the descriptor for the tag, and for a new presenter when needed;
 * both calls go to the fragment's own methods. bind then stores the result in the fragment's
 * lateinit field.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.ownstory

import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.OwnStoryPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `OwnStoryFragment$$PresentersBinder` : moxy.PresenterBinder<OwnStoryFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in OwnStoryFragment>> {
        val delegates: MutableList<PresenterField<in OwnStoryFragment>> = ArrayList(1)
        delegates.add(PresenterBinder())
        return delegates
    }

    inner class PresenterBinder :
        PresenterField<OwnStoryFragment>("presenter", null, OwnStoryPresenter::class.java) {
        override fun bind(
            target: OwnStoryFragment,
            presenter: MvpPresenter<*>
        ) {
            // This throws ClassCastException if a presenter of another type is stored under the
            // same tag.
            target.presenter = presenter as OwnStoryPresenter
        }

        override fun providePresenter(delegateAny: OwnStoryFragment): MvpPresenter<*> {
            return delegateAny.providePresenter()
        }

        override fun getTag(delegateAny: OwnStoryFragment): String {
            return delegateAny.providePresenterTag()
        }
    }
}
