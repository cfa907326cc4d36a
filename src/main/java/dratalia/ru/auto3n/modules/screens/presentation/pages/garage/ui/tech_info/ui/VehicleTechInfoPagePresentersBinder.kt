/*
 * Binds the page's single presenter field for Moxy. getPresenterFields returns one PresenterField.
 * Its bind writes the presenter into VehicleTechInfoPage.presenter, its providePresenter calls the
 * page's provideTechInfoPresenter, and its getTag returns the page's providePresenterTag value.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.ui

import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.tech_info.VehicleTechInfoPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VehicleTechInfoPage$$PresentersBinder` : moxy.PresenterBinder<VehicleTechInfoPage>() {
    class PresenterBinder : PresenterField<VehicleTechInfoPage>("presenter", null,
        VehicleTechInfoPresenter::class.java) {

        override fun bind(target: VehicleTechInfoPage, presenter: MvpPresenter<*>) {
            // The cast throws if the presenter given is not a VehicleTechInfoPresenter.
            target.presenter = presenter as VehicleTechInfoPresenter
        }

        override fun providePresenter(delegateTarget: VehicleTechInfoPage): MvpPresenter<*> {
            return delegateTarget.provideTechInfoPresenter()
        }

        override fun getTag(delegateTag: VehicleTechInfoPage): String {
            return delegateTag.providePresenterTag()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in VehicleTechInfoPage>> {
        // Capacity 1 matches the one presenter field the page declares.
        val list: MutableList<PresenterField<in VehicleTechInfoPage>> = ArrayList(1)

        list.add(PresenterBinder())

        return list
    }
}
