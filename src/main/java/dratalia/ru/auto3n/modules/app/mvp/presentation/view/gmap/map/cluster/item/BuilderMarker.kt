/*
 * Builds the icon for a single point, and optionally the full marker options, from a company type,
 * selection state, an own flag and a price. The choice has two steps: whether the type is one of
 * the three AUTO3N company types, then the own flag. Together they pick one of four BitmapHelper
 * factories, and selected and price are passed through unchanged. build adds the position to a
 * MarkerOptions, while buildIcon returns only the bitmap. The two share the same selection logic,
 * so a change in one must be copied to the other.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.gmap.map.cluster.item

import android.content.Context

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.enums.CompanyType
import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.BitmapHelper

/**
 * Setters change this instance and return it, so a reused builder carries earlier values into
 * later builds. A position that is never set stays at latitude 0, longitude 0.
 */
class BuilderMarker(private var type: CompanyType = CompanyType.AUTO3N_COURIER,
                    private var position: LatLng = LatLng(0.0, 0.0),
                    private var selected: Boolean = false,
                    private var own: Boolean = false,
                    private var price: Int = 0)  {

    infix fun type(type: CompanyType) :BuilderMarker {

        this.type = type

        return this
    }

    infix fun position(position: LatLng): BuilderMarker {

        this.position = position

        return this

    }

    infix fun selected(selected: Boolean): BuilderMarker {

        this.selected = selected

        return this

    }

    infix fun own(own: Boolean): BuilderMarker {

        this.own = own

        return this

    }

    infix fun price(price: Int): BuilderMarker {

        this.price = price

        return this

    }

    fun build(context: Context) : MarkerOptions {

        val bitmap = when {

            // AUTO3N_COURIER, AUTO3N_PICK_UP and AUTO3N_REGION_COURIER_PLUGIN all get the A3N
            // artwork; every other company type falls to the generic point bitmaps.
            type == CompanyType.AUTO3N_COURIER || type == CompanyType.AUTO3N_PICK_UP || type == CompanyType.AUTO3N_REGION_COURIER_PLUGIN ->

                if (own) BitmapHelper.createOwnPointA3NBitmap(context, selected, price) else BitmapHelper.createPointA3NBitmap(context, selected, price)

            else ->

                if(own) BitmapHelper.createOwnPointBitmap(context, selected, price) else BitmapHelper.createPointBitmap(context, selected, price)

        }

        // Only position and icon are set, so all other marker settings keep their library
        // defaults.
        return MarkerOptions()
            .position(position)
            .icon(bitmap)

    }

    /**
     * Returns the same bitmap that build would produce, for callers that only need an icon, such
     * as the value stored in GMapItemM.icon.
     */
    fun buildIcon(context: Context) : BitmapDescriptor {

        return when {

            type == CompanyType.AUTO3N_COURIER || type == CompanyType.AUTO3N_PICK_UP || type == CompanyType.AUTO3N_REGION_COURIER_PLUGIN ->

                if (own) BitmapHelper.createOwnPointA3NBitmap(context, selected, price) else BitmapHelper.createPointA3NBitmap(context, selected, price)

            else ->

                if(own) BitmapHelper.createOwnPointBitmap(context, selected, price) else BitmapHelper.createPointBitmap(context, selected, price)

        }

    }

}
