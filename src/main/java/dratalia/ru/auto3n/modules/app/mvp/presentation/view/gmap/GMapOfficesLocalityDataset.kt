/*
 * Another data-free singleton variant, told apart from the others only by its type.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap

object GMapOfficesLocalityDataset : GMapDataset()
