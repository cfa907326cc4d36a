/*
 * Singleton refresh signal; its inherited time is captured once, at first initialization.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus

object RefreshEvent : BroadcastEvent()
