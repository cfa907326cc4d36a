package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.garage

import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common.Attribute
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicleModification
import dratalia.ru.auto3n.modules.web.model.dto.unified.VehicleModificationDTO

class VehicleModification(
    private val dto: VehicleModificationDTO? = null
): EVehicleModification {

    private val attributes = ArrayList<Attribute>()

    /**
     * Empty only without a DTO; a DTO whose fields are all blank is not empty.
     */
    override fun isEmpty() = dto == null

    override fun getName() = dto?.name ?: ""

    override fun getSSD() = dto?.ssd ?: ""

    override fun getBrand() = dto?.brand ?: ""

    override fun getCatalog() = dto?.catalog ?: ""

    override fun getVehicleId() = dto?.vehicleId ?: ""

    override fun  getAttributes(): List<Attribute> {
        // Attributes are copied from the DTO once and cached; a null or empty source leaves the
        // cache empty.
        if (attributes.isNotEmpty()) {
            return attributes
        }

        val attributes  = dto?.attributes ?: listOf()
        attributes.forEach {
            this.attributes.add(Attribute(it.key, it.name, it.value))
        }
        return this.attributes
    }

}
