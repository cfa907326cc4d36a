package dratalia.ru.auto3n.modules.app.controllers.pages.view_models

/**
 * Исходное состояние
 */
data object InitialCheckAvailability : CheckAvailabilityState()
