/*
 * Tells Moxy which presenter field VinVoteFragment holds and how to fill it. getPresenterFields
 * lists one field; Moxy asks it for the tag and the presenter from the fragment, then hands the
 * presenter back to bind.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.vin.vinvote

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.vin.VinVotePresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VinVoteFragment$$PresentersBinder` : moxy.PresenterBinder<VinVoteFragment>() {

	override fun getPresenterFields(): MutableList<PresenterField<in VinVoteFragment>> =
		mutableListOf<PresenterField<in VinVoteFragment>>().apply {
			add(PresenterBinder())
		}

	inner class PresenterBinder : PresenterField<VinVoteFragment>(
		"presenter",
		null,
		VinVotePresenter::class.java
	) {

		override fun bind(
			target: VinVoteFragment,
			presenter: MvpPresenter<*>
		) {
			// The cast fails if Moxy supplies a presenter of another type.
			target.presenter = presenter as VinVotePresenter
		}

		override fun providePresenter(
			delegated: VinVoteFragment
		): MvpPresenter<*> {
			// Delegates creation to the fragment so it can read its arguments.
			return delegated.providePresenter()
		}

		override fun getTag(
			delegated: VinVoteFragment
		): String {
			return delegated.providePresenterTag()
		}

	}

}
