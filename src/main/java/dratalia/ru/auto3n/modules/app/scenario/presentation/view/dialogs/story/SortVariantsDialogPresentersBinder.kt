/*
 * Links the dialog's presenter property to Moxy. The single PresenterField names the "presenter"
 * property, gets a new instance from the dialog's providePresenter, and keys it with
 * providePresenterTag. It then assigns the result back into the dialog with a cast.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.dialogs.story

import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.dialogs.SortVariantsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SortVariantsDialog$$PresentersBinder` : moxy.PresenterBinder<SortVariantsDialog>() {
    inner class PresenterBinder : PresenterField<SortVariantsDialog>(
        "presenter",
        null,
        SortVariantsPresenter::class.java
    ) {
        override fun bind(target: SortVariantsDialog, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter on the dialog always returns a
            // SortVariantsPresenter.
            target.presenter = presenter as SortVariantsPresenter
        }

        override fun providePresenter(delegateTarget: SortVariantsDialog): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }

        override fun getTag(view: SortVariantsDialog): String {
            return view.providePresenterTag()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in SortVariantsDialog>> {
        // The list has capacity one, matching the dialog's single @InjectPresenter field.
        return object : ArrayList<PresenterField<in SortVariantsDialog>>(1) {
            init {
                add(PresenterBinder())
            }
        }
    }
}
