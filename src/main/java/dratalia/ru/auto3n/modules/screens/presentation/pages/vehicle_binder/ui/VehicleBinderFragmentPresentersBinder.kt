/*
 * Links the fragment's presenter property to the presenter library. A single PresenterField named
 * presenter creates the presenter through the fragment's providePresenter and keys it with
 * providePresenterTag. bind then writes it into the fragment's presenter field.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.vehicle_binder.VehicleBinderPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VehicleBinderFragment$$PresentersBinder` : moxy.PresenterBinder<VehicleBinderFragment>() {

    inner class PresenterBinder : PresenterField<VehicleBinderFragment>("presenter", null, VehicleBinderPresenter::class.java) {

        override fun bind(fragment: VehicleBinderFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the supplied presenter is not a VehicleBinderPresenter.
            fragment.presenter = presenter as VehicleBinderPresenter
        }

        override fun providePresenter(fragment: VehicleBinderFragment): MvpPresenter<*> = fragment.providePresenter()


        override fun getTag(fragment: VehicleBinderFragment): String = fragment.providePresenterTag()

    }

    /**
     * Returns a list that holds this one field.
     */
    override fun getPresenterFields(): List<PresenterField<in VehicleBinderFragment>> = ArrayList<PresenterField<in VehicleBinderFragment>>(1).apply {
        add(PresenterBinder())
    }
}
