package dratalia.ru.auto3n.modules.app.controllers.pages.view_models

/**
 * Будет при ошибке
 */
data object ErrorCheckAvailability : CheckAvailabilityState()
