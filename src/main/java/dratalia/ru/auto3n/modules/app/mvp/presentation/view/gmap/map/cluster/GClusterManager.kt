/*
 * Shows a set of map points as clustered markers on a GoogleMap through a map-utils
 * ClusterManager, and lets callers filter, focus and select them. update builds one item with an
 * unselected icon per point, appends it on the back scheduler to the shared items list and the
 * cluster manager, then on the main scheduler notifies the points listener and re-clusters.
 * filterAs refills the cluster manager from items by transport company id, without touching items.
 * The lookup methods scan a copy of items taken under its lock, then swap a marker icon or move
 * the camera. Clicks on clusters and single markers are passed to the map listener.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster

import android.content.Context

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.map.EMapPoint
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.enums.CompanyType
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.item.BuilderCluster
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.item.BuilderMarker
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.item.GMapItemM
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.item.MarkerType

/**
 * Serves as both click listeners of its own ClusterManager; back and main default to the IO pool
 * and the Android main thread.
 */
class GClusterManager(private val map: GoogleMap,
                      internal val context: Context,
                      internal val builderMarker: BuilderMarker,
                      private val back: Scheduler = Schedulers.io(),
                      private val main: Scheduler = AndroidSchedulers.mainThread()) :
        ClusterManager.OnClusterClickListener<GMapItemM>, ClusterManager.OnClusterItemClickListener<GMapItemM> {

    private var onMapListener: OnMapListener? = null
    private var onSetPointsListener: OnSetPointsListener? = null

    /**
     * Holds the last set given to filterAs; update empties it.
     */
    private val ids = hashSetOf<Long>()
    /**
     * Every item built by the latest update. Guarded by locking on itself because update appends
     * on the back scheduler while lookups run on the caller's thread.
     */
    internal val items = arrayListOf<GMapItemM>()

    internal val manager = ClusterManager<GMapItemM>(context, map)
    private val renderer =
            GClusterRenderer(context, BuilderCluster(),
                    map, manager)

    private var adder: Disposable? = null

    /**
     * Wires the renderer and this object's click handlers into the cluster manager at
     * construction, before update can add any item.
     */
    init {
        manager.apply {
            renderer = this@GClusterManager.renderer
            setOnClusterClickListener(this@GClusterManager)
            setOnClusterItemClickListener(this@GClusterManager)
        }
    }

    /**
     * The cluster centre goes out as a two-element array, latitude then longitude, with the map
     * points of all its items. Returning true consumes the click, so the map's default marker
     * handling does not run.
     */
    override fun onClusterClick(cluster: Cluster<GMapItemM>): Boolean {
        onMapListener?.onClusterClicked(
            doubleArrayOf(cluster.position.latitude, cluster.position.longitude),
            cluster.items.map { it.mapPoint }
        )

        return true
    }

    override fun onClusterItemClick(item: GMapItemM): Boolean {
        onMapListener?.onMarkerClicked(item.id)
        return true
    }

    private fun findItem(id: String): GMapItemM? {
        // The scan works on a copy, so it does not hold the lock while update may still be
        // appending. Items added after the copy is taken are missed. The first id match wins, and
        // the result is null if nothing matches.
        val iterator = synchronized(items) { items.toMutableList() }.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.id.equals(id)) {
                return item
            }
        }
        return null
    }

    /**
     * Returns the first item with any office whose point id and suggested agent id both match.
     */
    private fun findItem(pointId: Long, agencyId: Long): GMapItemM? {
        val iterator = synchronized(items) { items.toMutableList() }.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            for (office in item.offices) {
                if (office.point.id == pointId &&
                        office.agency.suggestedAgentId == agencyId) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Rebuilds the icon with the item's type, own flag and price, but unselected. Storing it on
     * the item keeps it for later renders, and the visible marker changes only when the renderer
     * returns one for this item.
     */
    private fun unSelect(item: GMapItemM) {
        builderMarker.run {
            when (item.type) {
                MarkerType.AUTO3N -> type(CompanyType.AUTO3N_PICK_UP)
                MarkerType.OTHER -> type(CompanyType.OTHER)
            }
        }
        builderMarker.own(item.hasOwn())
                .price(item.price)
                .selected(false)
                .buildIcon(context).apply {
                    item.icon = this
                    renderer.getMarker(item)?.setIcon(this)

                }
    }

    /**
     * Same steps as unSelect, except the icon is built as selected.
     */
    private fun select(item: GMapItemM) {
        builderMarker.run {
            when (item.type) {
                MarkerType.AUTO3N -> type(CompanyType.AUTO3N_PICK_UP)
                MarkerType.OTHER -> type(CompanyType.OTHER)
            }
        }
        builderMarker.own(item.hasOwn())
                .price(item.price)
                .selected(true)
                .buildIcon(context).apply {
                    item.icon = this
                    renderer.getMarker(item)?.setIcon(this)
                }
    }

    /**
     * Always zooms to 16. The callback is passed only to animateCamera, so it is never called when
     * isAnimate is false.
     */
    private fun focus(item: GMapItemM,
                      isAnimate: Boolean = true,
                      listener: GoogleMap.CancelableCallback? = null
    ) {
        val pos = CameraPosition.Builder()
                .target(item.position)
                .zoom(16f)
                .build()
        if (isAnimate) {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(pos), listener)
        } else {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(pos))
        }
    }

    /**
     * Pans to the item and keeps the current zoom.
     */
    private fun move(item: GMapItemM, isAnimate: Boolean = true) {
        if (isAnimate) {
            map.animateCamera(CameraUpdateFactory.newLatLng(item.position))
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLng(item.position))
        }
    }

    fun focuseTo(markerId: String, isAnimate: Boolean = true) {
        findItem(markerId)?.run {
            focus(this, isAnimate)
        }
    }

    fun focuseTo(pointId: Long, agencyId: Long, isAnimate: Boolean = true) {
        findItem(pointId, agencyId)?.run {
            focus(this, isAnimate)
        }
    }

    /**
     * The old marker is cleared first, so when both ids are equal the item ends up selected. An
     * empty oldMarkerId skips the clear. If markerId is unknown, the method returns after the
     * clear and nothing is selected.
     */
    fun selectTo(markerId: String, oldMarkerId: String,
                 isAnimate: Boolean = true) {
        if (oldMarkerId.isNotEmpty()) {
            findItem(oldMarkerId)?.run {
                unSelect(this)
            }
        }
        val item = findItem(markerId) ?: return
        select(item)
        move(item, isAnimate)
    }

    fun unSelectTo(id: String) {
        findItem(id)?.apply { unSelect(this) }
    }

    /**
     * The item is selected only in onFinish. If the camera animation is cancelled, it stays
     * unselected.
     */
    fun selectAfterFocusTo(id: String, oldId: String = "",
                           isAnimate: Boolean = true) {
        if (oldId.isNotEmpty()) {
            findItem(oldId)?.run {
                unSelect(this)
            }
        }
        val item = findItem(id) ?: return
        focus(item, isAnimate, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                select(item)
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * Each item is added at most once, as soon as any of its offices matches an id. For example,
     * ids {3} with offices of companies 1 and 3 adds the item. An empty set leaves the map with no
     * markers.
     */
    fun filterAs(ids: Set<Long>) {
        this.ids.run {
            clear()
            addAll(ids)
        }

        manager.clearItems()

        for (item in synchronized(items) { items.toTypedArray() }) {
            for (office in item.offices.toTypedArray()) {
                var needed = false
                for (id in ids.toTypedArray()) {
                    // id 666 lets every office through
                    if (office.point.transportCompanyId == id ||
                        id == 666L
                    ) {
                        needed = true
                        break
                    }
                }
                if (needed) {
                    manager.addItem(item)
                    break
                }
            }
        }

        // Re-clusters so the new contents are drawn.
        manager.cluster()
    }

    /**
     * Clears all state and disposes a still-running build, so points from an earlier call stop
     * being added once this one starts.
     */
    fun update(points: Set<EMapPoint>) {
        ids.clear()
        synchronized(items) { items.clear() }
        manager.clearItems()

        if (adder?.isDisposed == false) {
            adder?.dispose()
        }

        // defer with subscribeOn(back) builds the icons off the main thread. Each finished item is
        // added to items under the lock and then to the cluster manager.
        adder = Observable.defer {
            Observable.fromIterable(points)
                    .map {
                        val item = GMapItemM(it)
                        builderMarker.run {
                            when (item.type) {
                                MarkerType.AUTO3N -> type(CompanyType.AUTO3N_COURIER)
                                MarkerType.OTHER -> type(CompanyType.OTHER)
                            }
                        }
                        item.apply {
                            icon = builderMarker.own(item.hasOwn())
                                    .selected(false)
                                    .price(it.price)
                                    .buildIcon(context)
                        }
                    }
                    .observeOn(back)
                    .map {
                        synchronized(items) { items.add(it) }
                        manager.addItem(it)
                    }
        }
                .subscribeOn(back)
                .observeOn(main)
                .subscribe({
                    println()
                }, {
                    println()
                }, {
                    // Runs on the main scheduler only after every point is added. An error ends
                    // the stream without reaching here, so neither the listener call nor
                    // clustering happens.
                    onSetPointsListener?.onSetPointsFinished()
                    manager.cluster()
                })
    }

    /**
     * Returns the same ClusterManager instance as manager.
     */
    val listener: ClusterManager<GMapItemM> get() = manager

    fun setOnMapListener(onMapListener: OnMapListener) {
        this.onMapListener = onMapListener
    }

    fun setOnSetPointsListener(onSetPointsListener: OnSetPointsListener){
        this.onSetPointsListener = onSetPointsListener
    }

    interface OnMapListener {
        /**
         * Receives the clicked item's id.
         */
        fun onMarkerClicked(markerId: String)
        fun onClusterClicked(position: DoubleArray, mapPoints: List<EMapPoint>)
    }

    interface OnSetPointsListener {
        fun onSetPointsFinished()
    }
}
