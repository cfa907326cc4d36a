package dratalia.ru.auto3n.modules.app.controllers.pages.view_models

/**
 * Будет в процессе запроса
 */
data object RequestCheckAvailability : CheckAvailabilityState()
