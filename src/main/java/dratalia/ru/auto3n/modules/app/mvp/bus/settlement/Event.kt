/*
 * Sealed root for settlement bus events, enabling exhaustive matching in handlers.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.settlement

sealed class Event
