/*
 * Tells Moxy how to fill the presenter field of PromotionsFragment, which has exactly one injected
 * presenter. Moxy asks for the tag and calls the fragment's providePresenter when no presenter
 * exists for that tag. bind then stores the result in the fragment.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.marketing

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.marketing.PromotionsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PromotionsFragment$$PresentersBinder` : moxy.PresenterBinder<PromotionsFragment>() {
	override fun getPresenterFields(): MutableList<PresenterField<in PromotionsFragment>> {
		val presenters = mutableListOf<PresenterField<in PromotionsFragment>>()
		
		presenters.add(PresenterBinder())
		
		return presenters
	}
	
	/**
	 * The field name matches the fragment's lateinit presenter property.
	 */
	inner class PresenterBinder : PresenterField<PromotionsFragment>("presenter", null, PromotionsPresenter::class.java) {
		override fun bind(target: PromotionsFragment, presenter: MvpPresenter<*>) {
			target.presenter = presenter as PromotionsPresenter
		}
		
		override fun providePresenter(delegateTarget: PromotionsFragment): MvpPresenter<*> {
			return delegateTarget.providePresenter()
		}
		
		override fun getTag(target: PromotionsFragment): String {
			return target.providePresenterTag()
		}
	}
}
