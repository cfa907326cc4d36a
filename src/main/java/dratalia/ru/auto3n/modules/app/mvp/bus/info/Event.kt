/*
 * The sealed root of info events sent on InfoSubject, a distinct type from the fines Event.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.info

sealed class Event
