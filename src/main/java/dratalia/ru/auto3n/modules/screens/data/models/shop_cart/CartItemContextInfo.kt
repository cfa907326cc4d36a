/*
 * Holds the context a shop cart item came from, such as search, catalog and vehicle identifiers,
 * as non-null strings plus a nullable category id. Instances are built from a web DTO or read back
 * from an Android Parcel, and writeToParcel and createFromParcel must keep the same field order.
 * isEmpty reports whether any context is set at all, while hasScheme checks that the catalog
 * identifiers a scheme lookup needs are present.
 */
package dratalia.ru.auto3n.modules.screens.data.models.shop_cart

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.domain.boundaries.entities.shop_cart.ECartItemContextInfo
import dratalia.ru.auto3n.modules.web_service.model.dto.shop_cart.get_cart.ShopCartItemContextInfoDTO

// Null strings from a parcel or DTO become "", so callers never see null strings.
data class CartItemContextInfo
/**
 * Defaults give empty strings and a category of -1, so a no-argument instance counts as empty
 * under isEmpty.
 */
constructor(
    override val searchPositionSelected: String = "",
    override val catalogCategoryId: String = "",
    override val ssd: String = "",
    override val catalog: String = "",
    override val catalogGroupId: String = "",
    override val catalogUnitId: String = "",
    override val catalogVehicleId: String = "",
    override val vehicleProfileId: String = "",
    override val catalogCodeOnImage: String = "",
    override val detailCode: String = "",
    override val searchQuery: String = "",
    override val vin: String = "",
    override val brand: String = "",
    override val frame: String = "",
    override val searchQueryId: String = "",
    private var gcsCategoryId: Long? = -1
) : ECartItemContextInfo,
    Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartItemContextInfo> {
            override fun createFromParcel(parcel: Parcel): CartItemContextInfo {
                // Arguments are positional, so the fifteen reads must match the write order in
                // writeToParcel exactly; the last read uses an int flag where 0 means null and
                // anything else means a long follows.
                return CartItemContextInfo(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    if(parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<CartItemContextInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Built from a default DTO, so any null DTO string passes through the same null-to-empty
         * mapping as a server response.
         */
        fun empty(): CartItemContextInfo = CartItemContextInfo(ShopCartItemContextInfoDTO())
    }

    // The category id is passed through as it is, so it can be null instead of -1; both count as
    // unset in isEmpty, but a parcel keeps them apart, with null as flag 0 and -1 as flag 1
    // followed by -1.
    constructor(raw: ShopCartItemContextInfoDTO) : this(
        raw.searchPositionSelected ?: "",
        raw.catalogCategoryId ?: "",
        raw.ssd ?: "",
        raw.catalog ?: "",
        raw.catalogGroupId ?: "",
        raw.catalogUnitId ?: "",
        raw.catalogVehicleId ?: "",
        raw.vehicleProfileId ?: "",
        raw.catalogCodeOnImage ?: "",
        raw.detailCode ?: "",
        raw.searchQuery ?: "",
        raw.vin ?: "",
        raw.brand ?: "",
        raw.frame ?: "",
        raw.searchQueryId ?: "",
        raw.gcsCategoryId
    )

    // A category of -1 counts as unset
    override fun isEmpty(): Boolean = (searchPositionSelected.isEmpty()
            && catalogCategoryId.isEmpty()
            && ssd.isEmpty()
            && catalog.isEmpty()
            && catalogGroupId.isEmpty()
            && catalogUnitId.isEmpty()
            && catalogVehicleId.isEmpty()
            && catalogCodeOnImage.isEmpty()
            && vehicleProfileId.isEmpty()
            && detailCode.isEmpty()
            && vin.isEmpty()
            && frame.isEmpty()
            && searchQuery.isEmpty()
            && searchQueryId.isEmpty()
            && brand.isEmpty()
            && (gcsCategoryId == -1L || gcsCategoryId == null))

    // All four of ssd, catalog, catalogVehicleId and catalogUnitId must be non-empty, while
    // catalogGroupId is not checked; for example ssd "a", catalog "b", vehicle "c" and unit ""
    // gives false.
    override fun hasScheme(): Boolean = !ssd.isNullOrEmpty() &&
            !catalog.isNullOrEmpty() &&
            !catalogVehicleId.isNullOrEmpty() &&
            !catalogUnitId.isNullOrEmpty()

    // Zero declares that no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0
    // Adding or reordering a field means changing this sequence and createFromParcel together, or
    // later fields are read into the wrong properties.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(searchPositionSelected)
        out.writeString(catalogCategoryId)
        out.writeString(ssd)
        out.writeString(catalog)
        out.writeString(catalogGroupId)
        out.writeString(catalogUnitId)
        out.writeString(catalogVehicleId)
        out.writeString(vehicleProfileId)
        out.writeString(catalogCodeOnImage)
        out.writeString(detailCode)
        out.writeString(searchQuery)
        out.writeString(vin)
        out.writeString(brand)
        out.writeString(frame)
        out.writeString(searchQueryId)
        // The flag lets the reader rebuild null; for a category of 42 this writes 1 then 42, and
        // for null it writes only 0.
        if(gcsCategoryId == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // A mutable property cannot be smart-cast after the null check, so the non-null
            // assertion is needed here.
            out.writeLong(gcsCategoryId!!)
        }

    }

    // gcsCategoryId takes part in data-class equals and hashCode, so changing it on an instance
    // already stored in a hash set or map breaks lookups.
    override var gcsCategory: Long?
        get() = gcsCategoryId
        set(value) { gcsCategoryId = value }


}
