/*
 * Adapts a vehicle-modification-group DTO to EVehicle, turning missing text fields into empty
 * strings. Common attributes and the modification list are built from the DTO on first access and
 * kept in per-instance lists, which later calls return as they are. The current modification is
 * set explicitly, seeded by the second constructor, or taken from the first cached entry.
 */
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
    private val modificationsCache = ArrayList<EVehicleModification>()
    private var chosenModification: EVehicleModification? = null

    /**
     * Seeds both the current modification and the list, so modifications never reads
     * dto.modification for this instance.
     */
    constructor (
        dto: VehicleModificationGroupDTO,
        modification: EVehicleModification
    ) : this(dto) {
        this.chosenModification = modification
        this.modificationsCache.add(modification)
    }

    override fun isEmpty() = title.isEmpty() && brand.isEmpty() &&
                catalog.isEmpty() && common.isEmpty() && modification.isEmpty()

    override val title get() = dto.title ?: ""

    override val image get() = ""

    override val brand get() = dto.brand ?: ""

    override val catalog get() = dto.catalog ?: ""

    override val common: List<Attribute> get() {
        if (attributes.isNotEmpty()) {
            return attributes
        }

        // Filling happens only while attributes is empty, so a DTO without common entries leaves
        // it empty and the next call reads the DTO again. Each entry keeps only key, name and
        // value, so its values list stays empty.
        val common = dto.common ?: listOf()
        common.forEach {
            attributes.add( Attribute(it.key, it.name, it.value) )
        }
        return attributes
    }

    override fun setModification(modification: EVehicleModification?) {
        this.chosenModification = modification
    }

    /**
     * This reads the cache field, not modifications, so until modifications or the seeding
     * constructor fills it, a new empty VehicleModification comes back. Passing null to
     * setModification falls back to the first cached entry.
     */
    override val modification: EVehicleModification get() =
            chosenModification ?: ( if (modificationsCache.isNotEmpty()) modificationsCache.first() else VehicleModification() )

    override val modifications: List<EVehicleModification> get() {
        if (modificationsCache.isNotEmpty()) {
            return modificationsCache
        }

        val modification = dto.modification ?: listOf()
        modification.forEach {
            modificationsCache.add( mapper.map(it) )
        }
        return modificationsCache
    }

    override fun formattedVehicleName(): String =
        StringBuilder().let { str ->
            val brand = this.brand
            if (brand.isNotEmpty()) {
                str.append(brand)
            }
            val title = this.title
            if (title.isNotEmpty()) {
                // A space goes in only between two non-empty parts: brand "B" and title "T" give
                // "B T", and a title alone gives "T".
                if (str.isNotEmpty()) str.append(" ")
                str.append(title)
            }
            str.toString()
        }
}
