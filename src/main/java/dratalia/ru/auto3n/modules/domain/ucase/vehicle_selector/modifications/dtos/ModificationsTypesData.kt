/*
 * Sealed base; the shown subclasses select modifications either by an id list or by model and
 * applicability group.
 */
package dratalia.ru.auto3n.modules.domain.ucase.vehicle_selector.modifications.dtos

sealed class ModificationsTypesData
