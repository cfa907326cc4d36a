/*
 * Hands Moxy the fragment's presenter field and the means to fill it. Moxy gets the presenter from
 * fragment.providePresenter() and stores it under the tag from fragment.providePresenterTag(),
 * which depends on the form state. It then writes the instance back into the fragment through
 * bind().
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle.modifications.VehicleModificationsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/** Generated code */
class `VehicleModificationsFragment$$PresentersBinder` : moxy.PresenterBinder<VehicleModificationsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in VehicleModificationsFragment>> {

        return arrayListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<VehicleModificationsFragment>(
            "presenter", null, VehicleModificationsPresenter::class.java) {

        override fun bind(fragment: VehicleModificationsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is declared for VehicleModificationsPresenter.
            fragment.presenter = presenter as VehicleModificationsPresenter
        }

        override fun providePresenter(fragment: VehicleModificationsFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }

        override fun getTag(fragment: VehicleModificationsFragment): String {
            return fragment.providePresenterTag()
        }
    }
}
