/*
 * Shows a bitmap through one Matrix so the user can pinch-zoom, pan the enlarged image within
 * computed bounds, and tap to switch between a fixed default scale and a freely zoomable state.
 * onMeasure fits and centers the bitmap and derives margins, fitted size and pan limits, and
 * setImageBitmap then works out the default scale. Apart from onMeasure's refit, every scale
 * change goes through doScale, which clamps the cumulative scale between the current minimum and
 * maximum. onTouchEvent passes each event to a ScaleGestureDetector first, handles drag and tap
 * itself, and writes the matrix back to the view after every event.
 */
package dratalia.ru.auto3n.modules.components.zoomable_image_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * When maxDefImageWidth and maxDefImageHeight are both given, they bound the default scale
 * computed in setImageBitmap; otherwise defZoom stays 1.
 */
class ZoomableImageView(
    context: Context, private val clickListener: GalleryImageClickListener? = null,
    private val gestureListener: GalleryImageGestureListener? = null,
    private val maxDefImageWidth: Int? = null,
    private val maxDefImageHeight: Int? = null
) : AppCompatImageView(context) {

    private var defZoom = 1f
    /**
     * Multiplier onMeasure applies to the fit scale: it equals defZoom in the default state and 1
     * after enableZoom, and doScale reports a reset when its applied factor equals it.
     */
    private var borderZoom = 1f
    private var zoomMatrix = Matrix()
    private var mode = ZoomMode.NONE
    /**
     * Taps toggle this, and finger moves pan only while it is ZOOMABLE.
     */
    private var zoomStatus = ImageZoomMode.NON_ZOOMABLE
    /**
     * last holds the previous pointer position for incremental panning, and start holds the press
     * position for tap detection.
     */
    private var last = PointF()
    private var start = PointF()
    private var minScale = 1f
    // Максимальный допустимый масштаб изображения.
    private var maxScale = 1f
    /**
     * onMeasure sets this to borderZoom while giving the matrix min(width/bitmapWidth,
     * height/bitmapHeight) times borderZoom, and doScale multiplies both by the same factor, so
     * the matrix scale stays that fit times savedScale.
     */
    private var savedScale = 1f
    private var width = 0f
    private var height = 0f
    private var bitmapWidth = 0f
    private var bitmapHeight = 0f
    private var matrixArray = FloatArray(9)

    // Свободное (чёрное) пространство вокруг изображения.
    private var emptyYSpace = 0f
    private var emptyXSpace = 0f

        private var scaleDetector: ScaleGestureDetector? = null

    //   Ширина всей (с учётом размера) и видимой (без учёта размера) части изображения.
    private var right =0f
    /**
     * Displayed image size at measure time, for example 540 by 270 for a 2000 by 1000 bitmap in a
     * 1080 by 1920 view with borderZoom 0.5.
     */
    private var origWidth =0f
    private var origHeight =0f

    init {
        super.setClickable(true)
        scaleDetector = ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    if (mode != ZoomMode.ZOOM) {
                        enableZoom()
                    }
                    return true
                }

                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    doScale(detector.scaleFactor, detector.focusX, detector.focusY)
                    return true
                }
            })
        zoomMatrix.setTranslate(1f, 1f)
        matrixArray = FloatArray(9)
        imageMatrix = zoomMatrix
        scaleType = ScaleType.MATRIX
    }

    /**
     * Attributes are not forwarded, so an inflated view has no listeners and defZoom stays 1.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(context)

    //  Первичная обработка касаний (нажатий) и движений пальцев по экрану устройства.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees the event first, so a pinch may already have scaled the matrix before
        // the translation is read below.
        scaleDetector?.onTouchEvent(event)
        zoomMatrix.getValues(matrixArray)
        var transX = matrixArray[Matrix.MTRANS_X]
        var transY = matrixArray[Matrix.MTRANS_Y]
        val current = PointF(event.x, event.y)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                last.x = event.x
                last.y = event.y
                start.set(last)
                mode = ZoomMode.DRAG
            }
            MotionEvent.ACTION_MOVE -> {
                // Если при жестах пальцами на экране текущий масштаб равен минимальному, или текущий статус КЗ не зумируемый - просто выходим.
                if ((mode == ZoomMode.ZOOM || mode == ZoomMode.DRAG) && savedScale > minScale
                    && zoomStatus == ImageZoomMode.ZOOMABLE
                ) {
                    var dx = current.x - last.x
                    var dy = current.y - last.y
                    // Масштабированная ширина и высота изображения.
                    val fw = (origWidth * savedScale / defZoom).roundToInt().toFloat()
                    val fh = (origHeight * savedScale / defZoom).roundToInt().toFloat()

                    when {
                        // The width check comes first. An image narrower than the view never pans
                        // horizontally, and only the vertical bounds are applied.
                        fw < width -> { // просто ограничение скролла по вертикали
                            when {
                                // Stops the top edge at 0: with transY -30 and dy 50, dy becomes
                                // 30 and the new transY is 0.
                                transY + dy > 0 -> dy = -transY
                                // bottom here is the inherited View property, overwritten by
                                // doScale and onMeasure with the lower pan limit.
                                transY + dy < -bottom -> dy = -(transY + bottom)
                            }
                            dx = 0f
                        }
                        fh < height -> { // просто ограничение скролла по горизонтали
                            when {
                                transX + dx > 0 -> dx = -transX
                                transX + dx < -right -> dx = -(transX + right)
                            }
                            dy = 0f
                        }
                        else -> { // смешанное или не требующее ограничения
                            when {
                                transX + dx > 0 -> dx = -transX
                                transX + dx < -right -> dx = -(transX + right)
                            }
                            when {
                                transY + dy > 0 -> dy = -transY
                                transY + dy < -bottom -> dy = -(transY + bottom)
                            }
                        }
                    }
                    // last advances only when a pan is applied, so ignored moves do not pile up
                    // into a jump later.
                    zoomMatrix.postTranslate(dx, dy)
                    last.x = current.x
                    last.y = current.y
                }
            }
            MotionEvent.ACTION_UP ->
            {
                mode = ZoomMode.NONE
                // A release within 5 pixels of the press on both axes counts as a tap; a drag of 3
                // by 4 pixels still qualifies.
                val xDiff = abs(current.x - start.x).toInt()
                val yDiff = abs(current.y - start.y).toInt()
                // Регистрируем свободный клик.
                if (xDiff < MIN_MOVE_DIFF && yDiff < MIN_MOVE_DIFF) {

                    when (zoomStatus)
                    {
                        ImageZoomMode.NON_ZOOMABLE -> {
                            enableZoom()
                            // borderZoom is 1 after enableZoom, so the factor 1/savedScale aims
                            // for scale 1, e.g. factor 2 from defZoom 0.5, unless minScale clamps
                            // it.
                            doScale((borderZoom / savedScale), current.x, current.y)
                            clickListener?.onClick(false) // пользователь приступил к кликам
                        }
                        ImageZoomMode.ZOOMABLE -> { // возврат к DEFAULT масштабу
                            zoomStatus = ImageZoomMode.NON_ZOOMABLE
                            // maxScale drops back to defZoom at once; the full reset runs later
                            // because resetScale posts it.
                            borderZoom = defZoom
                            setMaxZoom(borderZoom)
                            resetScale()
                            clickListener?.onClick(true) // пользователь вернул нормальное изображение
                        }
                        else -> {}
                    }
                }
            }
            // The remaining finger then stops panning, since moves need DRAG or ZOOM until the
            // next press.
            MotionEvent.ACTION_POINTER_UP -> mode = ZoomMode.NONE
            // event.x and event.y are the first pointer's coordinates, not those of the finger
            // just added.
            MotionEvent.ACTION_POINTER_DOWN -> {
                last.x = event.x
                last.y = event.y
                start.set(last)
                mode = ZoomMode.ZOOM
            }}
        // Returning true keeps the rest of the gesture coming to this view.
        imageMatrix = zoomMatrix
        invalidate()
        return true
    }

    private fun enableZoom() {
        zoomStatus = ImageZoomMode.ZOOMABLE
        setMaxZoom(10f)
        borderZoom = 1f
    }


    /**
     * defZoom compares the limits with the size the bitmap would have at full screen width: screen
     * 1080 and bitmap 2000 by 1000 give height 540, and limits 540 by 540 give min(0.5, 1.0) =
     * 0.5.
     */
    override fun setImageBitmap(bm: Bitmap) {
        super.setImageBitmap(bm)
        bitmapWidth = bm.width.toFloat()
        bitmapHeight = bm.height.toFloat()
        if (maxDefImageWidth != null && maxDefImageHeight != null) {
            val widthScu = resources.displayMetrics.widthPixels
            val heightScu = widthScu / bitmapWidth * bitmapHeight
            defZoom = min(maxDefImageWidth.toFloat() / widthScu, maxDefImageHeight / heightScu)
        }
        zoomOutToInactiveMode()
    }

    // Сброс масштабирования зуммированного изображения
    fun resetScale() {
        // Posted, so it runs on the UI thread after pending work, not immediately.
        post {
            zoomStatus = ImageZoomMode.NON_ZOOMABLE
            // Switching the scale type away and back makes ImageView request a new layout before
            // matrix mode is restored.
            scaleType = ScaleType.CENTER_CROP
            scaleType = ScaleType.MATRIX
            zoomOutToInactiveMode()
        }
    }

    /**
     * Minimum, maximum and border all become defZoom, so doScale clamps any scaling to defZoom
     * until enableZoom widens the range.
     */
    private fun zoomOutToInactiveMode() {
        borderZoom = defZoom
        setMaxZoom(borderZoom)
        minScale = borderZoom
        setScale(minScale)
    }

    /**
     * The factor is relative to the current scale: from savedScale 2, a target of 0.5 gives factor
     * 0.25.
     */
    fun setScale(scale: Float) {
        val scaleX = scale / savedScale
        doScale(scaleX, bitmapWidth / 2 + 2 * emptyXSpace , bitmapHeight / 2 + 2 * emptyYSpace)
    }

    private fun doScale(scaleFactor: Float, x: Float, y: Float) {
        val oldSavedScale = savedScale

        // This compares the unclamped product, so a request that only reaches defZoom through
        // clamping still notifies.
        if ((savedScale * scaleFactor) != defZoom ) gestureListener?.onScale()

        savedScale *= scaleFactor
        var scaleFactor = scaleFactor
        // setting min and max scale
        // to limit zooming
        if (savedScale > maxScale) {
            savedScale = maxScale
            scaleFactor = maxScale / oldSavedScale
        } else if (savedScale < minScale) {
            savedScale = minScale
            scaleFactor = minScale / oldSavedScale
        }
        // Рассчитываем для текущего масштаба поля, правую границу и нижнюю границу изображения.
        right = width * savedScale - width - 2 * emptyXSpace * savedScale
        bottom = (height * savedScale - height - 2 * emptyYSpace * savedScale).toInt()

        // Если масштабированная ширина или высота изображения или НЕ превышают ширину или высоту поля просмотра (ui_png не нужно двигать).
        if (origWidth * savedScale <= width || origHeight * savedScale <= height) {

            zoomMatrix.postScale(
                scaleFactor,
                scaleFactor,
                x,
                y
            ) // Ограничиваем масштабирование относительно фокальной точки (пальцы).
            //  При этом вертикальная или горизонтальная составляющая будет не нулевой (не центруем тогда).
            if (scaleFactor < this.borderZoom) {
                zoomMatrix.getValues(matrixArray)
                val transX = matrixArray[Matrix.MTRANS_X]
                val transY = matrixArray[Matrix.MTRANS_Y]
                // Rounded width below the view width means only vertical bounds apply; otherwise
                // only horizontal ones.
                if ((origWidth * savedScale).roundToInt() < width) {
                    if (transY < -bottom) {
                        zoomMatrix.postTranslate(0f, -(transY + bottom))
                    } else if (transY > 0) {
                        zoomMatrix.postTranslate(0f, -transY)
                    }
                } else {
                    if (transX < -right) zoomMatrix.postTranslate(-(transX + right), 0f)
                    else if (transX > 0) {
                        zoomMatrix.postTranslate(-transX, 0f)
                    }
                }
            }
        } else {
            zoomMatrix.postScale(
                scaleFactor,
                scaleFactor,
                x,
                y
            )
            zoomMatrix.getValues(matrixArray)
            val transX = matrixArray[Matrix.MTRANS_X]
            val transY = matrixArray[Matrix.MTRANS_Y]
            // При уменьшении возвращаем изображение в пределы границ по обеим осям.
            if (scaleFactor < this.borderZoom) {
                if (transX < -right) zoomMatrix.postTranslate(-(transX + right), 0f)
                else if (transX > 0) {
                    zoomMatrix.postTranslate(-transX, 0f)
                }
                if (transY < -bottom) {
                    zoomMatrix.postTranslate(0f, -(transY + bottom))
                } else if (transY > 0) {
                    zoomMatrix.postTranslate(0f, -transY)
                }
            }
        }

        // A pinch already at maxScale yields an applied factor of exactly 1, which fires this when
        // borderZoom is 1.
        if(scaleFactor == borderZoom) {
            gestureListener?.onScaleReset()
        }
    }

    private fun setMaxZoom(x: Float) {
        maxScale = x
    }

    /**
     * Each measure rebuilds the matrix from scratch: a 2000 by 1000 bitmap in a 1080 by 1920 view
     * at borderZoom 1 gets scale 0.54 and vertical margins of 690.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        width = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        height = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        //Fit to screen.
        val scaleX = width / bitmapWidth * borderZoom
        val scaleY = height / bitmapHeight * borderZoom
        val scale = min(scaleX, scaleY)
        zoomMatrix.setScale(scale, scale)
        savedScale = borderZoom
        //Center the image
        emptyYSpace = height - scale * bitmapHeight
        emptyXSpace = width - scale * bitmapWidth
        emptyYSpace /= 2f
        emptyXSpace /= 2f
        // Centering uses half the leftover space on each axis, and the margins feed origWidth,
        // origHeight and the pan limits.
        zoomMatrix.postTranslate(emptyXSpace, emptyYSpace)
        origWidth = width - 2 * emptyXSpace
        origHeight = height - 2 * emptyYSpace
        right = width * savedScale - width - 2 * emptyXSpace * savedScale
        bottom = (height * savedScale - height - 2 * emptyYSpace * savedScale).toInt()
        imageMatrix = zoomMatrix
    }

    enum class ZoomMode { NONE, DRAG, ZOOM, CLICK }


    enum class ImageZoomMode {
        NON_ZOOMABLE, ZOOMABLE
    }

    /**
     * onClick receives false when a tap enters the zoomable state and true when a tap returns to
     * the default scale.
     */
    interface GalleryImageClickListener {
        fun onClick(showMenu: Boolean)
    }

    interface GalleryImageLoadedListener {
        fun onImageLoadComplete()
    }

    /**
     * onScale fires when a requested scale differs from defZoom, and onScaleReset when the applied
     * factor equals borderZoom.
     */
    interface GalleryImageGestureListener {
        fun onScale()
        fun onScaleReset()
    }

    companion object {
        /**
         * Movement threshold in pixels, compared per axis, below which a release counts as a tap.
         */
        const val MIN_MOVE_DIFF = 5
    }
}
