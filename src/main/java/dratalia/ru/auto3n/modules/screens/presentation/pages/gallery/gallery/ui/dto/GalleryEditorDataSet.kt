/*
 * A Parcelable gallery input that adds an id. productLink defaults to empty, so this set can be
 * built without a product link.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GalleryEditorDataSet(
    override val productLink: String = "",
    override var links: List<String>,
    override var position: Int,
    override val parent: GalleryParent,
    val id: Long
) : GalleryDataSet(productLink, links, position, parent), Parcelable
