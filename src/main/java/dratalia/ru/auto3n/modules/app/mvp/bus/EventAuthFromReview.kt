/*
 * An AllBus event that carries an integer type; as a data class it compares by value.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus

data class EventAuthFromReview(val type: Int) : EventAllBus()
