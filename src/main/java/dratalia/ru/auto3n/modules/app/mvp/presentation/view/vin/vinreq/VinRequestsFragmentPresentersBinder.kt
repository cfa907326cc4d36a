/*
 * Connects the presenter field of VinRequestsFragment to Moxy by reporting one field, named
 * presenter, of type VinRequestsPresenter. Moxy asks getTag for the key it uses to look the
 * presenter up, and calls providePresenter only when nothing is stored under that key. bind then
 * writes the result into the fragment, casting it to VinRequestsPresenter.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinreq

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin.VinRequestsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VinRequestsFragment$$PresentersBinder` : moxy.PresenterBinder<VinRequestsFragment>() {

  override fun getPresenterFields(): MutableList<PresenterField<in VinRequestsFragment>> {
    val presenterFields = ArrayList<PresenterField<in VinRequestsFragment>>(1)
    presenterFields.add(PresenterBinder())
    return presenterFields
  }

  inner class PresenterBinder : PresenterField<VinRequestsFragment>(
    "presenter",
    null,
    VinRequestsPresenter::class.java
  ) {
    override fun bind(
      target: VinRequestsFragment,
      presenter: MvpPresenter<*>
    ) {
      target.presenter = presenter as VinRequestsPresenter
    }

    override fun providePresenter(delegateView: VinRequestsFragment): MvpPresenter<*> {
      return delegateView.providePresenter()
    }

    override fun getTag(view: VinRequestsFragment): String {
      return view.providePresenterTag()
    }

  }
}
