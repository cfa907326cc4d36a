/*
 * Holds the shared gallery inputs: product link, media links, current index and the opening
 * screen. Subclasses such as the editor, saver and sharer sets fill these in.
 */
package dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.dto

import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.DataSet

sealed class GalleryDataSet(
    open val productLink: String,
    open var links: List<String>,
    open var position: Int,
    open val parent: GalleryParent
) : DataSet
