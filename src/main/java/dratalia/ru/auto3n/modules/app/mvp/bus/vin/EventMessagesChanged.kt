/*
 * Event carrying an id together with a message count value.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.vin

data class EventMessagesChanged(val id: Long, val count: Int) : Event()
