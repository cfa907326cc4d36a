/*
 * The sealed root of events sent on AllBus, which lets handlers match its subclasses exhaustively.
 */
package dratalia.ru.auto3n.modules.app.mvp.bus

sealed class EventAllBus
