package dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.garage

import dratalia.ru.auto3n.modules.app.mvp.data.mapper.ToEVehicleModificationMapper
import dratalia.ru.auto3n.modules.app.mvp.data.repo.pojo.common.Attribute
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicle
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.garage.EVehicleModification
import dratalia.ru.auto3n.modules.web.model.dto.unified.VehicleModificationGroupDTO

class Vehicle constructor(
    private val dto: VehicleModificationGroupDTO,
    private val mapper: ToEVehicleModificationMapper = ToEVehicleModificationMapper()
): EVehicle {

    private val attributes = ArrayList<Attribute>()
    private val modifications = ArrayList<EVehicleModification>()
    private var modification: EVehicleModification? = null

    /**
     * Seeds both the current modification and the list, so getModifications never reads
     * dto.modification for this instance.
     */
    constructor (
        dto: VehicleModificationGroupDTO,
        modification: EVehicleModification
    ) : this(dto) {
        this.modification = modification
        this.modifications.add(modification)
    }

    /**
     * Empty only when every part is empty; a VehicleModification without a DTO counts as empty.
     */
    override fun isEmpty() = getTitle().isEmpty() && getBrand().isEmpty() &&
                getCatalog().isEmpty() && getCommon().isEmpty() && getModification().isEmpty()

    override fun getTitle() = dto.title ?: ""

    override fun getImage() = ""

    override fun getBrand() = dto.brand ?: ""

    override fun getCatalog() = dto.catalog ?: ""

    override fun getCommon(): List<Attribute> {
        // Built from dto.common once and then cached; a null or empty source leaves the list
        // empty.
        if (attributes.isNotEmpty()) {
            return attributes
        }

        val common = dto.common ?: listOf()
        common.forEach {
            attributes.add( Attribute(it.key, it.name, it.value) )
        }
        return attributes
    }

    override fun setModification(modification: EVehicleModification?) {
        this.modification = modification
    }

    /**
     * An explicit choice wins, then the first cached modification, else an empty
     * VehicleModification, so the result is never null.
     */
    override fun getModification() =
            modification ?: ( if (modifications.isNotEmpty()) modifications.first() else VehicleModification() )

    override fun getModifications(): List<EVehicleModification> {
        if (modifications.isNotEmpty()) {
            return modifications
        }

        val modification = dto.modification ?: listOf()
        modification.forEach {
            modifications.add( mapper.map(it) )
        }
        return modifications
    }

    /**
     * Joins brand and title with one space, skipping whichever is empty; brand "A" and title ""
     * give "A".
     */
    override fun formattedVehicleName(): String =
        StringBuilder().let { str ->
            val brand = getBrand()
            if (getBrand().isNotEmpty()) {
                str.append(brand)
            }
            val title = getTitle()
            if (getTitle().isNotEmpty()) {
                if (str.isNotEmpty()) str.append(" ")
                str.append(title)
            }
            str.toString()
        }
}
