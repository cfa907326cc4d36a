/*
 * A Parcelable gallery input with only the shared fields and a required product link. The
 * Parcelize plugin generates its parcel code.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GallerySaverDataSet(
    override val productLink: String,
    override var links: List<String>,
    override var position: Int,
    override val parent: GalleryParent
) : GalleryDataSet(productLink, links, position, parent), Parcelable
