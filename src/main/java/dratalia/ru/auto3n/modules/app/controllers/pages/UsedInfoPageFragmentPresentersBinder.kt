/*
 * Connects Moxy to the fragment's single presenter field. getPresenterFields returns one
 * PresenterField named "presenter". Moxy asks it for the tag from providePresenterTag, builds a
 * presenter through providePresenter when none exists under that tag, and bind writes the result
 * into the fragment.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages

import java.util.ArrayList
import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.products.used_info.UsedInfoPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `UsedInfoPageFragment$$PresentersBinder` : moxy.PresenterBinder<UsedInfoPageFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in UsedInfoPageFragment>> {
        val presenters: MutableList<PresenterField<in UsedInfoPageFragment>> = ArrayList(1)

        presenters.add(PresenterBinder())

        return presenters
    }

    inner class PresenterBinder : PresenterField<UsedInfoPageFragment>("presenter", null, UsedInfoPresenter::class.java) {

        override fun bind(target: UsedInfoPageFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy supplies a presenter of another type.
            target.presenter = presenter as UsedInfoPresenter
        }

        override fun providePresenter(target: UsedInfoPageFragment): MvpPresenter<*> = target.providePresenter()

        override fun getTag(target: UsedInfoPageFragment): String? = target.providePresenterTag().toString()
    }
}
