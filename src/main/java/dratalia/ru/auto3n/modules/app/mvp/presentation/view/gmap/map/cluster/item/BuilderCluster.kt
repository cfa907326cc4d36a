/*
 * Fluent builder for cluster icon bitmaps. Each infix setter overwrites one field and returns the
 * same instance. build then picks the BitmapHelper factory from type and passes it price and size.
 * Values stay in place between builds, so anything not set again keeps its last or default value.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.item

import android.content.Context

import com.google.android.gms.maps.model.BitmapDescriptor

import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.BitmapHelper

/**
 * Mutable on purpose: one instance is reused for every cluster icon, so calls on it are not
 * independent.
 */
class BuilderCluster(private var type: ClusterType = ClusterType.AUTO3N,
                     private var own: Boolean = false,
                     private var price: Int = 0,
                     private var size: Int = 0) {

    infix fun type(type: ClusterType) :BuilderCluster {

        this.type = type

        return this
    }

    infix fun own(own: Boolean): BuilderCluster {

        this.own = own

        return this

    }

    infix fun price(price: Int): BuilderCluster {

        this.price = price

        return this

    }

    infix fun size(size: Int): BuilderCluster {

        this.size = size

        return this

    }

    fun build(context: Context) :  BitmapDescriptor {

        // The when is used as an expression over all five ClusterType values, so a new enum value
        // will not compile until it gets a branch here.
        return when(type) {

            ClusterType.OTHERS -> BitmapHelper.createClusterBitmap(context, price, size)
            ClusterType.AUTO3N -> BitmapHelper.createClusterA3NBitmap(context, price, size)

            ClusterType.AUTO3N_25 -> BitmapHelper.createClusterA3N25Bitmap(context, price, size)
            ClusterType.AUTO3N_50 -> BitmapHelper.createClusterA3N50Bitmap(context, price, size)
            ClusterType.AUTO3N_75 -> BitmapHelper.createClusterA3N75Bitmap(context, price, size)

        }

    }

}
