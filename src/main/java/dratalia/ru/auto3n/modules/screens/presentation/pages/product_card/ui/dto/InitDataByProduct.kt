/*
 * Carries the product a product card opens with, an optional original brand and OEM with an analog
 * flag, a quantity, cart context and an expired flag, and lets them pass through a Parcel. The
 * secondary constructors fill unset fields with empty strings, false, zero and
 * CartItemContextInfo.empty().
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.product_card.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.product_card.EProduct
import dratalia.ru.auto3n.modules.screens.data.models.shop_cart.CartItemContextInfo

data class InitDataByProduct(
    val product: EProduct,

    val originalBrand: String = "",
    val originalOem: String = "",

    val isAnalog: Boolean = false,

    override val amount: Int = 0,
    val contextInfo: CartItemContextInfo,

    override val expired: Boolean
) : ProductCardInitData(amount, expired), Parcelable {

    /**
     * Delegates with amount 0, and that constructor in turn supplies every other default.
     */
    constructor(product: EProduct) : this(product, 0)

    constructor(product: EProduct, amount: Int) : this(
        product,
        "",
        "",
        false,
        amount,
        CartItemContextInfo.empty(),
        false
    )

    constructor(
        product: EProduct,
        originalBrand: String,
        originalOem: String,
        isAnalog: Boolean,
        amount: Int
    ) : this(
        product,
        originalBrand,
        originalOem,
        isAnalog,
        amount,
        CartItemContextInfo.empty(),
        false
    )

    /**
     * Reads fields in exactly the order writeToParcel writes them. Booleans come back from ints,
     * so 1 gives true and 0 gives false. The context info is read inline with no type tag, so
     * adding a field to one method but not the other shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(InitDataByProduct::class.java.classLoader) as EProduct,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        CartItemContextInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeValue(product)
            writeString(originalBrand)
            writeString(originalOem)
            writeInt(if (isAnalog) 1 else 0)
            writeInt(amount)
            contextInfo.writeToParcel(this, flags)
            writeInt(if (expired) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InitDataByProduct> {
        override fun createFromParcel(parcel: Parcel): InitDataByProduct = InitDataByProduct(parcel)
        override fun newArray(size: Int): Array<InitDataByProduct?> = arrayOfNulls(size)
    }
}
