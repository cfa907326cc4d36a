/*
 * Supplies Moxy with how to create, tag and inject the ApplicabilityPage presenter. One field
 * description is returned, whose providePresenter and getTag delegate to the page's own provider
 * methods. Its bind method assigns the resulting instance to the page's presenter property.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.applicability.ApplicabilityPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ApplicabilityPage$$PresentersBinder` : moxy.PresenterBinder<ApplicabilityPage>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ApplicabilityPage>> {
        val presenters = ArrayList<PresenterField<in ApplicabilityPage>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<ApplicabilityPage>(
        "presenter",
        null,
        ApplicabilityPresenter::class.java
    ) {
        /**
         * Bind presenter
         */
        override fun bind(page: ApplicabilityPage, presenter: MvpPresenter<*>) {
            page.presenter = presenter as ApplicabilityPresenter
        }

        /**
         * Provide a new instance of the presenter
         */
        override fun providePresenter(page: ApplicabilityPage): MvpPresenter<*> {
            return page.provideProductCardPresenter()
        }

        /**
         * Returning the page's UUID-based tag lets the presenter store hand the same instance back
         * after recreation while keeping separate pages apart.
         */
        override fun getTag(page: ApplicabilityPage): String? {
            return page.providePresenterTag()
        }
    }

}
