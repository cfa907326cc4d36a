/*
 * Registers InfoFragment's single presenter field with Moxy: its name, the InfoPresenter class,
 * how to create it and the tag it is stored under.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.info

import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.InfoPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `InfoFragment$$PresentersBinder` : moxy.PresenterBinder<InfoFragment>() {
    inner class PresenterBinder : PresenterField<InfoFragment>("presenter", null, InfoPresenter::class.java) {
        override fun bind(target: InfoFragment?, presenter: MvpPresenter<*>?) {
            // Every override dereferences target with !!, so a null target throws.
            target!!.apply {
                this.presenter = presenter as InfoPresenter
            }
        }
        /**
         * Creating the presenter and supplying the tag both go to the fragment's annotated
         * methods.
         */
        override fun providePresenter(target: InfoFragment?): MvpPresenter<*> {
            return target!!.providePresenter()
        }
        override fun getTag(target: InfoFragment?): String {
            return target!!.providePresenterTag().toString()
        }
    }
    override fun getPresenterFields(): MutableList<PresenterField<in InfoFragment>> {
        val presenters = mutableListOf<PresenterField<in InfoFragment>>()
        presenters.add(PresenterBinder())
        return presenters
    }
}
