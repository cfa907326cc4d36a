/*
 * Carries contract and self-order discounts, each as a sum and a percent, and lets Android pass
 * them between components as a Parcelable. writeToParcel and CREATOR must handle the four doubles
 * in the same order, because the parcel stores them without names.
 */
package dratalia.ru.auto3n.modules.screens.data.models.promotions

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EDiscountInfo

data class DiscountInfo(
    override val contractDiscountSum        : Double = 0.0,
    override val selfOrderDiscountSum       : Double = 0.0,
    override val contractDiscountPercent    : Double = 0.0,
    override val selfOrderDiscountPercent   : Double = 0.0,
) : EDiscountInfo, Parcelable {

    /**
     * The object is empty only when all four values are zero or negative. Any one positive value
     * makes it non-empty.
     */
    override fun isEmpty(): Boolean =
        contractDiscountPercent <= 0 && selfOrderDiscountPercent <= 0 &&
                contractDiscountSum <= 0 && selfOrderDiscountSum <= 0

    /**
     * True when either self-order value is positive, whatever the contract values are.
     */
    override fun hasSelfOrder(): Boolean =
        selfOrderDiscountPercent > 0 || selfOrderDiscountSum > 0


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(contractDiscountSum)
        parcel.writeDouble(selfOrderDiscountSum)
        parcel.writeDouble(contractDiscountPercent)
        parcel.writeDouble(selfOrderDiscountPercent)
    }


    companion object {

        fun empty(): DiscountInfo = DiscountInfo(0.0, 0.0, 0.0, 0.0)

        @JvmField
        val CREATOR: Parcelable.Creator<DiscountInfo> = object : Parcelable.Creator<DiscountInfo> {
            // Reads the values in the order writeToParcel wrote them, which is also the
            // constructor's order: contract sum, self-order sum, contract percent, self-order
            // percent.
            override fun createFromParcel(parcel: Parcel): DiscountInfo = DiscountInfo(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )

            override fun newArray(size: Int): Array<DiscountInfo?> = arrayOfNulls(size)
        }
    }
}
