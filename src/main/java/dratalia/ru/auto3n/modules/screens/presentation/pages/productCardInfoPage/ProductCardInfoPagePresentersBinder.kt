/*
 * Tells Moxy how to fill ProductCardInfoPage.presenter. It creates the presenter through the
 * page's provider method, keys it with the page's tag, and assigns it by casting.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.productCardInfoPage

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ProductCardInfoPage$$PresentersBinder` : moxy.PresenterBinder<ProductCardInfoPage>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ProductCardInfoPage>> {
        // The page has only one injected field, so the list holds a single binder.
        return arrayListOf<PresenterField<in ProductCardInfoPage>>(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<ProductCardInfoPage>(
        "presenter",
        null,
        ProductCardInfoPresenter::class.java
    ) {
        override fun bind(page: ProductCardInfoPage, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if Moxy delivers a presenter of another type under this
            // field.
            page.presenter = presenter as ProductCardInfoPresenter
        }

        /**
         * Moxy calls this only when no presenter is stored under the tag.
         */
        override fun providePresenter(page: ProductCardInfoPage): MvpPresenter<*> {
            return page.provideProductCardPresenter()
        }

        override fun getTag(page: ProductCardInfoPage): String {
            return page.providePresenterTag()
        }
    }
}
