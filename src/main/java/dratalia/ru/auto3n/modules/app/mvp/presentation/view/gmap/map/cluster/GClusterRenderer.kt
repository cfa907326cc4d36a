/*
 * Decides when a group of map items is drawn as one cluster marker and which icon that marker
 * gets. The clustering library asks shouldRenderAsCluster about each group. A group of fewer than
 * 8 items becomes a cluster only if every pair of items is more than 0.05 m apart, measured with
 * Location.distanceBetween. For clusters, onBeforeClusterRendered turns the share of AUTO3N items
 * into a whole percent and asks the shared BuilderCluster for a matching icon. Single items use
 * the icon already stored on them. The builder is changed in place on every call, so type and size
 * are set before each build.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster

import android.content.Context
import android.location.Location

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.item.BuilderCluster
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.item.ClusterType
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.item.GMapItemM
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.item.MarkerType

class GClusterRenderer(private val context: Context, private val builderCluster: BuilderCluster, map: GoogleMap, manager: ClusterManager<GMapItemM>) : DefaultClusterRenderer<GMapItemM>(context, map, manager) {

    companion object {

        private const val CLUSTER_SIZE_TO_CHECK = 8

        private const val MIN_DISTANCE_TO_CLUSTER = 0.05

    }

    override fun shouldRenderAsCluster(cluster: Cluster<GMapItemM>): Boolean {

        val items = cluster.items.toMutableList()

        // Small clusters are only rendered as a cluster if no two items share (almost) the same spot
        val distCheckEnabled =  items.size < CLUSTER_SIZE_TO_CHECK
        var itemsFarApart = true

        if(distCheckEnabled) {
            // Starts at the largest float so that the first measured pair always replaces it; with
            // fewer than two items it stays at that value and the check passes.
            var minValue = Float.MAX_VALUE

            for (i in 0 until(items.size)) {
                for (j in (i + 1) until(items.size)) {

                    // distanceBetween writes the distance in meters into index 0 of this array.
                    val result = FloatArray(1)

                    Location.distanceBetween(items[i].position.latitude, items[i].position.longitude, items[j].position.latitude, items[j].position.longitude, result)

                    if (result[0] < minValue) minValue = result[0]

                }
            }

            itemsFarApart = minValue > MIN_DISTANCE_TO_CLUSTER

        }

        // A one-item group is always drawn as a plain item; groups of 8 or more skip the distance
        // check and are always clusters.
        return  items.size > 1 && itemsFarApart

    }

    override fun onClustersChanged(clusters: MutableSet<out Cluster<GMapItemM>>?) {
        super.onClustersChanged(clusters)
    }

    override fun onClusterUpdated(cluster: Cluster<GMapItemM>, marker: Marker) {

    }

    override fun onClusterRendered(cluster: Cluster<GMapItemM>, marker: Marker) {
        super.onClusterRendered(cluster, marker)
    }

    override fun onBeforeClusterRendered(cluster: Cluster<GMapItemM>, markerOptions: MarkerOptions) {

        val items = cluster.items

        var auto3nOffice = 0

        for (m in items) {
            when(m.type) {

                MarkerType.AUTO3N -> auto3nOffice++

                else -> {}

            }
        }

        // Integer division truncates, so 1 AUTO3N item out of 5 gives 20 (AUTO3N_25), 3 of 4 gives
        // 75 (AUTO3N_75) and 1 of 300 gives 0 (OTHERS).
        val percent = (auto3nOffice * 100)/items.size

        // The ranges cover every whole percent from 0 up, so exactly one branch sets the icon;
        // size is reset on each call because the builder keeps its last values.
        when {
            percent <= 0 ->
                markerOptions.icon(builderCluster.type(ClusterType.OTHERS).size(items.size).build(context))
            percent in 1..25 ->
                markerOptions.icon(builderCluster.type(ClusterType.AUTO3N_25).size(items.size).build(context))
            percent in 26..50 ->
                markerOptions.icon(builderCluster.type(ClusterType.AUTO3N_50).size(items.size).build(context))
            percent in 51..75 ->
                markerOptions.icon(builderCluster.type(ClusterType.AUTO3N_75).size(items.size).build(context))
            percent > 75 ->
                markerOptions.icon(builderCluster.type(ClusterType.AUTO3N).size(items.size).build(context))
        }

    }

    override fun onBeforeClusterItemRendered(item: GMapItemM, markerOptions: MarkerOptions) {
        // The icon must be set before super runs so the library's marker is built with it.
        markerOptions.icon(item.icon)
        super.onBeforeClusterItemRendered(item, markerOptions)
    }

}
