/*
 * The sealed root of fines events sent through FinesSubject, kept separate from the info Event.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.fines

sealed class Event
