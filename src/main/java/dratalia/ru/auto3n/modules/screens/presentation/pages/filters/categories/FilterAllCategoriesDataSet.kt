/*
 * Parcelable pair of a tag and an attribute group; the fragment takes it as an argument and
 * returns its attribute when the choice is applied.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.filters.categories

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import dratalia.ru.auto3n.modules.screens.data.models.filters.attributes.FilterAttributeAsGroup
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

@Parcelize
internal data class FilterAllCategoriesDataSet(
    val tag: String,
    val attribute: FilterAttributeAsGroup
) : DataSet, Parcelable
