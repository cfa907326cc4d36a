/*
 * Singleton GMapDataset variant that carries no data, so every use shares one instance.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap

object GMapOfficesDataset : GMapDataset()
