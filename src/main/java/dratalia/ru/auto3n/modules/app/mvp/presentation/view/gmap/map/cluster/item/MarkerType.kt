/*
 * Per-item classification that GClusterRenderer counts to build the AUTO3N percentage.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.item

enum class MarkerType{

    AUTO3N,
    OTHER

}
