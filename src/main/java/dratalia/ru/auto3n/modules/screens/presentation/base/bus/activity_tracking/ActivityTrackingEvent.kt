/*
 * Sealed base for tracking events, extended here by TrackActionEvent.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus.activity_tracking

import dratalia.ru.auto3n.modules.screens.presentation.base.bus.Event

sealed class ActivityTrackingEvent : Event()
