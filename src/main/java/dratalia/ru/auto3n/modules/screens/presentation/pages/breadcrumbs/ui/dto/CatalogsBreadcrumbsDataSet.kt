/*
 * Parcelable breadcrumb node holding a category id, a name and a nested list of nodes of the same
 * type, so a whole trail travels as one object. writeToParcel and createFromParcel mirror each
 * other field by field and recurse into the children, so the read order must match the write order
 * exactly.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.breadcrumbs.ui.dto

import android.os.Parcel
import android.os.Parcelable

import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

data class CatalogsBreadcrumbsDataSet(
    val categoryId: Int,
    val name: String,
    val breadCrumbs: List<CatalogsBreadcrumbsDataSet> = emptyList()
) : DataSet {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categoryId)
        parcel.writeString(name)
        // The count goes before the children so the reader knows how many nested nodes follow. For
        // example, a node with two childless crumbs writes id, name, 2, then id, name, 0 twice.
        parcel.writeInt(breadCrumbs.size)
        breadCrumbs.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<CatalogsBreadcrumbsDataSet> {
        override fun createFromParcel(parcel: Parcel): CatalogsBreadcrumbsDataSet {
            val categoryId: Int = parcel.readInt()
            // Read as nullable because readString can return null, and the constructor call below
            // asserts it is present.
            val name: String? = parcel.readString()
            val breadCrumbsSize: Int = parcel.readInt()
            val breadCrumbs: ArrayList<CatalogsBreadcrumbsDataSet> = ArrayList(breadCrumbsSize)
            for (i in 0 until breadCrumbsSize) {
                breadCrumbs.add(CatalogsBreadcrumbsDataSet.createFromParcel(parcel))
            }
            return CatalogsBreadcrumbsDataSet(
                categoryId,
                name!!,
                breadCrumbs
            )
        }

        override fun newArray(size: Int): Array<CatalogsBreadcrumbsDataSet?> = arrayOfNulls(size)
    }
}
