/*
 * Data-free singleton variant, told apart from GMapPointVariantsDataset only by its type.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap

object GMapPointVariantsLockedDataset : GMapDataset()
