/*
 * Converts a vehicle-code search response DTO into a list of modification groups.
 * mapVehicleModifications walks each group and, inside it, each modification, while the two
 * private helpers turn attribute DTO lists into VehicleModificationAttribute lists. Every nullable
 * DTO value is replaced with an empty string or an empty list, so the built models hold no nulls.
 */
package dratalia.ru.auto3n.modules.screens.data.morphers.mappers

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationGroup
import dratalia.ru.auto3n.modules.domain.boundaries.morphers.mappers.VehicleCodeSearchMappers
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationAttribute
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroup
import dratalia.ru.auto3n.modules.screens.data.models.garage.VehicleModificationGroupModification
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleModificationDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleModificationGroupDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.catalog.VehicleModificationSearchResponseDTO
import dratalia.ru.auto3n.modules.web_service.model.dto.common.AttributeOLDDTO

internal class VehicleCodeSearchMappersImpl : VehicleCodeSearchMappers {

    /**
     * Keeps the input order of groups and of modifications within each group; a null group or
     * modification entry still yields one item whose text fields are all empty.
     */
    override fun mapVehicleModifications(raw: VehicleModificationSearchResponseDTO): List<EVehicleModificationGroup> {
        val result = mutableListOf<EVehicleModificationGroup>()
        // группы автомобилей
        val vmg = raw.groups ?: emptyList()
        for (group in vmg) {
            //модыфикации
            val modifications = mutableListOf<VehicleModificationGroupModification>()
            (group?.modification ?: emptyList()).forEach {
                // Passing a null attribute list here returns an empty list, because the helper
                // only iterates when the list exists.
                val attributes = searchAttributes(it?.attributes)
                val modification = VehicleModificationGroupModification(
                    it?.catalog ?: "",
                    it?.name ?: "",
                    it?.ssd ?: "",
                    it?.vehicleId ?: "",
                    attributes
                )
                modifications += modification
            }
            result += VehicleModificationGroup(
                group?.brand ?: "",
                group?.catalog ?: "",
                group?.title ?: "",
                group?.common.mapCommon(),
                modifications

            )
        }
        return result
    }

    /**
     * Produces one attribute per DTO in the same order, with a missing key, name or value turned
     * into an empty string; a null list gives an empty result.
     */
    private fun searchAttributes(attr: List<AttributeOLDDTO>?) : List<VehicleModificationAttribute> {
        val result = mutableListOf<VehicleModificationAttribute>()
        attr?.forEach {
            result += VehicleModificationAttribute(
                it.key ?: "",
                it.name?: "",
                it.value ?: ""
            )
        }
        return result
    }

    /**
     * Same conversion as searchAttributes, written as a nullable-receiver extension so it can be
     * chained off a field that may be null.
     */
    private fun List<AttributeOLDDTO>?.mapCommon() : List<VehicleModificationAttribute> {
        val result = mutableListOf<VehicleModificationAttribute>()
        this?.forEach {
            result += VehicleModificationAttribute(
                it.key ?: "",
                it.name?: "",
                it.value ?: ""
            )
        }
        return result
    }
}
