/*
 * Tracker payload sent over ActivityTrackingBus; equality compares only actionData.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus.activity_tracking

import dratalia.ru.auto3n.modules.web_service.model.dto.activity_tracking.TrackerDataDTO

data class TrackActionEvent(val actionData: TrackerDataDTO) : ActivityTrackingEvent()
