package dratalia.ru.auto3n.modules.app.controllers.pages.view_models

/**
 * Будет при успехе (если прошли проверку на доступность)
 */
data object SuccessCheckAvailability : CheckAvailabilityState()
