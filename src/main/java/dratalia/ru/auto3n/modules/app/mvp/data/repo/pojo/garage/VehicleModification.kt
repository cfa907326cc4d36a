/*
 * Adapts an optional modification DTO to EVehicleModification, giving empty strings for missing
 * fields. It counts as empty only when there is no DTO at all, even if every field is blank.
 */
package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.garage

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common.Attribute
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicleModification
import dratalia.ru.auto3n.modules.web.model.dto.unified.VehicleModificationDTO

class VehicleModification(
    private val dto: VehicleModificationDTO? = null
): EVehicleModification {

    private val attributesCache = ArrayList<Attribute>()

    override fun isEmpty() = dto == null

    override val name get() = dto?.name ?: ""

    override val ssd get() = dto?.ssd ?: ""

    override val brand get() = dto?.brand ?: ""

    override val catalog get() = dto?.catalog ?: ""

    override val vehicleId get() = dto?.vehicleId ?: ""

    override val attributes: List<Attribute> get() {
        if (attributesCache.isNotEmpty()) {
            return attributesCache
        }

        // Attributes are copied from the DTO on the first call that finds any, then served from
        // attributesCache. Only key, name and value are carried over.
        val attributes  = dto?.attributes ?: listOf()
        attributes.forEach {
            this.attributesCache.add(Attribute(it.key, it.name, it.value))
        }
        return this.attributesCache
    }

}
