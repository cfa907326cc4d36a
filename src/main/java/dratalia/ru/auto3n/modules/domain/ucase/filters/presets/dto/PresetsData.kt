/*
 * Request input: an agent id plus three optional ids that default to 0.
 */
package dratalia.ru.auto3n.modules.domain.ucase.filters.presets.dto

data class PresetsData(
    val agentId: Long,
    val productTypeId: Long = 0,
    val modificationId: Long = 0,
    val applicabilityGroupId: Long = 0,
)
