/*
 * Connects VehicleVariantsFragment's presenter field to Moxy. It registers a single field,
 * "presenter", and delegates both presenter creation and the tag that Moxy stores it under to the
 * fragment's own provider methods.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.variants

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle.VehicleVariantsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VehicleVariantsFragment$$PresentersBinder` : moxy.PresenterBinder<VehicleVariantsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in VehicleVariantsFragment>> {
        return mutableListOf(
            PresenterBinder()
        )
    }

    inner class PresenterBinder : PresenterField<VehicleVariantsFragment>(
        "presenter",
        null,
        VehicleVariantsPresenter::class.java
    ) {

        override fun bind(fragment: VehicleVariantsFragment, presenter: MvpPresenter<*>) {
            // The unchecked cast relies on Moxy passing back the presenter that providePresenter
            // created for this field.
            fragment.presenter = presenter as VehicleVariantsPresenter
        }

        override fun providePresenter(fragment: VehicleVariantsFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }

        override fun getTag(fragment: VehicleVariantsFragment): String {
            return fragment.providePresenterTag()
        }
    }
}
