/*
 * Sealed base of UserBus events; each subclass supplies a UserData through the open data property.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus.user

import dratalia.ru.auto3n.modules.screens.presentation.base.bus.Event

sealed class UserEvent(open val data: UserBus.UserData) : Event()
