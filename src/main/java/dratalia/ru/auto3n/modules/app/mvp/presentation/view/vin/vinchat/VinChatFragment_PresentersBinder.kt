/*
 * Tells Moxy about the fragment's one presenter field: the store gets the presenter and its tag
 * from the fragment's provider methods, and bind writes the result into the presenter property.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinchat

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin.VinChatPresenter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `VinChatFragment$$PresentersBinder` : PresenterBinder<VinChatFragment>() {

    override fun getPresenterFields() = mutableListOf<PresenterField<in VinChatFragment>>().apply {
        add(object : PresenterField<VinChatFragment>("presenter", null, VinChatPresenter::class.java) {

            override fun bind(target: VinChatFragment, presenter: MvpPresenter<*>?) {
                // The cast throws if the store hands over any other presenter type.
                target.presenter = presenter as VinChatPresenter
            }

            override fun providePresenter(target: VinChatFragment) = target.providePresenter()

            override fun getTag(target: VinChatFragment): String? = target.providePresenterTag()
        })
    }
}
