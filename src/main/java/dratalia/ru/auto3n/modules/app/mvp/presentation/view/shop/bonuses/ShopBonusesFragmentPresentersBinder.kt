/*
 * Tells Moxy how to fill ShopBonusesFragment.presenter. Its single PresenterField builds the
 * presenter through the fragment's providePresenter, keys it by providePresenterTag, and assigns
 * the result back with a cast to ShopBonusesPresenter.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop.bonuses

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.shop.ShopBonusesPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ShopBonusesFragment$$PresentersBinder` : moxy.PresenterBinder<ShopBonusesFragment>() {

    inner class PresenterBinder() : PresenterField<ShopBonusesFragment>(
            "presenter",
            null,
            ShopBonusesPresenter::class.java,
    ) {

        override fun bind(target: ShopBonusesFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ShopBonusesPresenter
        }

        override fun providePresenter(target: ShopBonusesFragment): MvpPresenter<*> {
            return target.providePresenter()
        }

        override fun getTag(fragment: ShopBonusesFragment): String {
            return fragment.providePresenterTag()
        }
    }

    /**
     * One entry per injected presenter field; the fragment has exactly one.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in ShopBonusesFragment>> {
        return arrayListOf<PresenterField<in ShopBonusesFragment>>().apply {
            add(PresenterBinder())
        }
    }
}
