/*
 * Holds one cart detail's part number, brand and descriptive fields as a parcelable entity.
 * Secondary constructors fill unused fields with zeros and empty strings, and only those taking an
 * id set it.
 */
package dratalia.ru.auto3n.modules.screens.data.models.shop_cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EDetail

@Parcelize
data class Detail(override val oem: String,
                  override val name: String,
                  override val brand: String,
                  override val brandId: Long,
                  override val detailId: Long,
                  override val additionalInfo: String,
                  private val brandAliasList: List<String?>) : EDetail, Parcelable, Cloneable {

    // Not part of the parcel or of equality; only set by the id-taking constructors
    override var id = 0L
        private set

    constructor(id: Long, oem: String, brand: String, name: String) : this(oem, name, brand, 0, 0, "", emptyList()) {
        this.id = id
    }

    constructor(oem: String, brand: String) : this(oem, "", brand, 0, 0, "", emptyList())

    constructor(id: Long, oem: String, brand: String, name: String, additional: String) : this(oem, name, brand, 0, 0, additional, emptyList()) {
        this.id = id
    }

    /**
     * Either a blank brand or a blank oem makes the detail empty, so Detail("A1", "") is empty.
     */
    override fun isEmpty(): Boolean {
        return brand.isEmpty() || oem.isEmpty()
    }

    /**
     * Null aliases become empty strings, so ["X", null] reads as ["X", ""].
     */
    override val brandAlias: List<String>
        get() = brandAliasList.map { i -> i ?: "" }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone is shallow: the alias list is shared and id keeps its value.
        return super.clone()
    }

    /**
     * Copies the alias list, but id is reset to 0 because it is outside the primary constructor.
     */
    fun copy(): Detail {
        return Detail(oem, name, brand, brandId, detailId, additionalInfo, brandAliasList.toList())
    }

    companion object {
        fun empty(): Detail {
            return Detail("", "", "", 0, 0, "", emptyList())
        }
    }
}
