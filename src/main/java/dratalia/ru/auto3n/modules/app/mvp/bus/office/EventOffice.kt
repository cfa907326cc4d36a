/*
 * Sealed root for office bus events, letting handlers match them exhaustively.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus.office

sealed class EventOffice
