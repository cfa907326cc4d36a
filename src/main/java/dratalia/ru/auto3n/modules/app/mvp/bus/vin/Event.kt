/*
 * Sealed base for every event type published on VinSubject.bus.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.vin

sealed class Event
