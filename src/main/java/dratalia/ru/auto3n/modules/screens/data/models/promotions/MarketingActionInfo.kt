/*
 * Holds a marketing action's id, name and two discounts, and carries them across Android Parcels.
 * writeToParcel and CREATOR must use the same field order, or values shift into the wrong fields.
 */
package dratalia.ru.auto3n.modules.screens.data.models.promotions

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.promotions.EMarketingActionInfo

data class MarketingActionInfo(
    override val marketingActionId: Long,
    override val marketingActionName: String,
    override val marketingDiscountPercent: Double,
    override val marketingDiscountSum: Double,
): EMarketingActionInfo, Parcelable {

    companion object {
        /**
         * Id 0 makes isEmpty return true, and zero discounts make has return false.
         */
        fun empty() : MarketingActionInfo = MarketingActionInfo(0, "", 0.0, 0.0)

        @JvmField
        val CREATOR = object : Parcelable.Creator<MarketingActionInfo> {
            // Reads id, name, percent and sum in the order writeToParcel writes them. The name is
            // non-null because the constructor requires it.
            override fun createFromParcel(parcel: Parcel) = MarketingActionInfo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
            )

            override fun newArray(size: Int) = arrayOfNulls<MarketingActionInfo>(size)
        }
    }
    override fun isEmpty(): Boolean = marketingActionId <= 0

    /**
     * True if either discount is positive, so percent 0.0 with sum 150.0 gives true.
     */
    override fun has(): Boolean = marketingDiscountSum > 0 || marketingDiscountPercent > 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(marketingActionId)
        out.writeString(marketingActionName)
        out.writeDouble(marketingDiscountPercent)
        out.writeDouble(marketingDiscountSum)
    }
}
