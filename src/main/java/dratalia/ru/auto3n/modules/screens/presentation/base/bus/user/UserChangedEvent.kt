/*
 * A user event carrying a UserData snapshot, which is empty when built with no arguments.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus.user

data class UserChangedEvent(override val data: UserBus.UserData = UserBus.UserData()) : UserEvent(data)
