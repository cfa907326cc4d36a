/*
 * Connects the page's presenter field to Moxy: getPresenterFields returns one PresenterField
 * describing the "presenter" field and the EditVehicleNamePresenter class. Moxy asks it for getTag
 * and providePresenter to find or create the instance, then calls bind to store that instance in
 * the page.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle_name.ui

import java.util.ArrayList

import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.vehicle_name.EditVehicleNamePresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy finds this binder by its class name
open class `EditVehicleNamePage$$PresentersBinder` : moxy.PresenterBinder<EditVehicleNamePage>() {
    override fun getPresenterFields(): List<PresenterField<in EditVehicleNamePage>> {
        // Capacity 1 matches the single presenter field the page declares.
        val presenterBinders: MutableList<PresenterField<in EditVehicleNamePage>> = ArrayList(1)
        presenterBinders.add(PresenterBinder())
        return presenterBinders
    }

    open inner class PresenterBinder : moxy.presenter.PresenterField<EditVehicleNamePage>(
        "presenter",
        null,
        EditVehicleNamePresenter::class.java
    ) {

        override fun bind(target: EditVehicleNamePage?, presenter: MvpPresenter<*>?) {
            // The cast relies on Moxy passing the instance made by providePresenter for this
            // field; a null target throws.
            target!!.presenter = presenter as EditVehicleNamePresenter
        }

        override fun providePresenter(delegateTarget: EditVehicleNamePage?): MvpPresenter<*> {
            return delegateTarget!!.provideTechInfoPresenter()
        }

        override fun getTag(target: EditVehicleNamePage?): String {
            return (target!!.providePresenterTag()).toString()
        }
    }
}
