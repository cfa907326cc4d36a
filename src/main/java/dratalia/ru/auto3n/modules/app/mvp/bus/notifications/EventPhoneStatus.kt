/*
 * Notification event carrying an isConfirmed flag; as a data class, two instances are equal when
 * the flag matches.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.notifications

data class EventPhoneStatus(val isConfirmed: Boolean) : Event()
