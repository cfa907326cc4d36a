/*
 * Connects ModificationSelectorFragment to Moxy. getPresenterFields exposes a single
 * PresenterField for the field named "presenter". Its providePresenter delegates to the fragment's
 * own providePresenter(), and its bind stores the resulting presenter on the fragment as a
 * SelectorPresenter.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.root.SelectorPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ModificationSelectorFragment$$PresentersBinder` : moxy.PresenterBinder<dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.ModificationSelectorFragment>() {

    inner class PresenterBinder : PresenterField<dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.ModificationSelectorFragment>(
            "presenter",
            null,
            SelectorPresenter::class.java
        ) {
        override fun bind(
                target: dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.ModificationSelectorFragment,
                presenter: MvpPresenter<*>
            ) {
            // The cast matches the field's declared type, so a presenter of any other class would
            // throw ClassCastException here.
            target.presenter = presenter as SelectorPresenter
        }

        /**
         * Creation stays with the fragment, which builds the presenter from its arguments Bundle.
         */
        override fun providePresenter(delegated:dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.ModificationSelectorFragment): MvpPresenter<*>
            = delegated.providePresenter()
    }

    /**
     * Each call builds a new list holding one binder.
     */
    override fun getPresenterFields(): List<PresenterField<in dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.ModificationSelectorFragment>>
            = arrayListOf<PresenterField<in dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.parts.ui.ModificationSelectorFragment>>(
        PresenterBinder()
    )

}
