/*
 * Broadcast event carrying text; data-class equality compares only message, never inherited time.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus

data class MessageEvent(val message: String) : BroadcastEvent()
