/*
 * Tells Moxy how to give GarageVehicleFragment its presenter: it registers one PresenterField for
 * the fragment's presenter property. Through this field Moxy asks the fragment for the tag, has
 * the fragment build the presenter with its data set, and then assigns the result back to the
 * fragment's field.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle.GarageVehiclePresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `GarageVehicleFragment$$PresentersBinder` : moxy.PresenterBinder<GarageVehicleFragment>() {
    inner class PresenterBinder : PresenterField<GarageVehicleFragment>(
        "presenter",
        null,
        GarageVehiclePresenter::class.java
    ) {
        override fun bind(fragment: GarageVehicleFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes the presenter it got from providePresenter or found
            // under this field's tag.
            fragment.presenter = presenter as GarageVehiclePresenter
        }

        override fun providePresenter(fragment: GarageVehicleFragment): MvpPresenter<*> {
            return fragment.provideProductCardPresenter()
        }

        override fun getTag(fragment: GarageVehicleFragment): String {
            return fragment.providePresenterTag()
        }
    }

    /**
     * One entry per presenter property of the fragment; the list size matches that count.
     */
    override fun getPresenterFields(): List<PresenterField<in GarageVehicleFragment>> {
        val presenters: MutableList<PresenterField<in GarageVehicleFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
