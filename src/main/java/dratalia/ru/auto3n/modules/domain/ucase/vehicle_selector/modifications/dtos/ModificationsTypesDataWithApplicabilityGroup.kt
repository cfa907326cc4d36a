/*
 * Request variant naming one model id together with an applicability group number.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.modifications.dtos

data class ModificationsTypesDataWithApplicabilityGroup(val modelId: Long, val applicabilityGroup: Int): ModificationsTypesData() {
}
