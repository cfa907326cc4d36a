/*
 * Parcelable products data set for one promotion. Its title and subtitle are taken once, at
 * construction, from the detail's name and date interval. Fields are parceled one by one with the
 * nested detail written inline, so each writer and its matching CREATOR must keep the same order.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.products.variative.ui.dto

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Only the five constructor properties are parceled, so the inherited vehicleType, group,
 * isFromGarage and startFromCatalogs come back from a parcel at their defaults.
 */
data class PromotionProductsDataSet(
    val promotionId: Long,
    val promotionDetail: PromotionDetail,
    val fromPromotionList: Boolean,
    override var productTypeId: Long,
    override val applicabilityGroup: Long,
) : ProductsDataSet(
    productTypeId = productTypeId,
    applicabilityGroup = applicabilityGroup,
    title = promotionDetail.name,
    subTitle = promotionDetail.getInterval(),
    gcsCategoryId = null
), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(promotionId)
        // The detail is written inline with no type header, so the reader must call
        // PromotionDetail.createFromParcel at exactly this point.
        promotionDetail.writeToParcel(parcel, flags)
        // Booleans are stored as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(if (fromPromotionList) 1 else 0)
        parcel.writeLong(productTypeId)
        parcel.writeLong(applicabilityGroup)
    }

    companion object CREATOR : Parcelable.Creator<PromotionProductsDataSet> {
        override fun createFromParcel(parcel: Parcel): PromotionProductsDataSet {
            return PromotionProductsDataSet(
                promotionId = parcel.readLong(),
                promotionDetail = PromotionDetail.createFromParcel(parcel),
                fromPromotionList = parcel.readInt() != 0,
                productTypeId = parcel.readLong(),
                applicabilityGroup = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PromotionProductsDataSet?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The defaults give id 0 and Date(0) for both bounds, which isNotEmpty and getInterval treat
     * as absent.
     */
    data class PromotionDetail(
        val id: Long = 0L,
        val name: String = "",
        val articleId: Int = 0,
        val articleUrl: String = "",
        val activeTo: Date = Date(0),
        val forAllBrands: Boolean = false,
        val activeFrom: Date = Date(0),
        val brands: List<String> = emptyList(),
    ) : Parcelable {

        fun isNotEmpty(): Boolean = id > 0

        @SuppressLint("SimpleDateFormat")
        fun getInterval(): String = StringBuilder().apply {
            // Date(0) marks an unset bound, which is skipped. For example, with both bounds unset
            // the result is empty, and with only activeTo set and id 0 it is just that formatted
            // date.
            if (activeFrom != Date(0)) {
                append(SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(activeFrom))
            }

            if (activeTo != Date(0)) {
                if (isNotEmpty()) append(" — ")
                append(SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(activeTo))
            }
        }.toString()

        override fun describeContents(): Int = 0

        /**
         * Fields are written as id, name, articleId, articleUrl, activeTo, forAllBrands,
         * activeFrom, brands, and createFromParcel reads them in that same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(name)
            parcel.writeInt(articleId)
            parcel.writeString(articleUrl)
            parcel.writeSerializable(activeTo)
            parcel.writeInt(if (forAllBrands) 1 else 0)
            parcel.writeSerializable(activeFrom)
            parcel.writeStringList(brands)
        }

        companion object CREATOR : Parcelable.Creator<PromotionDetail> {
            override fun createFromParcel(parcel: Parcel): PromotionDetail {
                // The !! checks throw on a null string or list, which writeToParcel does not write
                // because these properties are non-null.
                return PromotionDetail(
                    id = parcel.readLong(),
                    name = parcel.readString()!!,
                    articleId = parcel.readInt(),
                    articleUrl = parcel.readString()!!,
                    activeTo = parcel.readSerializable() as Date,
                    forAllBrands = parcel.readInt() != 0,
                    activeFrom = parcel.readSerializable() as Date,
                    brands = parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<PromotionDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
