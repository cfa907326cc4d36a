package dratalia.ru.auto3n.modules.app.controllers.pages.view_models

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem

/**
 * Надо будет заменить позицию
 */
data class ReplaceCheckAvailability(
    val item: OEMItem
) : CheckAvailabilityState()
