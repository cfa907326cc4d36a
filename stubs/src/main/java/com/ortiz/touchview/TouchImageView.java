// Stand-in for Mike Ortiz's TouchImageView (not served by any registry here): an ImageView that
// pinch-zooms (1x to 3x) about the fingers and pans while zoomed, through an image matrix;
// resetZoom() brings back the unzoomed picture. Taps still reach its click listener.
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 3f;

    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private float zoom = 1f;
    private ScaleType restingScaleType;
    private float downX, downY, lastX, lastY;
    private boolean gestureTaken;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void resetZoom() {
        if (zoom != 1f) {
            zoom = 1f;
            zoomMatrix.reset();
            setScaleType(restingScaleType);
        }
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        if (target == zoom) return;
        if (zoom == 1f) {
            // Zooming starts from the picture as the scale type shows it.
            restingScaleType = getScaleType();
            zoomMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        if (target == 1f) {
            resetZoom();
            return;
        }
        zoomMatrix.postScale(target / zoom, target / zoom, focusX, focusY);
        zoom = target;
        setImageMatrix(zoomMatrix);
    }

    /**
     * Panning here can drag the picture past the view's edges, and there is no double-tap zoom or
     * fling; the library's view keeps the image in bounds and offers both gestures.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                gestureTaken = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (zoom > 1f && event.getPointerCount() == 1 && !scaleDetector.isInProgress()
                        && (gestureTaken || Math.hypot(x - downX, y - downY) > touchSlop)) {
                    gestureTaken = true;
                    zoomMatrix.postTranslate(x - lastX, y - lastY);
                    setImageMatrix(zoomMatrix);
                }
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }
        if (scaleDetector.isInProgress() || event.getPointerCount() > 1) gestureTaken = true;
        if (gestureTaken) {
            // A zoom or pan is not a click.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(event);
        }
        return true;
    }
}
