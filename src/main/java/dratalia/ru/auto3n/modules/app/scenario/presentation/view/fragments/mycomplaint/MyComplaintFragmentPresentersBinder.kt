/*
 * Tells Moxy how to fill MyComplaintFragment's presenter property. It lists one PresenterField
 * that creates the presenter through the fragment's providePresenter, keys it with
 * providePresenterTag and writes the result back into the lateinit property.
 */
package dratalia.ru.auto3n.modules.app.scenario.presentation.view.fragments.mycomplaint

import dratalia.ru.auto3n.modules.app.scenario.presentation.presenter.fragments.MyComplaintPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MyComplaintFragment$$PresentersBinder` : PresenterBinder<MyComplaintFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MyComplaintFragment>> {
        return java.util.ArrayList<PresenterField<in MyComplaintFragment>>(1)
            .apply {
                add(
            object : PresenterField<MyComplaintFragment>(
                "presenter",
                null,
                MyComplaintPresenter::class.java
            ) {
                override fun bind(
                    fragment: MyComplaintFragment,
                    presenter: MvpPresenter<*>
                ) {
                    // The cast expects the presenter built for this field; until this runs,
                    // reading fragment.presenter throws.
                    fragment.presenter = presenter as MyComplaintPresenter
                }

                override fun providePresenter(fragment: MyComplaintFragment): MvpPresenter<*> {
                    return fragment.providePresenter()
                }

                // Replaces the null tag given to the constructor with the fragment's fixed tag.
                override fun getTag(fragment: MyComplaintFragment): String? {
                    return fragment.providePresenterTag()
                }
            })
            }
    }
}
