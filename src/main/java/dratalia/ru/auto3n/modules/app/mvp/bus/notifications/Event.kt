/*
 * Sealed root for notification bus events, so a when over them can be exhaustive.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.notifications

sealed class Event
