/*
 * Signals that loading the story failed, as a singleton object with no payload.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.cabinet

object ErrorLoadStory : CabinetState()
