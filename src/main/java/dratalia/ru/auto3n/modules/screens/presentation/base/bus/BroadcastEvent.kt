/*
 * Sealed base for events meant for any listener, such as MessageEvent and RefreshEvent.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus

sealed class BroadcastEvent : Event()
