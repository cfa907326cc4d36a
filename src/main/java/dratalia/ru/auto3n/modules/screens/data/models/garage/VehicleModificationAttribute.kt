/*
 * Parcelable key/name/value attribute that keeps the nullable values it was built with and exposes
 * them through EVehicleModificationAttribute as non-null strings, turning null into an empty
 * string.
 */
package dratalia.ru.auto3n.modules.screens.data.models.garage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import dratalia.ru.auto3n.modules.domain.boundaries.entities.garage.EVehicleModificationAttribute

@Parcelize
data class VehicleModificationAttribute(

        private val keyOrNull: String? = "",
        private val nameOrNull: String? = "",
        private val valueOrNull: String? = ""

) : EVehicleModificationAttribute, Parcelable {

    /**
     * Equality and hashing use the stored fields, so keyOrNull = null and keyOrNull = "" both give
     * key "" yet make unequal objects.
     */
    override val key: String
        get() = keyOrNull ?: ""

    override val name: String
        get() = nameOrNull ?: ""

    override val value: String
        get() = valueOrNull ?: ""

    // Reports the stored (possibly null) values under the public property names
    override fun toString(): String =
            "VehicleModificationAttribute(key=$keyOrNull, name=$nameOrNull, value=$valueOrNull)"

}
