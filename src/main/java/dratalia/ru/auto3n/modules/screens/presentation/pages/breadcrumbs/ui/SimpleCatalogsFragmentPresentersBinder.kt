/*
 * Links Moxy to the presenter field of SimpleCatalogsFragment. The binder gives one PresenterField
 * named "presenter". That field assigns the presenter Moxy supplies, and it asks the fragment's
 * provider methods to build the presenter and name its tag.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.SimpleCategoryCatalogsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SimpleCatalogsFragment$$PresentersBinder` : PresenterBinder<SimpleCatalogsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SimpleCatalogsFragment>> = mutableListOf<PresenterField<in SimpleCatalogsFragment>>().apply {
        add(
            object: PresenterField<SimpleCatalogsFragment>("presenter", null, SimpleCategoryCatalogsPresenter::class.java) {
                // Throws ClassCastException if Moxy supplies a presenter of another type.
                override fun bind(target: SimpleCatalogsFragment, presenter: MvpPresenter<*>) {
                    target.presenter = presenter as SimpleCategoryCatalogsPresenter
                }
                override fun providePresenter(delegateTarget: SimpleCatalogsFragment) = delegateTarget.provideSimpleCategoryCatalogsPresenter()
                override fun getTag(delegateTarget: SimpleCatalogsFragment) = delegateTarget.providePresenterTag()
            }
        )
    }.toMutableList()
}
