/*
 * Binds the fragment's presenter field for Moxy. It lists a single PresenterField for the field
 * named presenter. That field's hooks create the presenter through the fragment's
 * providePresenter, key it with providePresenterTag, and assign the result back into the fragment.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.selection

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle.VehicleSelectionPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VehicleSelectionFragment$$PresentersBinder` : moxy.PresenterBinder<VehicleSelectionFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in VehicleSelectionFragment>> {
        val list = ArrayList<PresenterField<in VehicleSelectionFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder : PresenterField<VehicleSelectionFragment>(
        "presenter", null, VehicleSelectionPresenter::class.java) {

        override fun bind(fragment: VehicleSelectionFragment, presenter: MvpPresenter<*>) {
            // The cast expects the presenter supplied for this field to be a
            // VehicleSelectionPresenter.
            fragment.presenter = presenter as VehicleSelectionPresenter
        }

        override fun providePresenter(fragment: VehicleSelectionFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }

        override fun getTag(fragment: VehicleSelectionFragment): String {
            return fragment.providePresenterTag()
        }
    }
}
