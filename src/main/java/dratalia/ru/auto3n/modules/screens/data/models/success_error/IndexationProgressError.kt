/*
 * Error payload pairing a VIN with its indexation progress, default 0.
 */
package dratalia.ru.auto3n.modules.screens.data.models.success_error

data class IndexationProgressError(
    val vin: String = "",
    val indexationProgress: Int = 0
) : ErrorObject()
