/*
 * Uses the same parcel layout as the plain variant, except that the second long carries a category
 * id in place of an applicability group. The base constructor is passed 0 for both productTypeId
 * and applicabilityGroup. This class overrides productTypeId with its own constructor value, and
 * categoryId has no counterpart in the base constructor. writeToParcel and createFromParcel must
 * keep their fields in the same order.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EAttribute

data class SimpleProductsWithCategoryDataSet(
    val attributeValues: List<EAttribute> = emptyList(),
    override var productTypeId: Long,
    val categoryId: Long,
    override val title: String,
    override val gcsCategoryId: Long?
) : ProductsDataSet(
    productTypeId = 0L,
    applicabilityGroup = 0L,
    title = title,
    subTitle = "",
    gcsCategoryId = gcsCategoryId,
    gcsSubCategoryId = null
), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(attributeValues.size)
        for (attributeValue in attributeValues) {
            parcel.writeValue(attributeValue)
        }
        // This reads the overriding property, so the constructor value is written here, not the 0
        // passed to the base.
        parcel.writeLong(productTypeId)
        // categoryId takes the slot the plain variant uses for applicabilityGroup, and the reader
        // feeds this second long into the categoryId parameter.
        parcel.writeLong(categoryId)
        parcel.writeString(title)
        val gcsCategoryId = this.gcsCategoryId
        // Null is written as a 0 flag alone, and a present id as 1 followed by the id.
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
        val CREATOR: Parcelable.Creator<SimpleProductsWithCategoryDataSet> =
            object : Parcelable.Creator<SimpleProductsWithCategoryDataSet> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): SimpleProductsWithCategoryDataSet {
                    val size = parcel.readInt()
                    val attributeValues = ArrayList<Any?>(size)
                    repeat(size) {
                        // Each attribute is rebuilt with this class's loader, and the untyped list
                        // is then cast to List<EAttribute> unchecked.
                        attributeValues.add(
                                parcel.readValue(SimpleProductsWithCategoryDataSet::class.java.classLoader)
                        )
                    }
                    // A null title string in the parcel throws at the !!, because the title must
                    // be non-null.
                    return SimpleProductsWithCategoryDataSet(
                            attributeValues as List<EAttribute>,
                            parcel.readLong(),
                            parcel.readLong(),
                            parcel.readString()!!,
                            if (parcel.readInt() == 0) null else parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<SimpleProductsWithCategoryDataSet?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
