/*
 * Turns drawables and inflated marker layouts into BitmapDescriptor objects for Google Maps
 * markers. The two bitmapDescriptorBy overloads paint drawables straight onto a Canvas backed by a
 * new ARGB_8888 bitmap. The layout-based builders inflate a detached view and, all but
 * defaultPointBitmap, set its pricing text view (and, for clusters, a count text). Each then
 * passes the view to the private toBitmapDescriptor extension, which measures, lays out and
 * rasterizes it. The builders share no state: every call inflates a fresh view and produces a new
 * descriptor, so nothing is cached between markers.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import dratalia.ru.auto3n.R

object BitmapHelper {

    /**
     * Draws the drawable at its intrinsic size into a bitmap of exactly that size. The drawable
     * must report a positive intrinsic width and height: drawables without an intrinsic size
     * report -1, and Bitmap.createBitmap rejects zero or negative dimensions.
     */
    fun bitmapDescriptorBy(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        val bitmap: Bitmap
        bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(bitmap)
        // Bounds are set before drawing because a drawable paints only inside its bounds. This
        // also overwrites whatever bounds the caller's drawable already had.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Stacks two copies of the same resource in one bitmap sized to a single copy. The first copy
     * fills it from the origin; the second is shifted 40 px right and 20 px down and drawn on top,
     * so its right and bottom parts fall outside the bitmap. For a 100x80 drawable, the second
     * copy spans (40,20) to (140,100) and only the part up to (100,80) is kept. If the resource
     * cannot be loaded, the size falls back to 0, which createBitmap rejects.
     */
    fun bitmapDescriptorBy(context: Context, vectorDrawableResourceId: Int): BitmapDescriptor {
        // below line is use to generate a drawable.
        val background = ContextCompat.getDrawable(context, vectorDrawableResourceId)

        // below line is use to set bounds to our vector drawable.
        background?.setBounds(
            0,
            0,
            background.intrinsicWidth,
            background.intrinsicHeight
        )

        // A second getDrawable call yields a separate Drawable instance, so its offset bounds do
        // not replace the bounds set on the first instance above.
        val background2 = ContextCompat.getDrawable(context, vectorDrawableResourceId)

        // below line is use to set bounds to our vector drawable.
        background2?.setBounds(
            40,
            20,
            background2.intrinsicWidth + 40,
            background2.intrinsicHeight + 20
        )

        // below line is use to create a bitmap for our
        // drawable which we have added.
        val bitmap = Bitmap.createBitmap(
            background?.intrinsicWidth ?: 0,
            background?.intrinsicHeight ?: 0,
            Bitmap.Config.ARGB_8888
        )

        // below line is use to add bitmap in our canvas.
        val canvas = Canvas(bitmap)

        // below line is use to draw our
        // vector drawable in canvas.
        background?.draw(canvas)
        // Drawn last, so where the two copies overlap the shifted copy covers the first.
        background2?.draw(canvas)

        // after generating our bitmap we are returning our bitmap.
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Always uses the selected-point layout and sets no price text, leaving the pricing view
     * exactly as the layout file defines it.
     */
    fun defaultPointBitmap(context: Context): BitmapDescriptor {
        // Inflating with a null root means the layout root's layout_* attributes have no parent to
        // apply to. The marker's size therefore comes only from the measure pass in
        // toBitmapDescriptor.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.aa_map_point_selected, null)

        return view.toBitmapDescriptor()
    }

    /**
     * Picks the selected or unselected point layout by the flag, then shows the price only when it
     * is positive.
     */
    fun createPointBitmap(context: Context, selected: Boolean = false, price: Int = 0): BitmapDescriptor {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            if (selected) inflate(R.layout.aa_map_point_selected, null)
            else inflate(R.layout.aa_map_point_unselected, null)
        }

        // Zero or negative prices hide the label with GONE rather than INVISIBLE, so the measure
        // pass gives it no space and the marker shrinks to the point alone. For example, price 350
        // is formatted through string__price_currency and shown, while price 0 (the default) is
        // hidden.
        if (price > 0) {
            // The inflated layout must contain a TextView with id pricing; a null lookup would
            // fail inside this apply block.
            view.findViewById<TextView>(R.id.pricing).apply {
                text = context.getString(R.string.string__price_currency, price)
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.pricing).apply {
                visibility = View.GONE
            }
        }

        return view.toBitmapDescriptor()
    }

    /**
     * Same flow as createPointBitmap, but using the a3n point layouts for the selected and
     * unselected states.
     */
    fun createPointA3NBitmap(context: Context, selected: Boolean = false, price: Int = 0): BitmapDescriptor {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            if (selected) inflate(R.layout.aa_map_a3n_point_selected, null)
            else inflate(R.layout.aa_map_a3n_point_unselected, null)
        }

        if (price > 0) {
            view.findViewById<TextView>(R.id.pricing).apply {
                text = context.getString(R.string.string__price_currency, price)
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.pricing).apply {
                visibility = View.GONE
            }
        }

        return view.toBitmapDescriptor()
    }

    /**
     * Uses one layout for both states and expresses selection through the pricing label's
     * background and text color instead. These are set even when the price ends up hidden, and the
     * selected flag never changes which layout is inflated.
     */
    fun createOwnPointA3NBitmap(context: Context, selected: Boolean = false, price: Int = 0): BitmapDescriptor {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            inflate(R.layout.aa_map_own_a3n_point, null)
        }

        view.findViewById<TextView>(R.id.pricing).apply {
            background = context.resources.getDrawable(
                if (selected) R.drawable.aa_shape_rounded_background_03
                else R.drawable.aa_shape_rounded_background_02
            )
            setTextColor(
                if (selected) context.resources.getColor(R.color.c_text_01)
                else context.resources.getColor(R.color.c_text_990a1126)
            )
        }

        if (price > 0) {
            view.findViewById<TextView>(R.id.pricing).apply {
                text = context.getString(R.string.string__price_currency, price)
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.pricing).apply {
                visibility = View.GONE
            }
        }

        return view.toBitmapDescriptor()
    }

    /**
     * Same scheme as createOwnPointA3NBitmap with the own-point layout, a different pair of
     * backgrounds and a different unselected text color. The selected text color c_text_01 is the
     * same in both.
     */
    fun createOwnPointBitmap(context: Context, selected: Boolean = false, price: Int = 0): BitmapDescriptor {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            inflate(R.layout.aa_map_own_point, null)
        }

        view.findViewById<TextView>(R.id.pricing).apply {
            background = context.resources.getDrawable(
                if (selected) R.drawable.aa_shape_rounded_background_04
                else R.drawable.aa_shape_rounded_background_01
            )
            setTextColor(
                if (selected) context.resources.getColor(R.color.c_text_01)
                else context.resources.getColor(R.color.c_text_61000000)
            )
        }

        if (price > 0) {
            view.findViewById<TextView>(R.id.pricing).apply {
                text = context.getString(R.string.string__price_currency, price)
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.pricing).apply {
                visibility = View.GONE
            }
        }

        return view.toBitmapDescriptor()
    }

    /**
     * The price parameter comes before the required size, so a caller passing only size must name
     * it, as in createClusterBitmap(context, size = 12).
     */
    fun createClusterBitmap(context: Context, price: Int = 0, size: Int): BitmapDescriptor {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            inflate(R.layout.aa_map_cluster_others, null)
        }

        if (price > 0) {
            view.findViewById<TextView>(R.id.pricing).apply {
                text = context.getString(R.string.string__price_currency, price)
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.pricing).apply {
                visibility = View.GONE
            }
        }

        // The count is written as plain digits with no cap or grouping: size 12 shows 12 and size
        // 0 shows 0. The layout needs a TextView with id cluster.
        view.findViewById<TextView>(R.id.cluster).apply {
            text = size.toString()
        }

        return view.toBitmapDescriptor()
    }

    /**
     * Identical to createClusterBitmap except for the inflated layout. The 25, 50 and 75 variants
     * below likewise differ only in the layout they inflate.
     */
    fun createClusterA3NBitmap(context: Context, price: Int = 0, size: Int): BitmapDescriptor {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            inflate(R.layout.aa_map_cluster_a3n, null)
        }

        if (price > 0) {
            view.findViewById<TextView>(R.id.pricing).apply {
                text = context.getString(R.string.string__price_currency, price)
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.pricing).apply {
                visibility = View.GONE
            }
        }

        view.findViewById<TextView>(R.id.cluster).apply {
            text = size.toString()
        }

        return view.toBitmapDescriptor()
    }

    fun createClusterA3N25Bitmap(context: Context, price: Int = 0, size: Int): BitmapDescriptor {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            inflate(R.layout.aa_map_cluster_a3n_25, null)
        }

        if (price > 0) {
            view.findViewById<TextView>(R.id.pricing).apply {
                text = context.getString(R.string.string__price_currency, price)
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.pricing).apply {
                visibility = View.GONE
            }
        }

        view.findViewById<TextView>(R.id.cluster).apply {
            text = size.toString()
        }

        return view.toBitmapDescriptor()
    }

    fun createClusterA3N50Bitmap(context: Context, price: Int = 0, size: Int): BitmapDescriptor {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            inflate(R.layout.aa_map_cluster_a3n_50, null)
        }

        if (price > 0) {
            view.findViewById<TextView>(R.id.pricing).apply {
                text = context.getString(R.string.string__price_currency, price)
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.pricing).apply {
                visibility = View.GONE
            }
        }

        view.findViewById<TextView>(R.id.cluster).apply {
            text = size.toString()
        }

        return view.toBitmapDescriptor()
    }

    fun createClusterA3N75Bitmap(context: Context, price: Int = 0, size: Int): BitmapDescriptor {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            inflate(R.layout.aa_map_cluster_a3n_75, null)
        }

        if (price > 0) {
            view.findViewById<TextView>(R.id.pricing).apply {
                text = context.getString(R.string.string__price_currency, price)
                visibility = View.VISIBLE
            }
        } else {
            view.findViewById<TextView>(R.id.pricing).apply {
                visibility = View.GONE
            }
        }

        view.findViewById<TextView>(R.id.cluster).apply {
            text = size.toString()
        }

        return view.toBitmapDescriptor()
    }

    // Renders the inflated (detached) view through its drawing cache.
    private fun View.toBitmapDescriptor(): BitmapDescriptor {
        // A freshly inflated view has never been measured or laid out and so has zero size.
        // Measuring with UNSPECIFIED in both directions lets it take its content size, and layout
        // then applies that measured size at the origin.
        measure(
                View.MeasureSpec.makeMeasureSpec(
                        0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(
                        0, View.MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)

        // Must follow measure and layout, because the cache bitmap is built from the laid-out
        // width and height. The descriptor is made from that cache bitmap.
        isDrawingCacheEnabled = true
        buildDrawingCache()

        return BitmapDescriptorFactory.fromBitmap(drawingCache)
    }
}
