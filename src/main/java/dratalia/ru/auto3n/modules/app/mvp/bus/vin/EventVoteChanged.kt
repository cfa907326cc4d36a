/*
 * Event carrying an id together with a Float rating value.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.vin

data class EventVoteChanged(val id: Long, val rating: Float) : Event()
