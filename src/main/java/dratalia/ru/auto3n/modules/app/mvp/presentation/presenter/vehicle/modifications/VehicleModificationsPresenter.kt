/*
 * Base for modification-list presenters: it sets the toolbar title on first attach and handles
 * back, while query filtering and modification taps are left to subclasses.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vehicle.modifications

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicleModification
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.products.Form
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.vehicle.modifications.VehicleModificationsView

import moxy.MvpPresenter

abstract class VehicleModificationsPresenter (
    form: Form,
    protected val title: String
): MvpPresenter<VehicleModificationsView>() {

    protected val state: Form.State = form.state

    override fun onFirstViewAttach() {
        viewState.initToolbar(title)
    }

    fun clickedToBack() {
        viewState.goToBack()
    }

    /**
     * Subclasses get every query change, including an empty one, and every tapped modification.
     */
    abstract fun changedQuery(query: String)
    abstract fun clickedModification(modification: EVehicleModification)
}
