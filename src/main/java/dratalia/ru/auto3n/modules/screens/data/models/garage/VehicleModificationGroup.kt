/*
 * Parcelable group of vehicle modifications for one brand and catalog, carrying a title,
 * attributes common to the whole group and the group's modifications. Brand, catalog id, title and
 * common attributes are stored nullable and read through non-null getters that fall back to empty
 * values, while modifications is a non-null, reassignable list exposed directly.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationAttribute
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationGroup
import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationGroupModification

@Parcelize
data class VehicleModificationGroup(

        private val brandOrNull: String? = "",
        private val catalogIdOrNull: String? = "",
        private val titleOrNull: String? = "",

        private val commonOrNull: List<VehicleModificationAttribute>? = listOf(),
        override var modifications: List<VehicleModificationGroupModification> = listOf()

) : EVehicleModificationGroup, Parcelable {

    override val brand: String
        get() = brandOrNull ?: ""

    override val catalogId: String
        get() = catalogIdOrNull ?: ""

    override val title: String
        get() = titleOrNull ?: ""

    /**
     * A null list reads as a new empty list; the stored List<VehicleModificationAttribute> is
     * returned as List<EVehicleModificationAttribute> through list covariance.
     */
    override val common: List<EVehicleModificationAttribute>
        get() = commonOrNull ?: listOf()

    // Reports the stored (possibly null) values under the public property names
    override fun toString(): String =
            "VehicleModificationGroup(brand=$brandOrNull, catalogId=$catalogIdOrNull, title=$titleOrNull, " +
                    "common=$commonOrNull, modifications=$modifications)"

}
