/*
 * Sealed root for payment bus events, a separate type from the notification Event of the same
 * name.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.payment

sealed class Event
