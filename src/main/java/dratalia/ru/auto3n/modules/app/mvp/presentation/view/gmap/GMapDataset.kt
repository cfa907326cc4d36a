/*
 * Sealed root for the map datasets, so a when over them can cover every case.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap

sealed class GMapDataset
