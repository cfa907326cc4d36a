/*
 * Moxy binder that lets the presenter library create, key and inject the single
 * NotificationSettingsPresenter of NotificationSettingsFragment. getPresenterFields returns one
 * field built with the name "presenter", a null id and the presenter class. bind casts the
 * presenter Moxy supplies into the fragment's lateinit field, while providePresenter and getTag
 * hand off to the fragment's @ProvidePresenter and @ProvidePresenterTag methods.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.notifications

import dratalia.ru.auto3n.modules.app.mvp.presentation.presenter.notifications.NotificationSettingsPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `NotificationSettingsFragment$$PresentersBinder` : moxy.PresenterBinder<NotificationSettingsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in NotificationSettingsFragment>> = listOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<NotificationSettingsFragment>("presenter",
            null,
            NotificationSettingsPresenter::class.java) {

        override fun bind(target: NotificationSettingsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as NotificationSettingsPresenter
        }

        override fun providePresenter(delegateTarget: NotificationSettingsFragment) = delegateTarget.providePresenter()

        override fun getTag(delegateTarget: NotificationSettingsFragment): String {
            return delegateTarget.providePresenterTag()
        }
    }
}
