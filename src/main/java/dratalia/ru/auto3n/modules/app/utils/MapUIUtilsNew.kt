/*
 * Holds map helpers tied to a Context. getBitmapFromVectorDrawable renders a drawable resource
 * into an ARGB_8888 bitmap at the drawable's intrinsic size, and returns null when the resource
 * gives no drawable. boundingBox finds the smallest latitude/longitude box that holds every given
 * point; its List<Point> overload turns each point into a [lat, lng] array and passes them to the
 * Set overload.
 */
package dratalia.ru.auto3n.modules.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point

class MapUIUtilsNew(val context: Context) {

    fun getBitmapFromVectorDrawable(drawableId: Int): Bitmap?{
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
        // mutate keeps the bounds set below off any drawable that shares this resource's state.
        val wrapped = DrawableCompat.wrap(drawable).mutate()

        val bitmap = Bitmap.createBitmap(wrapped.intrinsicWidth,
            wrapped.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        wrapped.setBounds(0, 0, canvas.width, canvas.height)
        wrapped.draw(canvas)

        return bitmap
    }

    fun boundingBox(points: List<Point>) =
        boundingBox(points.map { doubleArrayOf(it.latitude, it.longitude) }.toSet())

    fun boundingBox(points: Set<DoubleArray>): BoundingBox {
        // The min/max values below are seeded from the first element, so an empty set is rejected.
        if (points.isEmpty()) throw IllegalArgumentException("No points")

        // For example, (55,37) and (56,36) give a southwest corner of (55,36) and a northeast
        // corner of (56,37).
        var minLat = points.first()[0]
        var maxLat = minLat
        var minLng = points.first()[1]
        var maxLng = minLng
        for (point in points) {
            minLat = Math.min(minLat, point[0])
            maxLat = Math.max(maxLat, point[0])
            minLng = Math.min(minLng, point[1])
            maxLng = Math.max(maxLng, point[1])
        }
        return BoundingBox(Point(minLat, minLng), Point(maxLat, maxLng))
    }
}
