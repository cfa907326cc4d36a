/*
 * Makes a balance operation Parcelable so it can be passed in Android Bundles and Intents.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order and
 * types. Dates travel as epoch milliseconds.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.balance

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class BalanceOperationModel(
        val createdAt: Date,
        val change: Int,
        val typeCode: Int,
        val typeName: String,
        val description: String,
        val orderId: Long,
        val orderNumber: String,
        val orderCreatedAt: Date
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. Adding or reordering a field in only one of
     * them corrupts every later value. A null string is read back as an empty string.
     */
    constructor(parcel: Parcel) : this(
            Date(parcel.readLong()),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readLong(),
            parcel.readString() ?: "",
            Date(parcel.readLong())) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createdAt.time)
        parcel.writeInt(change)
        parcel.writeInt(typeCode)
        parcel.writeString(typeName)
        parcel.writeString(description)
        parcel.writeLong(orderId)
        parcel.writeString(orderNumber)
        parcel.writeLong(orderCreatedAt.time)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR is required so Android can find the factory.
     */
    companion object CREATOR : Parcelable.Creator<BalanceOperationModel> {
        override fun createFromParcel(parcel: Parcel): BalanceOperationModel {
            return BalanceOperationModel(parcel)
        }

        override fun newArray(size: Int): Array<BalanceOperationModel?> {
            // Returns an array of the given size filled with nulls.
            return arrayOfNulls(size)
        }
    }
}
