/*
 * Bundles a list of attribute values with a product type, applicability group, title and optional
 * category id as a ProductsDataSet that can be parceled. writeToParcel writes the attribute count,
 * each attribute, the type id, the group, the title, and then a presence flag followed by the
 * category id. CREATOR reads these back in exactly that order, so any change to one side must be
 * made to the other. The subtitle is fixed to blank and the subcategory id to null, so neither is
 * written.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute

data class SimpleProductsDataSet(
    val attributeValues: List<EAttribute> = emptyList(),
    override var productTypeId: Long,
    override val applicabilityGroup: Long,
    override val title: String,
    override val gcsCategoryId: Long?
) : ProductsDataSet(
    productTypeId = productTypeId,
    applicabilityGroup = applicabilityGroup,
    title = title,
    subTitle = "",
    gcsCategoryId = gcsCategoryId,
    gcsSubCategoryId = null
), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many values to pull, and an empty list
        // writes only 0.
        parcel.writeInt(attributeValues.size)
        for (attributeValue in attributeValues) {
            parcel.writeValue(attributeValue)
        }
        parcel.writeLong(productTypeId)
        parcel.writeLong(applicabilityGroup)
        parcel.writeString(title)
        val gcsCategoryId = this.gcsCategoryId
        // A null category id is encoded as a 0 flag with no long after it, while an id such as 42
        // is written as flag 1 followed by 42.
        if (gcsCategoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(gcsCategoryId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleProductsDataSet> = object : Parcelable.Creator<SimpleProductsDataSet> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SimpleProductsDataSet {
                val size = parcel.readInt()
                val attributeValues = ArrayList<Any?>(size)
                repeat(size) {
                    // readValue is given this class's loader so it can rebuild each EAttribute,
                    // but elements come back untyped and are cast to List<EAttribute> below
                    // without per-element checks.
                    attributeValues.add(parcel.readValue(SimpleProductsDataSet::class.java.classLoader))
                }
                // Arguments are read in constructor order, which matches the write order: the type
                // id, then the applicability group, the title and the flagged category id.
                return SimpleProductsDataSet(
                        attributeValues as List<EAttribute>,
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<SimpleProductsDataSet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
