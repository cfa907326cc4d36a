/*
 * Parcelable product card payload that also carries a change Type and the What identifying a part.
 * It passes data, originalPriceItem and fromCart up to ProductCardDataSet along with a null and
 * two false values. It writes and reads its own fields in a fixed order through the CREATOR
 * companion, and What writes its fields inline in the same parcel.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto

import android.os.Parcel
import android.os.Parcelable
import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.EPriceItem

data class ChangerCardDataSet(
    val type: Type,
    val what: What,
    override val data: ProductCardInitData,
    override val originalPriceItem: EPriceItem,
    override val fromCart: Boolean
) : ProductCardDataSet(data, originalPriceItem, null, fromCart, false, false), Parcelable {

    /**
     * Field order here must match createFromParcel exactly, since Parcel reads are positional.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored by name, so renaming or removing a Type constant makes Type.valueOf throw when an
        // old parcel is read.
        parcel.writeString(type.name)
        what.writeToParcel(parcel, flags)
        // writeValue records the class name along with the Parcelable content, so reading it back
        // needs this class's loader.
        parcel.writeValue(data)
        parcel.writeValue(originalPriceItem)
        parcel.writeInt(if (fromCart) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class Type {
        FULL,
        NO_MISTAKES,
        LIGHT
    }

    data class What(
        val oem: String,
        val brand: String,
        val offerId: String,
        val priceListId: Long
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(oem)
            parcel.writeString(brand)
            parcel.writeString(offerId)
            parcel.writeLong(priceListId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            fun empty() = What("", "", "", 0)

            @JvmField
            val CREATOR = object : Parcelable.Creator<What> {
                // Reads the four fields in the order writeToParcel wrote them; the !! calls throw
                // if a string slot holds null.
                override fun createFromParcel(parcel: Parcel): What {
                    return What(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<What?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ChangerCardDataSet> {
        override fun createFromParcel(parcel: Parcel): ChangerCardDataSet {
            return ChangerCardDataSet(
                Type.valueOf(parcel.readString()!!),
                What.CREATOR.createFromParcel(parcel),
                parcel.readValue(ChangerCardDataSet::class.java.classLoader) as ProductCardInitData,
                parcel.readValue(ChangerCardDataSet::class.java.classLoader) as EPriceItem,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChangerCardDataSet?> {
            return arrayOfNulls(size)
        }
    }
}
