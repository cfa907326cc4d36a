/*
 * Connects OwnCommentsFragment to its presenter for Moxy. Moxy reads getPresenterFields to learn
 * which field to fill, asks the single PresenterField for the fragment's presenter instance and
 * its tag, and then calls bind to write the presenter into the fragment's presenter field.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.owncomments

import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.OwnCommentsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `OwnCommentsFragment$$PresentersBinder` : moxy.PresenterBinder<OwnCommentsFragment>() {

    inner class PresenterBinder : PresenterField<OwnCommentsFragment>(
        "presenter",
        null,
        OwnCommentsPresenter::class.java
    ) {

        override fun bind(target: OwnCommentsFragment?, presenter: MvpPresenter<*>?) {
            target!!.presenter = presenter!! as OwnCommentsPresenter
        }

        override fun providePresenter(delegated: OwnCommentsFragment?): MvpPresenter<*> {
            return delegated!!.providePresenter()
        }

        override fun getTag(view: OwnCommentsFragment?): String {
            // Moxy stores and looks up the presenter under the string returned here.
            return view!!.providePresenterTag()
        }

    }

    override fun getPresenterFields(): MutableList<PresenterField<in OwnCommentsFragment>> {
        return mutableListOf(PresenterBinder())
    }


}
