/*
 * Tells the Moxy library how to fill the fragment's single `presenter` field. It lists one field
 * binder, which takes its instance and tag from the fragment's `providePresenter` and
 * `providePresenterTag`. The `bind` method casts the given presenter and assigns it to the
 * fragment.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomment

import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.MyCommentPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MyCommentFragment$$PresentersBinder` : moxy.PresenterBinder<MyCommentFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MyCommentFragment>> =
        arrayListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<MyCommentFragment>(
        "presenter",
        null,
        MyCommentPresenter::class.java,
    ) {

        override fun bind(fragment: MyCommentFragment, presenter: MvpPresenter<*>) {
            // The cast throws if the instance is not a `MyCommentPresenter`.
            val p = presenter as MyCommentPresenter
            fragment.presenter = p
        }

        override fun providePresenter(fragment: MyCommentFragment) = fragment.providePresenter()
        override fun getTag(fragment: MyCommentFragment) = fragment.providePresenterTag()
    }
}
