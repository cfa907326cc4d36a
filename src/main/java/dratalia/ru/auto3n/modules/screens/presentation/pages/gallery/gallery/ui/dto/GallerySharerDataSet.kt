/*
 * A separate Parcelable type with the same four required fields as the saver set, so a check on
 * class can tell the two apart.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GallerySharerDataSet(
    override val productLink: String,
    override var links: List<String>,
    override var position: Int,
    override val parent: GalleryParent
) : GalleryDataSet(productLink, links, position, parent), Parcelable
