/*
 * Request variant carrying explicit ids; an empty list is not rejected here.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.modifications.dtos

data class ModificationsTypesDataWithIds(val ids: List<Long>): ModificationsTypesData() {
}
