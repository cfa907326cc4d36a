/*
 * Cluster icon categories: four share buckets of AUTO3N items, plus OTHERS.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.item

enum class ClusterType {

    AUTO3N_25,
    AUTO3N_50,
    AUTO3N_75,
    AUTO3N,
    OTHERS

}
